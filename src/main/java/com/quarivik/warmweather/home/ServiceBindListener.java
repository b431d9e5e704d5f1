/*
 * Binder-typed callback pair announcing when a service connection arrives and when it ends.
 */
package com.quarivik.warmweather.home;

import android.os.IInterface;

/** Told when the id service is bound and unbound. */
public interface ServiceBindListener extends IInterface {
    void onBound(IInterface service);

    void onUnbound();
}
