/*
 * Wraps a Kotlin function as a Runnable; run calls it on whatever thread runs it.
 */
package com.quarivik.warmweather.home

/** Runs a task posted to the main thread. */
class MainThreadRunnable(private val task: () -> Unit) : Runnable {
    override fun run() {
        task()
    }
}
