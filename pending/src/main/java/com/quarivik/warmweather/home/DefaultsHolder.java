package com.quarivik.warmweather.home;

public final class DefaultsHolder {
   /**
    * One shared style built from a zero byte, reused by every caller.
    */
   public static final IndicatorStyle DEFAULT_STYLE = new IndicatorStyle((byte) 0);
}
