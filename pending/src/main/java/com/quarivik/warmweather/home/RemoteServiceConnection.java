package com.quarivik.warmweather.home;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public final class RemoteServiceConnection implements ServiceConnection {
    public RemoteServiceClient owner;

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        try {
            // Once the proxy is stored, anyone waiting on connectedLatch is released. If
            // asInterface throws, the latch is not counted down.
            owner.service = RemoteServiceStub.asInterface(iBinder);
            if (owner.connectedLatch != null) {
                owner.connectedLatch.countDown();
            }
        } catch (Throwable ignored) {
        }
    }

    public RemoteServiceConnection(RemoteServiceClient client) {
        owner = client;
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        // Only the proxy is cleared; connectedLatch is left as it is.
        owner.service = null;
    }
}
