package com.quarivik.warmweather.home;

import java.util.ArrayList;

/** The air quality section of a region's weather. */
public class AqiData {
    public AqiCurrent current;
    public ArrayList<AqiItem> dailyList;
    public ArrayList<HourlyAqi> hourlyList;
    public ArrayList<StationAqi> stations;
    public ArrayList<RankAqi> ranks;

    public AqiData(AqiCurrent current, ArrayList<AqiItem> dailyList, ArrayList<HourlyAqi> hourlyList,
            ArrayList<StationAqi> stations, ArrayList<RankAqi> ranks) {
        this.current = current;
        this.dailyList = dailyList;
        this.hourlyList = hourlyList;
        this.stations = stations;
        this.ranks = ranks;
    }
}
