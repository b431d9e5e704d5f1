package com.quarivik.warmweather.home;

/**
 * Blocks the calling thread, for at least one second, until Watcher.current is null. Interrupts
 * are swallowed, so polling continues.
 */
public final class IdleWaitRunnable implements Runnable {
   public static final IdleWaitRunnable INSTANCE = new IdleWaitRunnable();

   @Override
   public final void run() {
      // Poll once a second until the watcher has nothing left
      do {
         try {
            Thread.sleep(1000L);
         } catch (Throwable e) {
         }

         Watcher watcher = Watcher.INSTANCE;
      } while (Watcher.current != null);

   }
}
