/*
 * Home-feed adapter item for an air-quality card. The card shows a static map image with a marker
 * for one monitoring station and a nested list of stations that collapses to five rows. The
 * constructor looks up the active region's city name once. createViewHolder binds the layout,
 * stores the map and marker views and renders the first station, and onBindViewHolder wires the
 * expand and see-more controls. Tapping a station row marks it selected, redraws the map and
 * marker from the aqiDataList entry at the same index, and refreshes the nested list using the
 * same five-row rule as updateSeeMoreButton.
 */
package com.quarivik.warmweather.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.main.aqi.view.MapMarkerView;
import com.oh.app.repositories.region.Region;
import com.bumptech.glide.Glide;

import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AqiMapItem extends AbstractAdapterItem implements ItemLayoutSpec {

    /**
     * Station readings, indexed in step with stations: a tap on row i renders aqiDataList.get(i).
     * Entry 0 is rendered when the holder is created, so this list must be non-empty by then.
     */
    public ArrayList<StationAqi> aqiDataList = new ArrayList<>();
    /**
     * Rows of the nested station list. Its size decides whether the see-more control appears (more
     * than five rows) and what the collapsed list shows.
     */
    public final ArrayList<StationItem> stations = new ArrayList<>();
    /**
     * City name of the active region, or empty when no city or district code matched. Empty hides
     * the region label and bottom triangle on the marker.
     */
    public String cityName = "";
    /**
     * Assigned in createViewHolder before bindStationData first runs; bindStationData throws if it
     * is still unset.
     */
    public ImageView mapImageView;
    public MapMarkerView markerView;
    public final Context context;
    /**
     * With more than five stations, true shows every row with the "less" label and false shows
     * only the first five with the "more" label.
     */
    public boolean expanded = false;

    public AqiMapItem(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        // The active region may be a city or a district, so both levels are compared against its
        // code. When region is null, the compared code is null.
        Region region = RegionManager.getActiveRegion();
        List<Province> provinces = RegionManager.getCountry().provinces;
        // Walks provinces, then cities, then each city's districts, and stops at the first match.
        // A district match stores its parent city's name, not the district's.
        for (Province provincesItem : provinces) {
            List<City> cities = provincesItem.cities;
            for (City citiesItem : cities) {
                if (Intrinsics.areEqual(citiesItem.code, region != null ? region.code : null)) {
                    cityName = citiesItem.name;
                    // Leaves only the city loop; the length check at the province level below then
                    // returns from the constructor.
                    break;
                }
                List<District> areas = citiesItem.areas;
                for (District areasItem : areas) {
                    if (Intrinsics.areEqual(areasItem.code, region != null ? region.code : null)) {
                        cityName = citiesItem.name;
                        // Leaves only the district loop; the check right after it stops the city
                        // loop.
                        break;
                    }
                }
                if (cityName.length() > 0) {
                    break;
                }
            }
            if (cityName.length() > 0) {
                return;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, ItemAdapter adapter) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        View inflate = view;
        // i holds the id currently being looked up, so the exception at the end names the first
        // required view that was not found.
        int i = R.id.iv_expand;
        ImageView imageView = inflate.findViewById(R.id.iv_expand);
        if (imageView != null) {
            i = R.id.map_image_view;
            ImageView imageView1 = inflate.findViewById(R.id.map_image_view);
            if (imageView1 != null) {
                i = R.id.marker_view;
                MapMarkerView mapMarkerView = inflate.findViewById(R.id.marker_view);
                if (mapMarkerView != null) {
                    i = R.id.recycler_view;
                    RecyclerView recyclerView = inflate.findViewById(R.id.recycler_view);
                    if (recyclerView != null) {
                        i = R.id.tv_see_more;
                        TextView textView = inflate.findViewById(R.id.tv_see_more);
                        if (textView != null) {
                            BeautyLayoutAqiMainMapItemBinding binding = new BeautyLayoutAqiMainMapItemBinding((LinearLayout) inflate, imageView, imageView1, mapMarkerView, recyclerView, textView);
                            Intrinsics.checkNotNullExpressionValue(binding, "BeautyLayoutAqiMainMapItemBinding.bind(view)");
                            ImageView imageView3 = binding.mapImageView;
                            Intrinsics.checkNotNullExpressionValue(imageView3, "binding.mapImageView");
                            // mapImageView and markerView must be stored before bindStationData
                            // runs, because it reads both fields.
                            mapImageView = imageView3;
                            MapMarkerView mapMarkerView2 = binding.markerView;
                            Intrinsics.checkNotNullExpressionValue(mapMarkerView2, "binding.markerView");
                            markerView = mapMarkerView2;
                            // Renders the first station by default. This throws
                            // IndexOutOfBoundsException when aqiDataList is empty.
                            StationAqi aqiData = aqiDataList.get(0);
                            Intrinsics.checkNotNullExpressionValue(aqiData, "");
                            bindStationData(aqiData);
                            return new AqiMapViewHolder(context, binding, adapter);
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(ItemAdapter adapter, RecyclerView.ViewHolder holder2, int position, List payloads) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        RecyclerView.ViewHolder holder = holder2;
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        AqiMapViewHolder holder3 = (AqiMapViewHolder) holder;
        // New listeners are attached on every bind. Each captures this item, and the see-more
        // listener also captures the holder.
        holder3.binding.ivExpand.setOnClickListener(new ExpandClickListener(this));

        holder3.binding.tvSeeMore.setOnClickListener(new SeeMoreClickListener(this, holder3));
        // Makes the nested list and the see-more control match the current expanded flag and
        // station count.
        updateSeeMoreButton(holder3);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.beauty_layout_aqi_main_map_item;
    }

    @Override
    public int getViewType() {
        return 8;
    }

    @Override
    public boolean equals(Object other) {
        // Identity equality: two instances are never equal, even when they hold the same data.
        return other == this;
    }

    @Override
    public int hashCode() {
        // Every instance returns the same hash, which stays consistent with identity equals.
        return AqiMapItem.class.hashCode();
    }

    /**
     * Picks what the nested list shows. With five or fewer stations, all rows are shown and
     * see-more is hidden. With more than five, expanded shows all rows with the "less" text and an
     * up arrow, and collapsed shows only the first five with the "more" text and a down arrow.
     * Example: 8 stations, collapsed, shows rows 0 to 4 and "more".
     */
    public final void updateSeeMoreButton(AqiMapViewHolder holder) {
        if (stations.size() <= 5) {
                holder.adapter.updateDataSet(stations);
                TextView textView = holder.binding.tvSeeMore;
                Intrinsics.checkNotNullExpressionValue(textView, "holder.binding.tvSeeMore");
                textView.setVisibility(View.GONE);
        } else {
            if (expanded) {
                    holder.adapter.updateDataSet(stations);
                    TextView textView2 = holder.binding.tvSeeMore;
                    Intrinsics.checkNotNullExpressionValue(textView2, "holder.binding.tvSeeMore");
                    textView2.setVisibility(View.VISIBLE);
                    TextView textView5 = holder.binding.tvSeeMore;
                    Intrinsics.checkNotNullExpressionValue(textView5, "holder.binding.tvSeeMore");
                    textView5.setText(context.getResources().getString(R.string.aqi_map_less));
                    TextView textView6 = holder.binding.tvSeeMore;
                    Context context = this.context;
                    textView6.setCompoundDrawablesWithIntrinsicBounds((Drawable)null, (Drawable)null, ContextCompat.getDrawable(context, R.drawable.beauty_ic_arrow_up), (Drawable)null);
            } else {
                    // subList is a view backed by stations covering indices 0 to 4, so the
                    // collapsed rows are always a prefix of the full list.
                    holder.adapter.updateDataSet(stations.subList(0, 5));
                    TextView textView3 = holder.binding.tvSeeMore;
                    Intrinsics.checkNotNullExpressionValue(textView3, "holder.binding.tvSeeMore");
                    textView3.setVisibility(View.VISIBLE);
                    TextView textView4 = holder.binding.tvSeeMore;
                    Intrinsics.checkNotNullExpressionValue(textView4, "holder.binding.tvSeeMore");
                    textView4.setText(context.getResources().getString(R.string.aqi_map_more));
                    TextView textView7 = holder.binding.tvSeeMore;
                    Context context1 = this.context;
                    textView7.setCompoundDrawablesWithIntrinsicBounds((Drawable)null, (Drawable)null, ContextCompat.getDrawable(context1, R.drawable.beauty_ic_arrow_down), (Drawable)null);
            }
        }
    }

    /**
     * Builds a static-map request for the station's longitude then latitude and loads it into
     * mapImageView, showing a placeholder until the image arrives. It then fills the marker with
     * the AQI text and colour band, the station name and the city label.
     */
    public final void bindStationData(StationAqi stationAqiData) {
        StringBuilder sb = new StringBuilder();
        // The base address comes from config, with a built-in default; only the path and the
        // location parameter are appended here.
        sb.append(OhConfig.optString("https://restapi.amap.com", "Application", "Modules", "StaticMapAddress")).append("/v3/staticmap?location=");
        sb.append(stationAqiData.longitude);
        sb.append(',');
        sb.append(stationAqiData.latitude);
        sb.append("");
        String url = sb.toString();

        ImageView imageView = mapImageView;
        // Reached only if this runs before createViewHolder has assigned the view.
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mapImageView");
            throw null;
        }
        Glide.with(context).load(url).placeholder(R.drawable.jpg_aqi_map_placeholder).into(imageView);

        MapMarkerView mapMarkerView = markerView;
        if (mapMarkerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("markerView");
            throw null;
        }
        String cityName = this.cityName;
        String aqi = stationAqiData.aqi;
        // Throws NumberFormatException when aqi is not an integer string. Example: "175" fails the
        // 300 and 200 tests and takes the _4 top and triangle shapes. Exactly 300 takes the _5
        // shapes, and 301 the _6 ones.
        int aqiValue = Integer.parseInt(aqi);
        // Legend colour by AQI band: above 300, 200-300, 150-199, 100-149, 50-99, below 50.
        View triangle;
        int triangleRes;
        if (aqiValue > 300) {
            mapMarkerView.binding.tvAqi.setText(aqi);
            mapMarkerView.binding.tvAqi.setBackgroundResource(R.drawable.shape_aqi_air_all_legend_top_6);
            triangle = mapMarkerView.binding.aqiTriangle;
            triangleRes = R.drawable.shape_aqi_air_all_legend_triangle_6;
        } else if (aqiValue >= 200) {
            mapMarkerView.binding.tvAqi.setText(aqi);
            mapMarkerView.binding.tvAqi.setBackgroundResource(R.drawable.shape_aqi_air_all_legend_top_5);
            triangle = mapMarkerView.binding.aqiTriangle;
            triangleRes = R.drawable.shape_aqi_air_all_legend_triangle_5;
        } else if (aqiValue >= 150) {
            mapMarkerView.binding.tvAqi.setText(aqi);
            mapMarkerView.binding.tvAqi.setBackgroundResource(R.drawable.shape_aqi_air_all_legend_top_4);
            triangle = mapMarkerView.binding.aqiTriangle;
            triangleRes = R.drawable.shape_aqi_air_all_legend_triangle_4;
        } else if (aqiValue >= 100) {
            mapMarkerView.binding.tvAqi.setText(aqi);
            mapMarkerView.binding.tvAqi.setBackgroundResource(R.drawable.shape_aqi_air_all_legend_top_3);
            triangle = mapMarkerView.binding.aqiTriangle;
            triangleRes = R.drawable.shape_aqi_air_all_legend_triangle_3;
        } else if (aqiValue >= 50) {
            mapMarkerView.binding.tvAqi.setText(aqi);
            mapMarkerView.binding.tvAqi.setBackgroundResource(R.drawable.shape_aqi_air_all_legend_top_2);
            triangle = mapMarkerView.binding.aqiTriangle;
            triangleRes = R.drawable.shape_aqi_air_all_legend_triangle_2;
        } else {
            mapMarkerView.binding.tvAqi.setText(aqi);
            mapMarkerView.binding.tvAqi.setBackgroundResource(R.drawable.shape_aqi_air_all_legend_top_1);
            triangle = mapMarkerView.binding.aqiTriangle;
            triangleRes = R.drawable.shape_aqi_air_all_legend_triangle_1;
        }
        // Each branch sets the label text and background itself and only chooses the triangle
        // shape, which is applied once here.
        triangle.setBackgroundResource(triangleRes);
        TextView tvStationName = mapMarkerView.binding.tvStationName;
        Intrinsics.checkNotNullExpressionValue(tvStationName, "binding.tvStationName");
        tvStationName.setText(stationAqiData.stationName);
        // Visibility is only ever changed to GONE in this method, so the label and bottom triangle
        // are hidden whenever cityName is empty.
        if (cityName.length() > 0) {
            TextView tvRegionName = mapMarkerView.binding.tvRegionName;
            Intrinsics.checkNotNullExpressionValue(tvRegionName, "binding.tvRegionName");
            tvRegionName.setText(cityName);
        } else {
            TextView tvRegionName = mapMarkerView.binding.tvRegionName;
            Intrinsics.checkNotNullExpressionValue(tvRegionName, "binding.tvRegionName");
            tvRegionName.setVisibility(View.GONE);
            View bottomTriangle = mapMarkerView.binding.bottomTriangle;
            Intrinsics.checkNotNullExpressionValue(bottomTriangle, "binding.bottomTriangle");
            bottomTriangle.setVisibility(View.GONE);
        }
    }

        /**
         * Holds the layout binding and a nested ItemAdapter of station rows that this holder
         * creates itself; the adapter passed in only goes to the superclass.
         */
        public final class AqiMapViewHolder extends AbstractViewHolder {
        public final BeautyLayoutAqiMainMapItemBinding binding;
        public final ItemAdapter<StationItem> adapter;

        public AqiMapViewHolder(Context context, BeautyLayoutAqiMainMapItemBinding binding, ItemAdapter<?> adapter) {
            super(binding.root, adapter, false);
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(binding, "binding");
            Intrinsics.checkNotNullParameter(adapter, "adapter");
            this.binding = binding;
            // Starts empty and is filled by updateSeeMoreButton or by the row-click handler.
            this.adapter = new ItemAdapter<>(EmptyItemList.INSTANCE);
            RecyclerView recyclerView = this.binding.recyclerView;
            Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.recyclerView");
            // Orientation 1 is LinearLayoutManager.VERTICAL, and the layout is not reversed.
            recyclerView.setLayoutManager(new SmoothScrollLinearLayoutManager(context, 1, false));
            RecyclerView recyclerView2 = this.binding.recyclerView;
            Intrinsics.checkNotNullExpressionValue(recyclerView2, "binding.recyclerView");
            recyclerView2.setAdapter(this.adapter);
            this.adapter.addListener(new ItemAdapter.OnItemClickListener() {
                @Override
                public boolean onItemClick(View view, int position) {
                    // position is the tapped row's index in the nested adapter. It matches indices
                    // in stations and aqiDataList because the shown rows are always stations or a
                    // prefix of it.
                    int i = 0;
                    Iterator<StationItem> it = stations.iterator();
                    while (it.hasNext()) {
                        StationItem stationItem = it.next();
                        StationItem stationData = stationItem;
                        int index = i++;
                        // Guards against the int counter wrapping past Integer.MAX_VALUE.
                        if (index < 0) {
                            CollectionsUtil.throwIndexOverflow();
                            //noinspection UnreachableCode
                            throw null;
                        }
                        // Only the tapped row ends up selected; every other row's flag is cleared
                        // on each tap.
                        stationData.selected = index == position;
                    }
                    StationAqi aqiData = aqiDataList.get(position);
                    Intrinsics.checkNotNullExpressionValue(aqiData, "aqiData[position]");
                    bindStationData(aqiData);
                    // Repeats the updateSeeMoreButton rules so the refreshed list redraws the new
                    // selection without changing the expanded state.
                    if (stations.size() <= 5) {
                        AqiMapViewHolder.this.adapter.updateDataSet(getOuter().stations);
                        TextView textView = AqiMapViewHolder.this.binding.tvSeeMore;
                        Intrinsics.checkNotNullExpressionValue(textView, "binding.tvSeeMore");
                        textView.setVisibility(View.GONE);
                        return true;
                    } else if (getOuter().expanded) {
                            AqiMapViewHolder.this.adapter.updateDataSet(getOuter().stations);
                            TextView textView2 = AqiMapViewHolder.this.binding.tvSeeMore;
                            Intrinsics.checkNotNullExpressionValue(textView2, "binding.tvSeeMore");
                            textView2.setVisibility(View.VISIBLE);
                            TextView textView3 = AqiMapViewHolder.this.binding.tvSeeMore;
                            Intrinsics.checkNotNullExpressionValue(textView3, "binding.tvSeeMore");
                            textView3.setText(context.getResources().getString(R.string.aqi_map_less));
                            TextView textView4 = AqiMapViewHolder.this.binding.tvSeeMore;
                            textView4.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, ContextCompat.getDrawable(context, R.drawable.beauty_ic_arrow_up), (Drawable) null);
                            return true;
                    } else {
                            AqiMapViewHolder.this.adapter.updateDataSet(getOuter().stations.subList(0, 5));
                            TextView textView5 = AqiMapViewHolder.this.binding.tvSeeMore;
                            Intrinsics.checkNotNullExpressionValue(textView5, "binding.tvSeeMore");
                            textView5.setVisibility(View.VISIBLE);
                            TextView textView6 = AqiMapViewHolder.this.binding.tvSeeMore;
                            Intrinsics.checkNotNullExpressionValue(textView6, "binding.tvSeeMore");
                            textView6.setText(context.getResources().getString(R.string.aqi_map_more));
                            TextView textView7 = AqiMapViewHolder.this.binding.tvSeeMore;
                            textView7.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, ContextCompat.getDrawable(context, R.drawable.beauty_ic_arrow_down), (Drawable) null);
                            return true;
                    }
                }
            });
        }

        private final AqiMapItem getOuter() {
            return AqiMapItem.this;
        }
    }
}
