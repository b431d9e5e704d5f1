package com.quarivik.warmweather.home;

import java.io.IOException;

import okio.Timeout;

/**
 * okio's timeout that a watchdog enforces: enter() starts it, exit(boolean)/exit() end it,
 * newTimeoutException() makes the timeout exception.
 */
public abstract class AsyncTimeout extends Timeout {
    public abstract void enter();

    public abstract void exit(boolean throwOnTimeout);

    public abstract boolean exit();

    public abstract IOException newTimeoutException(IOException cause);
}
