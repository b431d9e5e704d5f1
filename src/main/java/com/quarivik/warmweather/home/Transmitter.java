/*
 * Plain class whose nested CallReference keeps a weak link to a transmitter together with the
 * throwable captured where the call began, which outlives the transmitter.
 */
package com.quarivik.warmweather.home;

import java.lang.ref.WeakReference;

/** The link between a call and its connection. */
public class Transmitter {
    /** A weak reference to a call's transmitter with the stack trace of where the call was made. */
    public static final class CallReference extends WeakReference<Transmitter> {
        public final Throwable callStackTrace;

        public CallReference(Transmitter referent, Throwable callStackTrace) {
            super(referent);
            this.callStackTrace = callStackTrace;
        }
    }
}
