/*
 * Five-argument callback for an update check. It unpacks the update flag, the download URL, an APK
 * file, a version code and a version name. It then posts an UpdateResultTask with those values and
 * this callback to the main thread, delayed relative to startTime.
 */
package com.quarivik.warmweather.home;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import java.io.File;
import kotlin.jvm.internal.Intrinsics;

public final class DelayedUpdateCallback extends FunctionBase implements Function5<Boolean, String, File, Integer, String, UnitValue> {
   public final long startTime;
   public final ViewGroup container;
   public final DialogHolder dialogHolder;
   public final BaseActivity updater;
   public DelayedUpdateCallback(long startTime, ViewGroup container, DialogHolder dialogHolder, BaseActivity updater) {
      super(5);
      this.startTime = startTime;
      this.container = container;
      this.dialogHolder = dialogHolder;
      this.updater = updater;
   }

   @Override
   public Object invoke(Object hasUpdateArg, Object urlArg, Object fileArg, Object versionCodeArg, Object versionNameArg) {
      boolean hasUpdate = (Boolean) hasUpdateArg;
      String apkDownloadUrl = (String) urlArg;
      File apkFile = (File) fileArg;
      // The version code may arrive as any Number and is narrowed with intValue; apkFile gets no
      // null check and may be passed on as null.
      int versionCode = ((Number) versionCodeArg).intValue();
      String configVersionName = (String) versionNameArg;
      Intrinsics.checkNotNullParameter(apkDownloadUrl, "apkDownloadUrl");
      Intrinsics.checkNotNullParameter(configVersionName, "configVersionName");
      long elapsed = System.currentTimeMillis() - this.startTime;
      Handler handler = new Handler(Looper.getMainLooper());
      // The result shows no earlier than 1500 ms after the check started.
      elapsed = elapsed < 1500L ? 1500L - elapsed : 0L;
      handler.postDelayed(new UpdateResultTask(this, hasUpdate, apkFile, apkDownloadUrl, versionCode, configVersionName), elapsed);
      return UnitValue.INSTANCE;
   }
}
