/*
 * No-argument callback that, while the speed test activity is not finishing, buckets its download
 * and upload speeds. It reports both buckets in the speedtest_anim_finished analytics event.
 */
package com.quarivik.warmweather.home;

import com.oh.app.modules.wifisecurity.WifiSecurityTestSpeedActivity;
import kotlin.jvm.functions.Function0;

public final class SpeedTestFinishedReporter extends FunctionBase implements Function0<UnitValue> {
   public final WifiSecurityTestSpeedActivity activity;

   public SpeedTestFinishedReporter(WifiSecurityTestSpeedActivity activity) {
      super(0);
      this.activity = activity;
   }

   @Override
   public UnitValue invoke() {
      if (!this.activity.isFinishing()) {
         WifiSecurityTestSpeedActivity speedActivity = this.activity;
         long download = speedActivity.downloadSpeed;
         String downloadRange;
         // 1048576 is 2^20. The inclusive ranges are 0 to 1048576, then 1 to 2, 2 to 5 and 5 to 50
         // multiples of it, each starting one above the previous bound. Anything else, including
         // negative speeds, falls to >50MB.
         if (0L > download || 1048576L < download) {
            long twoMb = 2 * 1048576L;
            if (1048577L > download || twoMb < download) {
               long fiveMb = 5 * 1048576L;
               // E.g. 3000000 is above 2097152 and at most 5242880, giving 2-5MB.
               downloadRange = twoMb + 1L > download || fiveMb < download ? fiveMb + 1L > download || 50 * 1048576L < download ? ">50MB" : "5-50MB" : "2-5MB";
            } else {
               downloadRange = "1-2MB";
            }
         } else {
            downloadRange = "0-1MB";
         }
         long upload = speedActivity.uploadSpeed;
         String uploadRange;
         // Upload uses the same bounds as download.
         if (0L > upload || 1048576L < upload) {
            long twoMb = 2 * 1048576L;
            if (1048577L > upload || twoMb < upload) {
               long fiveMb = 5 * 1048576L;
               uploadRange = twoMb + 1L > upload || fiveMb < upload ? fiveMb + 1L > upload || 50 * 1048576L < upload ? ">50MB" : "5-50MB" : "2-5MB";
            } else {
               uploadRange = "1-2MB";
            }
         } else {
            uploadRange = "0-1MB";
         }
         Analytics.logEvent("speedtest_anim_finished", "downloadspeed", downloadRange, "uploadspeed", uploadRange);
      }

      return UnitValue.INSTANCE;
   }
}
