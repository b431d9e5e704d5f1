package com.quarivik.warmweather.home;

/** One of the two days (tomorrow, the day after) taken from the 15-day forecast. */
public class DayForecast extends DailyForecast {
}
