/*
 * Handles a tap on one city search result: it shows a loading dialog, adds the chosen region,
 * loads that city's weather and, once loading finishes, marks the region as current and goes back
 * to MainActivity. The adapter's this$0 activity and the stored position pick the city from
 * searchResult, and the callback reads it again, so that list must stay unchanged while loading
 * runs.
 */
package com.quarivik.warmweather.home;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;

import com.oh.app.main.MainActivity;
import com.oh.app.modules.cityManager.CityAddActivity;

public final class CityClickListener implements View.OnClickListener {
    public final CityAddActivity.SearchResultAdapter adapter;

    public final int position;

    @Override
    public final void onClick(View view) {
        ProgressDialog show = ProgressDialog.show(this.adapter.this$0, "", "正在加载城市");
        RegionManager.addRegion(this.adapter.this$0.searchResult.get(this.position));
        WeatherRepository.Builder builder = new WeatherRepository.Builder();
        // Load the selected city's weather before returning to the main page.
        builder.load(this.adapter.this$0.searchResult.get(this.position).code, new WeatherRepository.LoadCallback() {
            @Override
            public void onLoaded() {
                builder.release();
                show.dismiss();
                CityClickListener listener = CityClickListener.this;
                RegionManager.addCurrentRegion(listener.adapter.this$0.searchResult.get(listener.position));
                Activity activity = CityClickListener.this.adapter.this$0;
                Intent intent = new Intent(CityClickListener.this.adapter.this$0, MainActivity.class);
                // CLEAR_TOP finishes the activities above an existing MainActivity in the task, so
                // this search screen is not left on the back stack.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
            }
        });
    }

    public CityClickListener(CityAddActivity.SearchResultAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
