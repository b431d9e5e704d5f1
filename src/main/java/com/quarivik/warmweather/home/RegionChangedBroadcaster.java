/*
 * Sends the region-changed broadcast, limited by setPackage to this app's own package;
 * RegionManager.saveRegions posts it to the main thread after a 200 ms delay.
 */
package com.quarivik.warmweather.home;

import android.content.Context;
import android.content.Intent;

public final class RegionChangedBroadcaster implements Runnable {
   public static final RegionChangedBroadcaster INSTANCE = new RegionChangedBroadcaster();

   @Override
   public final void run() {
      Intent intent = new Intent("app.weather.repository.ACTION_REGION_CHANGED");
      Context context = BaseApplication.context;
      intent.setPackage(context.getPackageName());
      BaseApplication.context.sendBroadcast(intent);
   }
}
