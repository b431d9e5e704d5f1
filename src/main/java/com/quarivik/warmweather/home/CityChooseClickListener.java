/*
 * Handles a tap on a city in the city list by showing a progress dialog over the adapter's
 * enclosing activity, recording the chosen region and asking the weather repository to load that
 * region's data. Only when the load callback fires does it release the loader, dismiss the dialog,
 * make the region current and open the main screen, so the main screen opens after the fetch has
 * finished.
 */
package com.quarivik.warmweather.home;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;

import com.oh.app.main.MainActivity;
import com.oh.app.modules.cityManager.CityChooseActivity;
import com.oh.app.repositories.region.Region;

// 城市列表点击事件
public final class CityChooseClickListener implements View.OnClickListener {
    public final CityChooseActivity.CityAdapter adapter;
    public final ValueHolder regionHolder;

    public CityChooseClickListener(CityChooseActivity.CityAdapter adapter, ValueHolder regionHolder) {
        this.adapter = adapter;
        this.regionHolder = regionHolder;
    }

    @Override
    public final void onClick(View view) {
        ProgressDialog progressDialog = ProgressDialog.show(this.adapter.this$0, "", "\u6b63\u5728\u52a0\u8f7d\u57ce\u5e02");
        RegionManager regionManager = RegionManager.INSTANCE;
        // The region is added before loading but becomes the current region only once loading
        // completes.
        RegionManager.addRegion((Region) this.regionHolder.value);
        WeatherRepository weatherRepository = WeatherRepository.INSTANCE;
        final WeatherRepository.Builder builder = new WeatherRepository.Builder();
        builder.load(((Region) this.regionHolder.value).code, new WeatherRepository.LoadCallback() {
            @Override
            public void onLoaded() {
                builder.release();
                progressDialog.dismiss();
                RegionManager regionManager = RegionManager.INSTANCE;
                RegionManager.addCurrentRegion((Region) CityChooseClickListener.this.regionHolder.value);
                Activity activity = CityChooseClickListener.this.adapter.this$0;
                Intent intent = new Intent(CityChooseClickListener.this.adapter.this$0, MainActivity.class);
                // CLEAR_TOP with SINGLE_TOP brings an existing main screen forward and drops the
                // activities above it, rather than stacking a new copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }
        });
    }
}
