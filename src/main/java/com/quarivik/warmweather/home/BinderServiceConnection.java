/*
 * Converts a bound service's binder into its remote interface and stores it on the shared holder.
 * It then releases any thread waiting on the holder's latch. On disconnect, it clears the stored
 * service.
 */
package com.quarivik.warmweather.home;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public final class BinderServiceConnection implements ServiceConnection {

  public ServiceBinder serviceHolder;

  public BinderServiceConnection(ServiceBinder serviceHolder) {
    this.serviceHolder = serviceHolder;
  }

  public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
    // Any exception during conversion or countdown is swallowed without logging.
    try {
      serviceHolder.service = RemoteInterfaces.asInterface(iBinder);

      if (null != serviceHolder.connectLatch) {
        serviceHolder.connectLatch.countDown();
      }
    } catch (Throwable throwable) {
    }
  }

  public final void onServiceDisconnected(ComponentName componentName) {
    serviceHolder.service = null;
  }
}
