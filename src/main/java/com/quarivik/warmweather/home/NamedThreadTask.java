/*
 * Runnable that renames the running thread to threadName while it passes index and task to the
 * executor's listener. It then removes index from the executor's pendingTasks while holding the
 * executor's lock.
 */
package com.quarivik.warmweather.home;

import kotlin.jvm.internal.Intrinsics;

public final class NamedThreadTask implements Runnable {
    public NamedThreadTask(String threadName, StreamExecutor executor, int index, StreamTask task) {
        this.threadName = threadName;
        this.executor = executor;
        this.index = index;
        this.task = task;
    }

    @Override
    public final void run() {
        String name = this.threadName;
        Thread thread = Thread.currentThread();
        Intrinsics.checkExpressionValueIsNotNull(thread, "currentThread");
        String previousName = thread.getName();
        thread.setName(name);

        try {
            this.executor.listener.handle(this.index, this.task);
            synchronized(this.executor) {
                this.executor.pendingTasks.remove(this.index);
            }
        } finally {
            // Restored in finally so a reused thread does not keep this name. If handle throws,
            // the name is still reset, but index stays in pendingTasks.
            thread.setName(previousName);
        }
    }

   public final String threadName;
   public final StreamExecutor executor;
   public final int index;
   public final StreamTask task;
}
