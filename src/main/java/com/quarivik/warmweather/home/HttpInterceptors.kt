/*
 * Holds helpers for OkHttp: a hex encoder and two interceptors. The shared interceptor serves
 * requests from the cache while offline and rewrites response Cache-Control headers. Connectivity
 * is checked before and after the call, so the rewrite follows the state when the response
 * arrives. The app interceptor hands requests and responses through unchanged.
 */
package com.quarivik.warmweather.home

import android.content.Context
import android.net.ConnectivityManager
import okhttp3.CacheControl
import okhttp3.Interceptor

object HttpInterceptors {
    fun encodeBytes(bytes: ByteArray): String {

        val HEX_DIGITS = "0123456789abcdef".toCharArray()
        val buf = CharArray(bytes.size * 2)
        var c = 0
        for (b in bytes) {
            // Masking with 0xff maps a signed byte to 0..255, with the high nibble written first.
            // So -1 becomes "ff" and 10 becomes "0a", and the output is always twice the input
            // length.
            val bi = b.toInt() and 0xff
            buf[c++] = HEX_DIGITS[bi ushr 4]
            buf[c++] = HEX_DIGITS[bi and 0x0f]
        }
        return String(buf)
    }

    val sharedInterceptor = Interceptor { chain ->
        var request = chain.request()
        // A SecurityException gives null, and null is handled exactly like having no connected
        // network.
        val connectivityManager = try {
            BaseApplication.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        } catch (e: java.lang.SecurityException) {
            null
        }
        val activeNetworkInfo = connectivityManager?.activeNetworkInfo
        // Offline requests are forced to the cache. If nothing usable is cached, OkHttp answers
        // with a 504 instead of touching the network.
        if (activeNetworkInfo?.isConnected != true) {
            request = request.newBuilder()
                .cacheControl(CacheControl.FORCE_CACHE)
                .build()
        }
        val response = chain.proceed(request)
        val currentConnectivityManager = try {
            BaseApplication.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        } catch (e: java.lang.SecurityException) {
            null
        }
        if (currentConnectivityManager?.activeNetworkInfo?.isConnected == true) {
            // Online, the response's Cache-Control is replaced by the request's own directives.
            // That text is empty when the request set none.
            val maxAge = request.cacheControl.toString()
            response.newBuilder()
                .header("Cache-Control", maxAge)
                .removeHeader("Pragma")
                .build()
        } else {
            // Offline, the response is marked cache-only and stays usable up to 86400 seconds
            // stale.
            response.newBuilder()
                .header("Cache-Control", "public, only-if-cached, max-stale=86400")
                .removeHeader("Pragma")
                .build()
        }
    }

    val appInterceptor = Interceptor { chain ->
        val request = chain.request()
        val t1 = System.nanoTime()
        // chain.connection() is null in an application interceptor, so !! can throw here. The
        // catch absorbs it and the request still proceeds.
        try {
            String.format(
                "Sending request %s on %s%n%s",
                request.url, chain.connection()!!, request.headers
            )
        } catch (e: java.lang.Exception) {
        }

        val response = chain.proceed(request)

        val t2 = System.nanoTime()
        try {
            String.format(
                "Received response for %s in %.1fms%n%s",
                response.request.url, (t2 - t1) / 1e6, response.headers
            )
        } catch (e: java.lang.Exception) {
        }
        response
    }
}
