/*
 * Holds the fields exactly as constructed, all public and mutable. AlarmClickListener reads title
 * and desc for its dialog.
 */
package com.quarivik.warmweather.home;

import java.util.Date;

/** One weather alarm of a region. */
public class AlarmInfo {
    public String title;
    public String type;
    public String level;
    public String desc;
    public Date publishTime;

    public AlarmInfo(String title, String type, String level, String desc, Date publishTime) {
        this.title = title;
        this.type = type;
        this.level = level;
        this.desc = desc;
        this.publishTime = publishTime;
    }
}
