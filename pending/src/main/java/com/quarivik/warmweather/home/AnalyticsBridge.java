package com.quarivik.warmweather.home;

/**
 * Callback that hands the value of {@code ms.bd.c.o1.c()} back to the SDK.
 */
public final class AnalyticsBridge extends ms.bd.c.b.a_2 {
    /**
     * All four arguments are ignored; every call gives the same call.
     */
    @Override
    public Object b(int i, long j, String str, Object obj) {
        return ms.bd.c.o1.c();
    }
}
