/*
 * A serializable record of one day's driving restriction: date, penalty text, region, remarks,
 * plate list and type description, all public and mutable. Being Serializable lets it travel in an
 * Intent or Bundle, provided every field, plates included, holds serializable values.
 */
package com.quarivik.warmweather.home;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

/** The driving restriction (car limit) of one day. */
public class DrivingRestriction implements Serializable {
    public Date date;
    public String penalty;
    public String region;
    public String remarks;
    public ArrayList plates;
    public String typeDesc;

    public DrivingRestriction(Date date, String penalty, String region, String remarks, ArrayList plates,
            String typeDesc) {
        this.date = date;
        this.penalty = penalty;
        this.region = region;
        this.remarks = remarks;
        this.plates = plates;
        this.typeDesc = typeDesc;
    }
}
