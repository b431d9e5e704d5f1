/*
 * Abstract base holding the shared state of a request queue: a sequence counter, the set of
 * current requests, separate priority queues for cache and network, and finish listeners.
 * Subclasses implement dispatchRequest.
 */
package com.quarivik.warmweather.home;

import java.util.List;
import java.util.Set;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class RequestQueue {
    public AtomicInteger sequenceNumber;
    public Set<Request<?>> currentRequests;
    public PriorityBlockingQueue<Request<?>> cacheQueue;
    public PriorityBlockingQueue<Request<?>> networkQueue;
    public List<RequestFinishedListener> finishedListeners;

    public abstract void dispatchRequest(Request<?> request, int networkQueue);

    @Deprecated
    public interface RequestFinishedListener<T> {
        void onRequestFinished(Request<T> request);
    }
}
