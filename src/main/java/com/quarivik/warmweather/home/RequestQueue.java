package com.quarivik.warmweather.home;

import java.util.List;
import java.util.Set;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class RequestQueue {
    public AtomicInteger sequenceNumber;
    public Set<Request2<?>> currentRequests;
    public PriorityBlockingQueue<Request2<?>> cacheQueue;
    public PriorityBlockingQueue<Request2<?>> networkQueue;
    public List<RequestFinishedListener> finishedListeners;

    public abstract void dispatchRequest(Request2<?> request, int networkQueue);

    @Deprecated
    public interface RequestFinishedListener<T> {
        void onRequestFinished(Request2<T> request);
    }
}
