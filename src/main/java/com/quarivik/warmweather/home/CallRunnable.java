/*
 * Runs an OkHttp call on the calling thread and blocks until the whole body has been read into a
 * sink that discards it.
 */
package com.quarivik.warmweather.home;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** Runs a call and reads its body to the end, so the bytes pass the counting interceptor. */
public final class CallRunnable implements Runnable {
    public final Call call;

    public CallRunnable(Call call) {
        this.call = call;
    }

    @Override
    public void run() {
        // try-with-resources closes the response, and with it the body, even when reading fails.
        try (Response response = call.execute()) {
            ResponseBody body = response.body();
            if (body != null) {
                body.source().readAll(okio.Okio.blackhole());
            }
        } catch (IOException e) {
            // a cancelled or failed download just stops counting
        }
    }
}
