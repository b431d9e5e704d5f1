/*
 * Lists every city of the country returned by RegionManager.getCountry, in province order.
 * CityAdapter builds two parallel lists once: display names and catalogue keys. On bind it
 * resolves the row's key in RegionManager.regionsByKey into a ValueHolder that it gives to
 * CityChooseClickListener.
 */
package com.oh.app.modules.cityManager;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.repositories.region.Region;
import com.quarivik.warmweather.home.BaseActivity;
import com.quarivik.warmweather.home.City;
import com.quarivik.warmweather.home.CityChooseClickListener;
import com.quarivik.warmweather.home.Country;
import com.quarivik.warmweather.home.Province;
import com.quarivik.warmweather.home.RegionManager;
import com.quarivik.warmweather.home.ValueHolder;

import java.util.ArrayList;
import java.util.List;

/** City list: one row per city of the catalogue; a tap adds and opens the city. */
public class CityChooseActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_choose);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new CityAdapter(this));
    }

    public static final class CityAdapter extends RecyclerView.Adapter<CityViewHolder> {
        public final CityChooseActivity this$0;
        /**
         * Indexed in step with keys: names.get(i) and keys.get(i) describe the same city.
         */
        private final List<String> names = new ArrayList<>();
        // Catalogue keys "city,province,country"
        private final List<String> keys = new ArrayList<>();

        CityAdapter(CityChooseActivity activity) {
            this$0 = activity;
            Country country = RegionManager.getCountry();
            // With no country loaded, both lists stay empty and the screen shows no rows.
            if (country != null) {
                for (Province province : country.provinces) {
                    for (City city : province.cities) {
                        names.add(city.name);
                        // For example, city A in province B of country C gives the key "A,B,C".
                        keys.add(city.name + "," + province.name + "," + country.name);
                    }
                }
            }
        }

        @Override
        public CityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CityViewHolder(parent);
        }

        @Override
        public void onBindViewHolder(CityViewHolder holder, int position) {
            holder.name.setText(names.get(position));
            // A fresh holder on each bind, so each row's listener gets its own row's region even
            // when the view holder is reused; the value is null when the key has no catalogue
            // entry.
            ValueHolder<Region> regionHolder = new ValueHolder<>();
            regionHolder.value = RegionManager.regionsByKey.get(keys.get(position));
            holder.itemView.setOnClickListener(new CityChooseClickListener(this, regionHolder));
        }

        @Override
        public int getItemCount() {
            return names.size();
        }
    }
}
