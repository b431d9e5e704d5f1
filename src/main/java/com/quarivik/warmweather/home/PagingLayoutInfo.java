/*
 * Common view of a layout manager's visible positions, orientation and span count, so paging code
 * can work with linear and grid managers alike.
 */
package com.quarivik.warmweather.home;

/** Position, orientation and span queries answered for any layout manager. */
public interface PagingLayoutInfo {
    int findFirstCompletelyVisibleItemPosition();

    int findLastCompletelyVisibleItemPosition();

    int findLastVisibleItemPosition();

    int getOrientation();

    int getSpanCount();
}
