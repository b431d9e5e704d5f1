/*
 * Content a placement can pick; isValid gates every pick.
 */
package com.quarivik.warmweather.home;

/** A content of a placement; only valid contents are picked. */
public interface PlacementItem extends ShowableContent {
    boolean isValid();
}
