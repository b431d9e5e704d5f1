/*
 * Lets the user search the region catalogue by text and pick a city. Each text change rebuilds
 * searchResult from RegionManager.regionsByKey and notifies SearchResultAdapter, which reads the
 * field through this$0 whenever it binds or counts rows. A row tap goes to CityClickListener with
 * the adapter and the row position. tv_choose opens CityChooseActivity for browsing instead.
 */
package com.oh.app.modules.cityManager;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.repositories.region.Region;
import com.quarivik.warmweather.home.BaseActivity;
import com.quarivik.warmweather.home.CityClickListener;
import com.quarivik.warmweather.home.RegionManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** City search: the catalogue entries whose key contains the typed text; a tap adds and opens the city. */
public class CityAddActivity extends BaseActivity {
    /**
     * Replaced, never changed in place, on each text change; the adapter always reads the current
     * list.
     */
    public List<Region> searchResult = new ArrayList<>();
    private SearchResultAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_add);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_choose).setOnClickListener(v -> startActivity(new Intent(this, CityChooseActivity.class)));
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SearchResultAdapter(this);
        recyclerView.setAdapter(adapter);
        EditText search = findViewById(R.id.et_search);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                List<Region> result = new ArrayList<>();
                // Scans the whole catalogue on every keystroke, and the result order follows the
                // map's iteration order. An empty field matches every key, since every string
                // contains the empty string.
                for (Map.Entry<String, Region> entry : RegionManager.regionsByKey.entrySet()) {
                    // Case-sensitive substring test on the key. Keys have the form
                    // city,province,country, so typing a province name also lists all of its
                    // cities.
                    if (entry.getKey().contains(s.toString())) {
                        result.add(entry.getValue());
                    }
                }
                searchResult = result;
                // Redraws every row, since the whole list may differ.
                adapter.notifyDataSetChanged();
            }
        });
    }

    public static final class SearchResultAdapter extends RecyclerView.Adapter<CityViewHolder> {
        public final CityAddActivity this$0;

        SearchResultAdapter(CityAddActivity activity) {
            this$0 = activity;
        }

        @Override
        public CityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CityViewHolder(parent);
        }

        @Override
        public void onBindViewHolder(CityViewHolder holder, int position) {
            holder.name.setText(this$0.searchResult.get(position).key);
            // A new listener on each bind, carrying this adapter and the row's position at bind
            // time.
            holder.itemView.setOnClickListener(new CityClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return this$0.searchResult.size();
        }
    }
}
