/*
 * Shared by JunkScanCallback.onEnd and JunkScanTimeoutRunnable; the finished flag turns the second
 * call into a no-op.
 */
package com.quarivik.warmweather.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Ends the scan once, at its end or its timeout, whichever comes first. */
public final class JunkScanFinisher implements Function0<Unit> {
    public final JunkScanClient client;
    public final BooleanHolder finished;
    public final JunkScanResultListener listener;

    public JunkScanFinisher(JunkScanClient client, BooleanHolder finished, JunkScanResultListener listener) {
        this.client = client;
        this.finished = finished;
        this.listener = listener;
    }

    @Override
    public Unit invoke() {
        // Sets the flag first, then clears the client's callback and reports the finish, so
        // onFinish runs at most once per flag.
        if (!this.finished.value) {
            this.finished.value = true;
            this.client.callback = null;
            this.listener.onFinish();
        }
        return Unit.INSTANCE;
    }
}
