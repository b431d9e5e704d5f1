package com.quarivik.warmweather.home;

import java.io.IOException;

import okio.Timeout;

/** okio's timeout that a watchdog enforces: h() enters, i(boolean)/l() exit, k() makes the timeout exception. */
public abstract class AsyncTimeout extends Timeout {
    public abstract void h();

    public abstract void i(boolean throwOnTimeout);

    public abstract boolean l();

    public abstract IOException k(IOException cause);
}
