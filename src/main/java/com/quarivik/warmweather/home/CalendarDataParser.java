/*
 * Turns loosely typed maps into calendar records: driving restrictions, one lunar calendar entry,
 * and moon rise, set and phase entries. Each method parses dates with the shared yyyy-MM-dd format
 * and uses the current time when parsing throws. It reads strings through AppConfig with empty
 * defaults and throws NullPointerException on any null field. Lists are built in the input map's
 * key order.
 */
package com.quarivik.warmweather.home;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class CalendarDataParser {
   /**
    * Shared by all three parse methods. The pattern has no time part, so a parsed date lands on
    * midnight of that day in the default time zone.
    */
   public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

   public CalendarDataParser() {
      new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
   }

   public final ArrayList<DrivingRestriction> parseCarLimits(Map<String, ? extends Object> map) {
      StringBuilder logMessage = new StringBuilder();
      logMessage.append("parseCarLimitData(), map = ");
      logMessage.append(map);
      logMessage.toString();
      ArrayList<DrivingRestriction> restrictions = new ArrayList<>();

      for (String key : map.keySet()) {
         Date date;
         try {
            // A key that does not match the pattern throws, and the catch substitutes the current
            // time, so a malformed key is dated today; a null parse result would become epoch 0.
            Date parsed = this.dateFormat.parse(key);
            long time;
            if (parsed != null) {
               time = parsed.getTime();
            } else {
               time = 0L;
            }

            date = new Date(time);
         } catch (Throwable e) {
            date = new Date();
         }

         // Yesterday is recomputed for every key from the current clock. Field 5 is Calendar.DATE,
         // so the add moves back exactly one calendar day.
         Calendar cal = Calendar.getInstance();
         cal.add(5, -1);
         Intrinsics.checkNotNullExpressionValue(cal, "cal");
         Date yesterday = cal.getTime();
         Intrinsics.checkNotNullExpressionValue(yesterday, "cal.time");
         Locale locale = Locale.getDefault();
         // Comparing yyyyMMdd strings ignores time of day, so any timestamp on yesterday's date
         // matches, while a malformed key dated now never does.
         SimpleDateFormat dayFormat = new SimpleDateFormat("yyyyMMdd", locale);
         // entries dated yesterday are skipped
         if (!Intrinsics.areEqual(dayFormat.format(date), dayFormat.format(yesterday))) {
            // Fields are read from the entry under this key, with the empty string passed as the
            // default; the key spelled panaltyDesc is read as written.
            String penalty = AppConfig.getString(map, "", key, "panaltyDesc");
            String region = AppConfig.getString(map, "", key, "region");
            String remarks = AppConfig.getString(map, "", key, "rules");
            String typeDesc = AppConfig.getString(map, "", key, "typeDesc");
            List plates = AppConfig.getList(map, EmptyListValue.INSTANCE, key, "plates");
            // Copied into a fresh ArrayList so the restriction gets its own list, even when the
            // EmptyListValue fallback is returned.
            ArrayList plateList = new ArrayList(plates);
            Intrinsics.checkNotNullExpressionValue(penalty, "penalty");
            Intrinsics.checkNotNullExpressionValue(region, "region");
            Intrinsics.checkNotNullExpressionValue(remarks, "remarks");
            Intrinsics.checkNotNullExpressionValue(typeDesc, "typeDesc");
            restrictions.add(new DrivingRestriction(date, penalty, region, remarks, plateList, typeDesc));
         }
      }

      return restrictions;
   }

   public final ChineseCalendar parseLunarData(Map<String, ? extends Object> map) {
      StringBuilder logMessage = new StringBuilder();
      logMessage.append("parseLunarData(), map = ");
      logMessage.append(map);
      logMessage.toString();

      Date date;
      try {
         // A missing date yields the empty-string default, which fails to parse and so falls back
         // to the current time.
         Date parsed = this.dateFormat.parse(AppConfig.getString(map, "", "date"));
         long time;
         if (parsed != null) {
            time = parsed.getTime();
         } else {
            time = 0L;
         }

         date = new Date(time);
      } catch (Throwable e) {
         date = new Date();
      }

      String lunarDate = AppConfig.getString(map, "", "lunarDate");
      String solarTerm = AppConfig.getString(map, "", "solarTerm");
      String eraYear = AppConfig.getString(map, "", "eraYear");
      String eraMonth = AppConfig.getString(map, "", "eraMonth");
      String eraDay = AppConfig.getString(map, "", "eraDay");
      String zodiac = AppConfig.getString(map, "", "zodiac");
      Intrinsics.checkNotNullExpressionValue(lunarDate, "lunarDate");
      Intrinsics.checkNotNullExpressionValue(solarTerm, "solarTerm");
      Intrinsics.checkNotNullExpressionValue(eraYear, "eraYear");
      Intrinsics.checkNotNullExpressionValue(eraMonth, "eraMonth");
      Intrinsics.checkNotNullExpressionValue(eraDay, "eraDay");
      Intrinsics.checkNotNullExpressionValue(zodiac, "zodiac");
      // The constructor takes zodiac before the three era values, a different order from the reads
      // above.
      return new ChineseCalendar(date, lunarDate, solarTerm, zodiac, eraYear, eraMonth, eraDay);
   }

   /**
    * Each key is a date and its value is a nested map of moon fields; unlike parseCarLimits, no
    * date is skipped.
    */
   public final ArrayList<MoonItem> parseMoonData(Map<String, ? extends Object> map) {
      StringBuilder logMessage = new StringBuilder();
      logMessage.append("parseMoonData(), map = ");
      logMessage.append(map);
      logMessage.toString();
      Map emptyEntry = new LinkedHashMap();
      ArrayList<MoonItem> moonItems = new ArrayList<>();

      for (String key : map.keySet()) {
         Date date;
         try {
            Date parsed = this.dateFormat.parse(key);
            long time;
            if (parsed != null) {
               time = parsed.getTime();
            } else {
               time = 0L;
            }

            date = new Date(time);
         } catch (Throwable e) {
            date = new Date();
         }

         Map entry = AppConfig.getMap(map, emptyEntry, key);
         String riseTime = AppConfig.getString(entry, "", "riseTime");
         String setTime = AppConfig.getString(entry, "", "setTime");
         String phaseName = AppConfig.getString(entry, "", "phaseName");
         // phaseValue defaults to the string 0 instead of empty, so a missing phase still yields a
         // numeric-looking value.
         String phaseValue = AppConfig.getString(entry, "0", "phaseValue");
         Intrinsics.checkNotNullExpressionValue(riseTime, "riseTime");
         Intrinsics.checkNotNullExpressionValue(setTime, "setTime");
         Intrinsics.checkNotNullExpressionValue(phaseName, "phaseName");
         Intrinsics.checkNotNullExpressionValue(phaseValue, "phaseValue");
         moonItems.add(new MoonItem(date, riseTime, setTime, phaseName, phaseValue));
      }

      return moonItems;
   }
}
