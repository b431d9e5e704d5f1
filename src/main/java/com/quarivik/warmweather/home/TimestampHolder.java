/*
 * Mutable holder for one long timestamp, which is 0 until a caller assigns it.
 */
package com.quarivik.warmweather.home;

public class TimestampHolder {
   public long timestamp;
}
