/*
 * Keeps the user's saved weather regions and a country, province, city and district tree read from
 * a bundled asset. Saved regions live in AppStorage under one key: loadRegions reads them and
 * marks a default and an active entry on the loaded copy, and the mutators edit that copy, then
 * call saveRegions, which stores it and schedules a single region-changed broadcast. loadCountries
 * parses the asset into country and fills regionsByKey, which the code lookups scan, so those
 * lookups return null until it has run.
 */
package com.quarivik.warmweather.home;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.oh.app.repositories.region.Region;
import com.oh.app.repositories.region.Regions;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class RegionManager {

    public static final RegionManager INSTANCE = null;
    // Every known city and district, keyed by "name,parent names...,country"
    public static final LinkedHashMap<String, Region> regionsByKey = new LinkedHashMap<>();

    /**
     * Null until loadCountries runs; after a failed load it is an empty Country with no provinces.
     */
    public static Country country;

    public static final Runnable broadcastTask = RegionChangedBroadcaster.INSTANCE;
    /**
     * saveRegions removes every pending callback and message on this handler, not only the
     * broadcast task.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Uses equals, so an equal stored region means nothing is flagged or saved; otherwise bit 0x8
     * is set on the caller's object, which is appended last.
     */
    public static final void addRegion(Region region) {
        Regions regions = loadRegions();
        if (regions.list.contains(region)) {
            return;
        }
        region.flags |= 0x8;
        regions.list.add(region);
        saveRegions(regions);
    }

    /**
     * First region whose isActive is true, else the first stored region, else null for an empty
     * list.
     */
    public static final Region getActiveRegion() {
        Regions regions = loadRegions();
        Region activeRegion = null;
        for (Region it : regions.list) {
            if (it.isActive()) {
                activeRegion = it;
                break;
            }
        }
        return activeRegion == null ? (Region) CollectionsExt.firstOrNull(regions.list) : activeRegion;
    }

    /**
     * Unlike the other getters, returns null instead of the first entry when no stored region
     * reports isPrimary.
     */
    public static final Region getFallbackRegion() {
        for (Region it : loadRegions().list) {
            if (it.isPrimary()) {
                return it;
            }
        }
        return null;
    }

    /**
     * Linear scan in insertion order that returns the first match; each city's districts are
     * inserted before the city, so a district sharing its city's code is found first.
     */
    public static final Region findRegionByCode(String code) {
        for (String key : regionsByKey.keySet()) {
            if (Objects.equals(((Region) CollectionsExt.getValue(regionsByKey, key)).code, code)) {
                return (Region) CollectionsExt.getValue(regionsByKey, key);
            }
        }
        return null;
    }

    /**
     * Empty input returns null at once, and a null argument throws NullPointerException at the
     * length call.
     */
    public static final Region findRegionByNationalCode(String nationalCode) {
        if ((nationalCode.length() == 0 ? 1 : 0) != 0) {
            return null;
        }
        for (String key : regionsByKey.keySet()) {
            if (Objects.equals(((Region) CollectionsExt.getValue(regionsByKey, key)).nationalCode, nationalCode)) {
                return (Region) CollectionsExt.getValue(regionsByKey, key);
            }
        }
        return null;
    }

    /**
     * Nothing stored yields an empty Regions.
     */
    public static final Regions loadRegions() {
        AppStorage prefs = AppStorage.Companion.getInstance("weather_region");
        Regions settings = (Regions) prefs.getObject("SELECTED_REGIONS", Regions.class, null);
        if (settings == null) {
            settings = new Regions();
        }

        // Make sure one region is marked as default
        Region defaultRegion = null;
        for (Region it : settings.list) {
            if (it.isDefault()) {
                defaultRegion = it;
                break;
            }
        }
        // These flag repairs are not written back and persist only if a caller saves the result;
        // e.g. stored [A, B] with neither state reported gives A bits 4 and 2 in this copy.
        if (defaultRegion == null) {
            Region first = (Region) CollectionsExt.firstOrNull(settings.list);
            if (first != null) {
                first.flags |= 4;
            }
        }

        // Make sure one region is marked as active
        Region activeRegion = null;
        for (Region it : settings.list) {
            if (it.isActive()) {
                activeRegion = it;
                break;
            }
        }
        if (activeRegion == null) {
            Region first = (Region) CollectionsExt.firstOrNull(settings.list);
            if (first != null) {
                first.flags |= 2;
            }
        }

        return settings;
    }

    /**
     * Same fallback as getActiveRegion, applied to isDefault.
     */
    public static final Region getDefaultRegion() {
        Regions regions = loadRegions();
        Region defaultRegion = null;
        for (Region it : regions.list) {
            if (it.isDefault()) {
                defaultRegion = it;
                break;
            }
        }
        return defaultRegion != null ? defaultRegion : (Region) CollectionsExt.firstOrNull(regions.list);
    }

    /**
     * Reads storage directly, without the repairs loadRegions makes, and returns EmptyItemList
     * when nothing is stored.
     */
    public static final List<Region> getSelectedRegions() {
        Regions regions = (Regions) AppStorage.Companion.getInstance("weather_region").getObject("SELECTED_REGIONS", Regions.class, null);
        if (regions != null) {
            return regions.list;
        }
        return (List) EmptyItemList.INSTANCE;
    }

    /**
     * Only the first entry of the countries list is parsed, and only if it is a map; otherwise
     * country keeps its previous value.
     */
    public static final void loadCountries() {
        try {
            System.currentTimeMillis();
            Context ctx = BaseApplication.context;
            InputStream inputStream = AppConfig.wrapStream(AppConfig.decrypt("2020{config2}#$*", ctx.getAssets().open("cities.zsck")));
            List countries = AppConfig.getList(JsonUtils.parse(inputStream), new ArrayList<>(), "countries");
            Object tree = CollectionsExt.firstOrNull(countries);
            if (tree instanceof Map) {
                country = parseCountryTree((Map) tree);
            }
            System.currentTimeMillis();
        } catch (Throwable e) {
            String message = "initialize(), e = " + e;
            // regionsByKey keeps whatever entries were added before the failure.
            country = new Country("", "", "", new ArrayList<>());
        }
    }

    /**
     * Walks children three levels deep and skips items that are not maps; missing strings read as
     * empty and missing lists as empty. Only cities and districts enter regionsByKey, and put
     * replaces an existing key, so reloading reuses the same keys.
     */
    public static final Country parseCountryTree(Map<String, ? extends Object> source) throws IOException {
        String countryName = AppConfig.getString(source, "", "country");
        String countryCode = AppConfig.getString(source, "", "code");
        String countryPinyin = AppConfig.getString(source, "", "pinyin");
        ArrayList<Province> provinceList = new ArrayList<>();
        for (Object provinceItem : AppConfig.getList(source, new ArrayList<>(), "children")) {
            if (provinceItem instanceof Map) {
                Map provinceMap = (Map) provinceItem;
                String provinceName = AppConfig.getString(provinceMap, "", "name");
                String provinceCode = AppConfig.getString(provinceMap, "", "code");
                String provincePinyin = AppConfig.getString(provinceMap, "", "pinyin");
                ArrayList<City> cityList = new ArrayList<>();
                for (Object cityItem : AppConfig.getList(provinceMap, new ArrayList<>(), "children")) {
                    if (cityItem instanceof Map) {
                        Map cityMap = (Map) cityItem;
                        String cityName = AppConfig.getString(cityMap, "", "name");
                        String cityCode = AppConfig.getString(cityMap, "", "code");
                        String cityNationalCode = AppConfig.getString(cityMap, "", "nationalCode");
                        String cityPinyin = AppConfig.getString(cityMap, "", "pinyin");
                        ArrayList<District> districtList = new ArrayList<>();
                        for (Object districtItem : AppConfig.getList(cityMap, new ArrayList<>(), "children")) {
                            if (districtItem instanceof Map) {
                                Map districtMap = (Map) districtItem;
                                String districtName = AppConfig.getString(districtMap, "", "name");
                                String districtCode = AppConfig.getString(districtMap, "", "code");
                                String districtNationalCode = AppConfig.getString(districtMap, "", "nationalCode");
                                String districtPinyin = AppConfig.getString(districtMap, "", "pinyin");
                                // Example: district Alpha in city Beta, province Gamma, country
                                // Delta gets the key Alpha,Beta,Gamma,Delta, and the city gets
                                // Beta,Gamma,Delta.
                                String key = CollectionsUtil.joinToString(new String[]{districtName, cityName, provinceName, countryName}, ",", null, null, 0, null, null, 62);
                                regionsByKey.put(key, new Region(districtCode, districtNationalCode, districtName, districtName, 0, key));
                                districtList.add(new District(districtName, districtCode, districtPinyin));
                            }
                        }

                        String cityKey = CollectionsUtil.joinToString(new String[]{cityName, provinceName, countryName}, ",", null, null, 0, null, null, 62);
                        regionsByKey.put(cityKey, new Region(cityCode, cityNationalCode, cityName, cityName, 0, cityKey));
                        cityList.add(new City(cityName, cityCode, cityPinyin, districtList));
                    }
                }

                provinceList.add(new Province(provinceName, provinceCode, provincePinyin, cityList));
            }
        }

        return new Country(countryName, countryCode, countryPinyin, provinceList);
    }

    public static final Country getCountry() {
        return country;
    }

    /**
     * Returns without saving when the same object, or one whose compared fields match, is already
     * stored.
     */
    public static final void addCurrentRegion(Region region) {
        Regions regions = loadRegions();
        // Nothing to do when the region is already in the list
        for (Region it : regions.list) {
            if (it == region
                    || (Objects.equals(it.code, region.code) && Objects.equals(it.nationalCode, region.code)
                    && Objects.equals(it.name, region.name) && Objects.equals(it.displayName, region.displayName))) {
                return;
            }
        }

        Region existing = null;
        // Bit 2 is cleared on every stored region; the loop has no break, so with several equal
        // entries the last one is reused.
        for (Region it : regions.list) {
            it.flags &= ~2;
            if (Objects.equals(it, region)) {
                existing = it;
            }
        }

        // A stored equal region is flagged in place instead of the caller's object.
        if (existing == null) {
            regions.list.add(region);
        } else {
            region = existing;
        }

        region.flags |= 2;
        saveRegions(regions);
    }

    /**
     * After the early return for a matching primary, bit 1 is cleared everywhere and set on the
     * given region, which takes the old primary's slot or goes first: [P, X] with P primary
     * becomes [Q, X], and [X] with no primary becomes [Q, X].
     */
    public static final void setPrimaryRegion(Region region) {
        Regions regions = loadRegions();
        Region primaryRegion = null;
        for (Region it : regions.list) {
            if (it.isPrimary()) {
                primaryRegion = it;
                break;
            }
        }

        if (Objects.equals(primaryRegion != null ? primaryRegion.code : null, region.code)
                && Objects.equals(primaryRegion.name, region.name)
                && Objects.equals(primaryRegion.displayName, region.displayName == null ? Boolean.FALSE : region.displayName)) {
            return;
        }

        for (Region it : regions.list) {
            it.flags &= ~1;
        }

        region.flags |= 1;
        if (primaryRegion == null) {
            regions.list.add(0, region);
        } else {
            int index = regions.list.indexOf(primaryRegion);
            regions.list.set(index, region);
        }

        saveRegions(regions);
    }

    public static final void saveRegions(Regions regions) {
        AppStorage.Companion.getInstance("weather_region").putObject("SELECTED_REGIONS", regions);
        // Coalesce quick successive changes into one broadcast
        Handler handler = mainHandler;
        handler.removeCallbacksAndMessages((Object) null);
        // Three saves 50 ms apart each cancel the pending post, so one broadcast goes out about
        // 200 ms after the last save.
        handler.postDelayed(broadcastTask, 200L);
    }
}
