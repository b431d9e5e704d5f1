package com.quarivik.warmweather.home;

import java.util.Date;

/** Air quality of one day. */
public class AqiItem extends AqiCurrent {
    public Date date;
}
