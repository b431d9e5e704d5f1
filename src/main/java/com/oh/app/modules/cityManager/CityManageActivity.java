/*
 * Shows the regions that RegionManager.getSelectedRegions returns, one name per row through
 * SavedCityAdapter, and opens CityAddActivity from tv_add_city.
 */
package com.oh.app.modules.cityManager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.repositories.region.Region;
import com.quarivik.warmweather.home.BaseActivity;
import com.quarivik.warmweather.home.RegionManager;

import java.util.List;

/** City manager: the saved cities and the way to add one. Extra "extra_can_go_back" false hides the back button. */
public class CityManageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_manage);
        View back = findViewById(R.id.iv_back);
        // Defaults to true, so the back button is hidden only when the extra is explicitly false.
        back.setVisibility(getIntent().getBooleanExtra("extra_can_go_back", true) ? View.VISIBLE : View.GONE);
        back.setOnClickListener(v -> finish());
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The list is fetched once, at creation, and the adapter holds that same list.
        recyclerView.setAdapter(new SavedCityAdapter(RegionManager.getSelectedRegions()));
        findViewById(R.id.tv_add_city).setOnClickListener(v -> startActivity(new Intent(this, CityAddActivity.class)));
    }

    static final class SavedCityAdapter extends RecyclerView.Adapter<CityViewHolder> {
        private final List<Region> regions;

        SavedCityAdapter(List<Region> regions) {
            this.regions = regions;
        }

        @Override
        public CityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CityViewHolder(parent);
        }

        @Override
        public void onBindViewHolder(CityViewHolder holder, int position) {
            // Rows get no click listener here.
            holder.name.setText(regions.get(position).name);
        }

        @Override
        public int getItemCount() {
            return regions.size();
        }
    }
}
