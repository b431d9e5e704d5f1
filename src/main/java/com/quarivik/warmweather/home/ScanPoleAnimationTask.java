/*
 * Runnable that, when it runs, calls onFinish on whatever callback the view holds at that moment.
 */
package com.quarivik.warmweather.home;

import com.oh.app.modules.junkclean.view.ScanPoleView;

public final class ScanPoleAnimationTask implements Runnable {
     public final ScanPoleView view;

     @Override // java.lang.Runnable
     public final void run() {
          ScanPoleView.Callback callback = this.view.callback;
          // The callback may be unset, and in that case the task does nothing.
          if (callback != null) {
               callback.onFinish();
          }
     }

     public ScanPoleAnimationTask(ScanPoleView scanPoleView) {
          this.view = scanPoleView;
     }
}
