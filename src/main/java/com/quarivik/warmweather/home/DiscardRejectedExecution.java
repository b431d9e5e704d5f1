/*
 * Rejection handler that drops any task a ThreadPoolExecutor refuses, with no exception and no
 * retry, unlike the default AbortPolicy.
 */
package com.quarivik.warmweather.home;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

public final class DiscardRejectedExecution implements RejectedExecutionHandler {
   @Override
   public void rejectedExecution(Runnable runnable, ThreadPoolExecutor executor) {
   }
}
