/*
 * Builds and refreshes the air-quality screen. The constructor sets up a RecyclerView holding a
 * fixed set of AQI cards and two ad slots. refreshItems then reads the active region's cached
 * weather, adds or removes the optional cards, fills each card from the AQI data, sorts the list
 * by span size and pushes it to the adapter. refreshItems runs once at the end of construction and
 * again whenever a data-changed or region-changed broadcast arrives. The header, toolbar and
 * back-home views all come from the shared binding, and updateToolbarVisibility switches between
 * the toolbar and the back-home button depending on whether the list has scrolled into the news
 * feed.
 */
package com.quarivik.warmweather.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.modules.feednews.NewsRecyclerView;
import com.oh.app.repositories.region.Region;

import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class AirQualityPage implements NewsPositionListener {

  public final BaseActivity activity;
  public ItemAdapter<AbstractAdapterItem<?>> adapter;
  /**
   * Backing list shared with the adapter. refreshItems mutates it in place and then hands it back
   * through updateDataSet, so on-screen order comes from the final sort and not from insertion
   * order.
   */
  public final ArrayList<AbstractAdapterItem<?>> items;
  /**
   * Calls refreshItems on every broadcast it receives. It is registered in the constructor for
   * both the data-changed and the region-changed action.
   */
  public final BroadcastReceiver regionReceiver;
  /**
   * Reset to 0 by scrollToTop.
   */
  public int scrollOffset;

  public final PageAirQualityBinding binding;

  public AirQualityPage(BaseActivity activity, PageAirQualityBinding binding) {
    Intrinsics.checkNotNullParameter(activity, "activity");
    Intrinsics.checkNotNullParameter(binding, "binding");
    this.activity = activity;
    this.binding = binding;
    this.items = new ArrayList<>();
    this.regionReceiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        refreshItems();
      }
    };
    StatusBarHelper statusbarhelper = StatusBarHelper.INSTANCE;
    // Pads the status bar view by the system status bar height, so the content below starts under
    // it.
    binding.statusBar.setPadding(0, StatusBarHelper.statusBarHeight, 0, 0);

    // The adapter wraps the same items list that is filled below, so cards added after this line
    // still reach it.
    this.adapter = new ItemAdapter<>(this.items);
    RecyclerView recyclerview = binding.recyclerView;
    Intrinsics.checkNotNullExpressionValue(recyclerview, "binding.recyclerView");
    recyclerview.setLayoutManager(new SmoothScrollLinearLayoutManager(this.activity));
    RecyclerView recyclerview2 = binding.recyclerView;
    Intrinsics.checkNotNullExpressionValue(recyclerview2, "binding.recyclerView");
    recyclerview2.setAdapter(this.adapter);
    binding.recyclerView.setHasFixedSize(true);

    // Lets the news list call back into showBackHomeButton on this page.
    binding.recyclerView.setNewsPositionListener(this);
    ScrollHelperManager scrollhelpermanager = ScrollHelperManager.INSTANCE;
    ScrollHelperManager scrollhelpermanager2 = ScrollHelperManager.getInstance();
    NewsRecyclerView newsrecyclerview = binding.recyclerView;
    Intrinsics.checkNotNullExpressionValue(newsrecyclerview, "binding.recyclerView");
    scrollhelpermanager2.attach(newsrecyclerview);

    // These six content cards are added unconditionally. Their final on-screen order is set by the
    // span-size sort at the end of refreshItems.
    this.items.add(new AqiTimeCard(this.activity));
    this.items.add(new AqiCurrentCard(this.activity));
    this.items.add(new AqiRankCard(this.activity));

    this.items.add(new LifeIndexCard(this.activity));

    this.items.add(new HourlyAqiCard(this.activity));
    this.items.add(new DailyAqiCard(this.activity));

    // Two ad slots, keyed "aqi1" and "aqi2", each with its own span count and a white background.
    ExpressAdItem expressadapteritem = new ExpressAdItem(this.activity, "aqi1");
    expressadapteritem.spanCount = 3;
    expressadapteritem.backgroundRes = R.color.white_color;
    this.items.add(expressadapteritem);
    expressadapteritem = new ExpressAdItem(this.activity, "aqi2");
    expressadapteritem.spanCount = 6;
    expressadapteritem.backgroundRes = R.color.white_color;
    this.items.add(expressadapteritem);

    this.binding.backHomeLayout.setOnClickListener(new BackHomeClickListener(this));
    this.binding.recyclerView.addOnScrollListener(new ToolbarScrollListener(this));
    IntentFilter localintentfilter = new IntentFilter();
    localintentfilter.addAction("weather.repository.ACTION_DATA_CHANGED");
    localintentfilter.addAction("app.weather.repository.ACTION_REGION_CHANGED");
    // Both actions go to the same receiver, so either one triggers a full refreshItems.
    this.activity.registerReceiver(this.regionReceiver, localintentfilter);

    // Initial fill. Without it the cards stay empty until the first broadcast arrives.
    refreshItems();

  }

  /**
   * Rebuilds card contents from cached data for the active region. Toolbar visibility is updated
   * first, so that step happens even when the method returns early. If there is no active region,
   * or no weather data for its code, the list is neither filled, sorted nor pushed to the adapter,
   * and the previous contents stay on screen.
   */
  public final void refreshItems() {
    updateToolbarVisibility();

    RegionManager regionmanager = RegionManager.INSTANCE;
    Region region = RegionManager.getActiveRegion();

    if (null == region) {
      return;
    }

    WeatherData weatherdata = WeatherRepository.getWeather(region.code);

    if (null == weatherdata) {
      return;
    }

    // aqi is the current AQI string. It is reused for the header color, the level card's
    // background and the time card.
    AqiData aqidata = weatherdata.aqi;
    String aqi = aqidata.current.aqi;

    WeatherRepository weatherrepository = WeatherRepository.INSTANCE;
    long updatetime = WeatherRepository.lastUpdateTime;

    // The map card is added the first time stations exist. If later data has no stations, the card
    // stays in the list but its branch below skips it, so it keeps its earlier contents.
    if (!aqidata.stations.isEmpty()) {
      AqiMapItem aqimapitem = null;
      Iterator iterator = this.items.iterator();
      while (true) {
        if (iterator.hasNext()) {
          Object obj = iterator.next();
          if (!(obj instanceof AqiMapItem)) {
            continue;
          }
          aqimapitem = (AqiMapItem) obj;
          break;
        }
        break;
      }

      if (null == aqimapitem) {
        ArrayList<AbstractAdapterItem<?>> list1 = this.items;
        BaseActivity baseactivity = this.activity;
        list1.add(new AqiMapItem(baseactivity));
      }
    }

    // The level card is added only while the feature flag is on and removed again when it is off.
    // Its background color comes from the AQI only when the card is created, not on later
    // refreshes.
    if (FeatureConfig.aqiEnabled) {
      AqiLevelCard aqilevelcard = null;
      Iterator iterator = this.items.iterator();
      while (true) {
        if (iterator.hasNext()) {
          Object obj = iterator.next();
          if (!(obj instanceof AqiLevelCard)) {
            continue;
          }
          aqilevelcard = (AqiLevelCard) obj;
          break;
        }
        break;
      }

      if (null == aqilevelcard) {
        BaseActivity baseactivity = this.activity;
        AqiLevelCard aqilevelcard2 = new AqiLevelCard(baseactivity, "aqi");
        AqiLevelCard aqilevelcard3 = aqilevelcard2;
        aqilevelcard3.spanSize = 9;
        aqilevelcard3.backgroundColor = AqiKt.getAqiBackgroundColor(aqi);
        this.items.add(aqilevelcard2);
      }

    } else {
      AqiLevelCard aqilevelcard = null;
      Iterator iterator = this.items.iterator();
      while (true) {
        if (iterator.hasNext()) {
          Object obj = iterator.next();
          if (!(obj instanceof AqiLevelCard)) {
            continue;
          }
          aqilevelcard = (AqiLevelCard) obj;
          break;
        }
        break;
      }

      if (null != aqilevelcard) {
        this.items.remove(aqilevelcard);
      }
    }
    TextView textview = this.binding.headerTitleLabel;
    Intrinsics.checkNotNullExpressionValue(textview, "binding.headerTitleLabel");
    textview.setText(region.name);
    this.binding.headerBackground.setBackgroundColor(AqiKt.getAqiBackgroundColor(aqi));

    String valueof;

    // Each card type is filled from its own slice of the data. Items that match none of these
    // types pass through unchanged.
    for (AbstractAdapterItem<?> abstractadapteritem : this.items) {
      if (abstractadapteritem instanceof AqiTimeCard) {
        AqiTimeCard aqitimecard = (AqiTimeCard) abstractadapteritem;

        Intrinsics.checkNotNullParameter(aqi, "aqi");
        aqitimecard.aqi = aqi;
        try {
          // lastUpdateTime is shown as 24-hour "HH:mm" in the English locale; for example, an
          // update at 14:05 local time gives "14:05". Any formatting failure leaves an empty
          // string.
          Locale locale = Locale.ENGLISH;
          SimpleDateFormat simpledateformat = new SimpleDateFormat("HH:mm", locale);

          valueof = simpledateformat.format(new Date(updatetime));
          Intrinsics.checkNotNullExpressionValue(valueof, "sdf.format(Date(updateTime))");
        } catch (Throwable throwable) {
          valueof = "";
        }

        aqitimecard.updateTime = valueof;

      } else if (abstractadapteritem instanceof AqiCurrentCard) {
        AqiCurrentCard aqicurrentcard = (AqiCurrentCard) abstractadapteritem;
        AqiCurrent aqicurrent = aqidata.current;
        Intrinsics.checkNotNullParameter(aqicurrent, "aqiData");
        aqicurrentcard.current = aqicurrent;
      } else if (abstractadapteritem instanceof AqiRankCard) {
        AqiRankCard aqirankcard = (AqiRankCard) abstractadapteritem;
        String regioncode = region.code;
        ArrayList arraylist = aqidata.ranks;
        Intrinsics.checkNotNullParameter(regioncode, "regionCode");
        Intrinsics.checkNotNullParameter(arraylist, "ranks");
        aqirankcard.regionCode = regioncode;
        // Ranks are replaced rather than merged, so a shorter new list drops the old entries.
        aqirankcard.ranks.clear();
        aqirankcard.ranks.addAll(arraylist);
      } else if (abstractadapteritem instanceof LifeIndexCard) {
        LifeIndexCard lifeindexcard = (LifeIndexCard) abstractadapteritem;
        List list = weatherdata.lifeIndexes;

        Intrinsics.checkNotNullParameter(list, "lifeIndexList");
        lifeindexcard.items.clear();

        // Takes at most one entry per type, in this fixed order, using the first match in
        // lifeIndexes. Types absent from the data are skipped, so the card shows between zero and
        // four rows.
        for(LifeIndex lifeindex : new LifeIndex[] { LifeIndex.SPORT, LifeIndex.MORNING_SPORT, LifeIndex.ALLERGY, LifeIndex.FLU}) {
          Iterator iterator2 = list.iterator();
          while (iterator2.hasNext()) {
            LifeIndexData lifeindexdata = (LifeIndexData) iterator2.next();
            if (lifeindexdata.type == lifeindex) {
              ArrayList<LifeIndexEntryItem> entries = lifeindexcard.items;
              Context context = lifeindexcard.context;
              entries.add(new LifeIndexEntryItem(context, lifeindexdata));
              break;
            }
          }
        }
      } else if (abstractadapteritem instanceof HourlyAqiCard) {
        HourlyAqiCard hourlyaqicard = (HourlyAqiCard) abstractadapteritem;
        List list = aqidata.hourlyList;

        Intrinsics.checkNotNullParameter(list, "data");
        hourlyaqicard.items.clear();

        for (Iterator iterator2 = list.iterator(); iterator2.hasNext();) {
          HourlyAqi hourlyaqi = (HourlyAqi) iterator2.next();
          String aqi2 = hourlyaqi.aqi;
          Date date = hourlyaqi.time;

          Intrinsics.checkNotNullParameter(date, "date");
          Calendar calendar = Calendar.getInstance();
          Intrinsics.checkNotNullExpressionValue(calendar, "calendar1");
          calendar.setTime(date);

          // Only the hour of day is compared with the current time, not the date. Any entry whose
          // hour equals the current hour therefore gets the "current" label.
          int hours = calendar.get(Calendar.HOUR_OF_DAY);

          calendar = Calendar.getInstance();
          Intrinsics.checkNotNullExpressionValue(calendar, "calendar2");

          calendar.setTime(new Date());

          String datedesc;

          if (hours == calendar.get(Calendar.HOUR_OF_DAY)) {
            datedesc = BaseApplication.context.getString(R.string.aqi_current_hours);
            Intrinsics.checkNotNullExpressionValue(datedesc, "BaseApplication.getConte\u2026string.aqi_current_hours)");
          } else {
            // Other hours are formatted into aqi_hours_desc with the hour number, for example 9
            // for an entry at 09:40.
            datedesc = BaseApplication.context.getString(R.string.aqi_hours_desc, Integer.valueOf(hours));
            Intrinsics.checkNotNullExpressionValue(datedesc, "BaseApplication.getConte\u2026g.aqi_hours_desc, hours1)");
          }

          String leval = AqiKt.getAqiLevel(aqi2);
          hourlyaqicard.items.add(new HourlyAqiItem(datedesc, aqi2, leval));

          // Caps the card at 24 hourly rows; any further entries are ignored.
          if (hourlyaqicard.items.size() >= 24) {
            break;
          }
        }

      } else if (abstractadapteritem instanceof DailyAqiCard) {
        DailyAqiCard dailyaqicard = (DailyAqiCard) abstractadapteritem;

        Intrinsics.checkNotNullParameter(aqidata, "aqiData");
        dailyaqicard.items.clear();

        Locale locale = Locale.ENGLISH;
        SimpleDateFormat simpledateformat = new SimpleDateFormat("MM/dd", locale);

        ArrayList<AqiItem> dailylist = aqidata.dailyList;
        String weekdaydesc;
        // Padded with 0 at both ends so each day can read its neighbours' values.
        ArrayList<Integer> aqilist = new ArrayList<>();

        // Item i reads aqilist[i], [i+1] and [i+2] as its previous, current and next value. For
        // example, daily values 50, 80 and 60 give [0, 50, 80, 60, 0], so item 1 gets 50, 80 and
        // 60.
        aqilist.add(0);

        for (Iterator iterator2 = dailylist.iterator(); iterator2.hasNext();) {
          AqiItem dailyaqidata = (AqiItem) iterator2.next();
          String aqi2 = dailyaqidata.aqi;
          Date date = dailyaqidata.date;

          Intrinsics.checkNotNullParameter(date, "date");
          Calendar calendar = Calendar.getInstance();
          Intrinsics.checkNotNullExpressionValue(calendar, "calendar1");
          calendar.setTime(date);

          int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
          // dayDiff is the difference in day of year only; for example, tomorrow gives 1. Years
          // are not compared.
          int dateindex = calendar.get(Calendar.DAY_OF_YEAR);

          calendar = Calendar.getInstance();
          Intrinsics.checkNotNullExpressionValue(calendar, "calendar2");
          calendar.setTime(new Date());

          int todayOfYear = calendar.get(Calendar.DAY_OF_YEAR);

          // Relative labels take priority: a difference of 0, -1, 1 or 2 days gets its own word.
          // Any other day falls back to its DAY_OF_WEEK name, where 1 is Sunday and 7 is Saturday.
          if (dateindex == todayOfYear) {
            weekdaydesc = "今天";
          } else {
            int dayDiff = dateindex - todayOfYear;

            if (dayDiff == -1) {
              weekdaydesc = "昨天";
            } else if (dayDiff == 1) {
              weekdaydesc = "明天";
            } else if (dayDiff == 2) {
              weekdaydesc = "后天";
            } else if (dayOfWeek == 1) {
              weekdaydesc = "周日";
            } else if (dayOfWeek == 2) {
              weekdaydesc = "周一";
            } else if (dayOfWeek == 3) {
              weekdaydesc = "周二";
            } else if (dayOfWeek == 4) {
              weekdaydesc = "周三";
            } else if (dayOfWeek == 5) {
              weekdaydesc = "周四";
            } else if (dayOfWeek == 6) {
              weekdaydesc = "周五";
            } else if (dayOfWeek == 7) {
              weekdaydesc = "周六";
            } else {
              weekdaydesc = "";
            }
          }

          String leval = AqiKt.getAqiLevel(aqi2);
          String aqi3 = dailyaqidata.aqi;

          Intrinsics.checkNotNullParameter(aqi3, "aqi");

          int aqivalue;
          try {
            // A non-numeric AQI is logged and counted as 0. The min/max pass below then ignores
            // it, just like the padding.
            aqivalue = Integer.parseInt(aqi3);
          } catch (Throwable throwable) {
            MathUtil.logError("aqi2int(), e = ", throwable);
            aqivalue = 0;
          }

          aqilist.add(aqivalue);

          ArrayList<DailyAqiItem> list3 = dailyaqicard.items;
          String datetext = simpledateformat.format(dailyaqidata.date);

          Intrinsics.checkNotNullExpressionValue(datetext, "sdf.format(dailyAqiData.dateTime)");
          list3.add(new DailyAqiItem(weekdaydesc, datetext, aqi3, leval));

          // At most five days are shown, so aqilist holds at most seven values including both
          // pads.
          if (dailyaqicard.items.size() >= 5) {
            break;
          }
        }

        aqilist.add(0);

        // Zeros are skipped, so padding and unparsable values never count. In the example above,
        // min is 50 and max is 80. If every value is zero, min stays Integer.MAX_VALUE and max
        // stays 0.
        int minaqi = Integer.MAX_VALUE;
        int maxaqi = 0;

        for (Iterator iterator = aqilist.iterator(); iterator.hasNext();) {
          Integer integer = (Integer) iterator.next();
          if (null == integer || integer != 0) {
            if (Intrinsics.compare(integer, maxaqi) > 0) {
              Intrinsics.checkNotNullExpressionValue(integer, "item");
              maxaqi = integer;
            }

            if (Intrinsics.compare(integer, minaqi) < 0) {
              Intrinsics.checkNotNullExpressionValue(integer, "item");
              minaqi = integer;
            }
          }
        }

        int k = dailyaqicard.items.size();
        // Index of the last item labelled as today, or -1 when none of the shown days is today.
        int todayindex = -1;

        for (int l = 0; l < k; ++l) {
          if (Intrinsics.areEqual(((DailyAqiItem) dailyaqicard.items.get(l)).dayDesc, "今天")) {
            todayindex = l;
          }
        }

        k = dailyaqicard.items.size();

        for (int index = 0; index < k; ++index) {
          Object object = dailyaqicard.items.get(index);
          Intrinsics.checkNotNullExpressionValue(object, "items[i]");

          DailyAqiItem dailyaqiitem = (DailyAqiItem) object;
          String level = dailyaqiitem.level;

          Intrinsics.checkNotNullParameter(level, "level");

          int colorres;

          // Maps the level text to one of six legend colors. Any text not listed here falls back
          // to the level 1 color.
          switch (level) {
            case "良":
              colorres = R.color.aqi_level_2_legend;
              break;
            case "中度":
              colorres = R.color.aqi_level_4_legend;
              break;
            case "严重":
              colorres = R.color.aqi_level_6_legend;
              break;
            case "轻度":
              colorres = R.color.aqi_level_3_legend;
              break;
            case "重度":
              colorres = R.color.aqi_level_5_legend;
              break;
            default:
              colorres = R.color.aqi_level_1_legend;
              break;
          }

          int color = ContextCompat.getColor(BaseApplication.context, colorres);
          int prevaqi;
          int curaqi;
          int nextaqi;
          boolean pastOrToday;
          boolean past;

          // Days before today get both past and pastOrToday set to true. Today gets only
          // pastOrToday, and later days get neither. Without a today entry, every day is treated
          // as upcoming. Neighbour values are read the same way in every branch.
          if (todayindex != -1) {
            if (index < todayindex) {
              Object obj = aqilist.get(index);
              Intrinsics.checkNotNullExpressionValue(obj, "aqiList[i]");

              prevaqi = ((Number) obj).intValue();
              curaqi = ((Number) MathUtil.checkedGet(index, 1, aqilist, "aqiList[i + 1]")).intValue();
              nextaqi = ((Number) MathUtil.checkedGet(index, 2, aqilist, "aqiList[i + 2]")).intValue();

              pastOrToday = true;
              past = true;
            } else {
              Object obj = aqilist.get(index);
              Intrinsics.checkNotNullExpressionValue(obj, "aqiList[i]");

              prevaqi = ((Number) obj).intValue();
              curaqi = ((Number) MathUtil.checkedGet(index, 1, aqilist, "aqiList[i + 1]")).intValue();
              nextaqi = ((Number) MathUtil.checkedGet(index, 2, aqilist, "aqiList[i + 2]")).intValue();

              pastOrToday = index == todayindex;
              past = false;
            }
          } else {
            Object object2 = aqilist.get(index);

            Intrinsics.checkNotNullExpressionValue(object2, "aqiList[i]");
            prevaqi = ((Number) object2).intValue();
            curaqi = ((Number) MathUtil.checkedGet(index, 1, aqilist, "aqiList[i + 1]")).intValue();
            nextaqi = ((Number) MathUtil.checkedGet(index, 2, aqilist, "aqiList[i + 2]")).intValue();

            pastOrToday = false;
            past = false;
          }

          dailyaqiitem.setAqiData(maxaqi, minaqi, prevaqi, curaqi, nextaqi, pastOrToday, past, color);
        }

      } else if (abstractadapteritem instanceof AqiMapItem) {

        if (!aqidata.stations.isEmpty()) {
          ArrayList<StationAqi> stationlist = aqidata.stations;
          Iterator iterator = stationlist.iterator();

          while (iterator.hasNext()) {
            StationAqi stationaqi = (StationAqi) iterator.next();
            // Coordinates arrive as strings and are parsed for each station. Each station's
            // distance field is overwritten on every refresh.
            double lat = Double.parseDouble(stationaqi.latitude);
            double lng = Double.parseDouble(stationaqi.longitude);

            LocationHelper locationhelper = LocationHelper.INSTANCE;
            double dl = LocationHelper.latitude;
            double distance = 0.0D;

            // Distance stays 0 unless the stored location has a latitude within 0..90 and a
            // longitude within 0..180.
            if (dl >= 0.0D && dl <= 90.0D) {
              locationhelper = LocationHelper.INSTANCE;
              dl = LocationHelper.longitude;

              if (dl >= 0.0D && dl <= 180.0D) {
                // Haversine distance from the current location, in km
                double lat1 = Math.toRadians(lat);
                locationhelper = LocationHelper.INSTANCE;

                double lat2 = Math.toRadians(LocationHelper.latitude);
                double lng1 = Math.toRadians(lng);
                LocationHelper locationhelper1 = LocationHelper.INSTANCE;

                double lng2 = Math.toRadians(LocationHelper.longitude);
                double half = 2;
                double dlats = Math.pow(Math.sin((lat1 - lat2) / half), 2.0D);
                double cos = Math.cos(lat1);
                double coss = Math.cos(lat2) * cos;
                // Great-circle distance with an Earth radius of 6378.137 km, computed as 2 *
                // asin(sqrt(sin²(dLat/2) + cos(lat1) * cos(lat2) * sin²(dLng/2))).
                distance = Math.asin(Math.sqrt(Math.pow(Math.sin((lng1 - lng2) / half), 2.0D)
                        * coss + dlats)) * half * 6378.137;
              }
            }

            BigDecimal bigdecimal = new BigDecimal(distance);
            // setScale(1, 4) rounds half-up to one decimal; for example, 12.345 becomes "12.3" and
            // 0.0 becomes "0.0".
            valueof = String.valueOf(bigdecimal.setScale(1, 4).doubleValue());
            Intrinsics.checkNotNullParameter(valueof, "<set-?>");
            stationaqi.distance = valueof;
          }

          if (stationlist.size() > 1) {
            // Sorted in place, so both aqiDataList and the station rows built below follow
            // StationComparator's order.
            CollectionsKt.sortWith(stationlist, new StationComparator<>());
          }

          AqiMapItem aqimapitem = (AqiMapItem) abstractadapteritem;
          List<StationAqi> data = aqidata.stations;

          Intrinsics.checkNotNullParameter(data, "data");
          aqimapitem.stations.clear();
          aqimapitem.aqiDataList.clear();
          // aqiDataList gets its own copy of the sorted station list.
          aqimapitem.aqiDataList = new ArrayList<>(data);

          // Rows are rebuilt in station order. After the loop, the first row is marked selected,
          // which depends on the non-empty check above.
          Iterator iterator2 = data.iterator();
          while(iterator2.hasNext()) {
            StationAqi stationaqi = (StationAqi) iterator2.next();
            String name = stationaqi.stationName;
            String aqi2 = stationaqi.aqi;

            // Distance text is the stored one-decimal value followed by the "km" unit.
            String distance = MathUtil.appendWithUnit(new StringBuilder(), stationaqi.distance, "km");
            AqiMapItem aqimapitem2 = (AqiMapItem) abstractadapteritem;
            aqimapitem2.stations.add(new StationItem(name, distance, aqi2));
          }

          ((AqiMapItem) abstractadapteritem).stations.get(0).selected = true;
        }
      }
    }
    ArrayList<AbstractAdapterItem<?>> list = this.items;

    // Sorts by span size with AqiComparator. Kotlin's sortWith is stable, so cards with equal
    // spans keep their insertion order.
    if (list.size() > 1) {
      CollectionsKt.sortWith(list, new AqiComparator<>());
    }

    ItemAdapter itemadapter = this.adapter;

    // adapter is assigned in the constructor. This guard throws Kotlin's uninitialized-property
    // error if it is ever null here.
    if (null == itemadapter) {
      Intrinsics.throwUninitializedPropertyAccessException("adapter");
      throw null;
    }

    // Hands the sorted list back so the adapter redraws the cards.
    itemadapter.updateDataSet(this.items);
  }

  @Override
  public void showBackHomeButton() {
    ViewGroup viewgroup = this.binding.toolbarContainer;
    Intrinsics.checkNotNullExpressionValue(viewgroup, "binding.toolbarContainer");
    viewgroup.setVisibility(4);

    LinearLayout linearlayout = this.binding.backHomeLayout;
    Intrinsics.checkNotNullExpressionValue(linearlayout, "binding.backHomeLayout");
    linearlayout.setVisibility(0);
  }

  /**
   * Jumps to the first card without animation and resets scrollOffset. The toolbar check is posted
   * to the list, so it runs on a later main-thread pass after the jump, not against the old scroll
   * state.
   */
  public final void scrollToTop() {
    this.binding.recyclerView.scrollToPosition(0);
    this.scrollOffset = 0;
    this.binding.recyclerView.post(new Runnable() {
      public final void run() {
        updateToolbarVisibility();
        if (AirQualityPage.this == null) throw null;
      }
    });
  }

  /**
   * The toolbar and the back-home button are never both visible. When the list is scrolled into
   * news, the toolbar becomes INVISIBLE and the button VISIBLE; otherwise the toolbar shows and
   * the button is GONE, giving up its space.
   */
  public final void updateToolbarVisibility() {
    if (binding.recyclerView.isScrolledToNews()) {
      ViewGroup viewgroup = this.binding.toolbarContainer;
      Intrinsics.checkNotNullExpressionValue(viewgroup, "binding.toolbarContainer");
      viewgroup.setVisibility(4);

      LinearLayout linearlayout = this.binding.backHomeLayout;
      Intrinsics.checkNotNullExpressionValue(linearlayout, "binding.backHomeLayout");
      linearlayout.setVisibility(0);
    } else {
      ViewGroup viewgroup = this.binding.toolbarContainer;
      Intrinsics.checkNotNullExpressionValue(viewgroup, "binding.toolbarContainer");
      viewgroup.setVisibility(0);

      LinearLayout linearlayout = this.binding.backHomeLayout;
      Intrinsics.checkNotNullExpressionValue(linearlayout, "binding.backHomeLayout");
      linearlayout.setVisibility(8);
    }
  }
}
