/*
 * Executes the request's call synchronously on the running thread and reports the body or the
 * failure to the callback on that same thread.
 */
package com.quarivik.warmweather.home

/** Runs a PendingRequest's call on its own thread and reports the body or the error there. */
class RequestRunnable(private val request: PendingRequest, private val callback: PendingRequest.Callback) : Runnable {
    override fun run() {
        try {
            // call must be set first; a null call throws here and reaches onError. use closes the
            // response, and a missing body gives "". If onResponse throws, onError runs as well.
            val body = request.call!!.execute().use { it.body?.string() ?: "" }
            callback.onResponse(body)
        } catch (e: Throwable) {
            callback.onError(e)
        } finally {
            // Cleared on every path, success or failure.
            request.active.set(false)
        }
    }
}
