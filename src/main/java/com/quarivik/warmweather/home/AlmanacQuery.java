/*
 * Holds a lookup's place and day. AlmanacService.getAlmanac reads only the date.
 */
package com.quarivik.warmweather.home;

import java.util.Date;

/** An almanac lookup: the place and the day. */
public final class AlmanacQuery {
    public final String province;
    public final String city;
    public final Date date;

    public AlmanacQuery(String province, String city, Date date) {
        this.province = province;
        this.city = city;
        this.date = date;
    }
}
