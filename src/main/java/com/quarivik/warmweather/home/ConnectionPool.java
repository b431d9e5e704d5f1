package com.quarivik.warmweather.home;

import java.lang.ref.Reference;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import okhttp3.internal.Util;
import okhttp3.internal.connection.RouteDatabase;

/**
 * Keeps idle connections for reuse and evicts those idle longer than the keep-alive duration or
 * beyond the idle connection limit.
 */
public final class ConnectionPool {
  /** Runs the cleanup task on background threads. */
  public static final Executor executor = new ThreadPoolExecutor(0 /* corePoolSize */,
      Integer.MAX_VALUE /* maximumPoolSize */, 60L /* keepAliveTime */, TimeUnit.SECONDS,
      new SynchronousQueue<>(), Util.threadFactory("OkHttp ConnectionPool", true));

  /** The maximum number of idle connections kept in the pool. */
  public final int maxIdleConnections;
  /**
   * Five minutes is 300,000,000,000 ns.
   */
  public final long keepAliveDurationNs;

  /**
   * Loops until cleanup reports no connections (-1). A result of 0 runs cleanup again at once, and
   * any positive result is a wait. For example, 2,500,000,123 ns becomes wait(2500 ms, 123 ns).
   * Waiting on the pool's monitor lets a notify wake it early, and an interrupt only restarts the
   * loop.
   */
  public final Runnable cleanupRunnable = new Runnable() {
    @Override public void run() {
      while (true) {
        long waitNanos = cleanup(System.nanoTime());
        if (waitNanos == -1) return;
        if (waitNanos > 0) {
          long waitMillis = waitNanos / 1000000L;
          waitNanos -= (waitMillis * 1000000L);
          synchronized (ConnectionPool.this) {
            try {
              ConnectionPool.this.wait(waitMillis, (int) waitNanos);
            } catch (InterruptedException ignored) {
            }
          }
        }
      }
    }
  };

  public final Deque<RealConnection> connections = new ArrayDeque<>();
  public final RouteDatabase routeDatabase = new RouteDatabase();
  /**
   * Reset to false only when cleanup finds the pool empty, which also ends the cleanup loop.
   */
  public boolean cleanupRunning;

  /**
   * Creates a connection pool that keeps at most 5 idle connections, each for at most 5 minutes.
   */
  public ConnectionPool() {
    this.maxIdleConnections = 5;
    this.keepAliveDurationNs = TimeUnit.MINUTES.toNanos(5);
  }

  /**
   * Evicts at most one connection per call. Returns -1 when no connections remain, 0 to run again
   * now, or the nanoseconds until the next eviction is due.
   */
  long cleanup(long now) {
    int inUseConnectionCount = 0;
    int idleConnectionCount = 0;
    RealConnection longestIdleConnection = null;
    // Starting at MIN_VALUE guarantees the first idle connection becomes the candidate.
    long longestIdleDurationNs = Long.MIN_VALUE;

    // Find either a connection to evict, or the time that the next eviction is due.
    synchronized (this) {
      for (Iterator<RealConnection> i = connections.iterator(); i.hasNext(); ) {
        RealConnection connection = i.next();

        // If the connection is in use, keep searching.
        if (pruneAndGetAllocationCount(connection, now) > 0) {
          inUseConnectionCount++;
          continue;
        }

        idleConnectionCount++;

        // Track the connection that has been idle the longest.
        long idleDurationNs = now - connection.idleAtNanos;
        if (idleDurationNs > longestIdleDurationNs) {
          longestIdleDurationNs = idleDurationNs;
          longestIdleConnection = connection;
        }
      }

      // Idle count beyond the limit forces an eviction even of a fresh connection. For example,
      // with 6 idle and a limit of 5, the longest-idle one is removed.
      if (longestIdleDurationNs >= this.keepAliveDurationNs
          || idleConnectionCount > this.maxIdleConnections) {
        // We've found a connection to evict. Remove it from the list, then close it below (outside
        // of the synchronized block).
        connections.remove(longestIdleConnection);
      } else if (idleConnectionCount > 0) {
        // A connection will be ready to evict soon.
        return keepAliveDurationNs - longestIdleDurationNs;
      } else if (inUseConnectionCount > 0) {
        // All connections are in use. It'll be at least the keep alive duration 'til we run again.
        return keepAliveDurationNs;
      } else {
        // No connections, idle or in use.
        cleanupRunning = false;
        return -1;
      }
    }

    // The socket is closed after releasing the pool's monitor so a slow close does not block other
    // pool operations.
    Util.closeQuietly(longestIdleConnection.socket);

    // Cleanup again immediately.
    return 0;
  }

  /**
   * Called from cleanup while holding the pool's monitor. A cleared reference means a call was
   * dropped without being closed.
   */
  public final int pruneAndGetAllocationCount(RealConnection connection, long now) {
    List<Reference<Transmitter>> references = connection.transmitters;
    for (int i = 0; i < references.size(); ) {
      Reference<Transmitter> reference = references.get(i);

      if (reference.get() != null) {
        i++;
        continue;
      }

      Transmitter.CallReference callReference = (Transmitter.CallReference) reference;
      String message = MathUtil.createBuilder("A connection to ").append(connection.route.address.url)
          .append(" was leaked. Did you forget to close a response body?").toString();
      Platform.PLATFORM.logCloseableLeak(message, callReference.callStackTrace);

      // i is not advanced after removing, because the next element shifts into index i.
      references.remove(i);
      // A connection with a leaked call is never handed new exchanges again.
      connection.noNewExchanges = true;

      // If this was the last allocation, the connection is eligible for immediate eviction.
      if (references.isEmpty()) {
        // Backdating idleAtNanos makes its idle duration equal keepAliveDurationNs. The >= check
        // in cleanup then evicts it in the same pass.
        connection.idleAtNanos = now - keepAliveDurationNs;
        return 0;
      }
    }

    return references.size();
  }
}
