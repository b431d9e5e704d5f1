/*
 * Contract for items that free a held resource when their page is destroyed.
 */
package com.quarivik.warmweather.home;

/** A list item holding something (an ad view) that its page frees when the page goes. */
public interface ReleasableItem {
    void release();
}
