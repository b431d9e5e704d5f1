/*
 * Holds one video's title, image, link and publish date as given, fixed after construction.
 */
package com.quarivik.warmweather.home;

/** A weather video of the videos document. */
public final class VideoItem {
    public final String title;
    public final String image;
    public final String url;
    public final String publishDate;

    public VideoItem(String title, String image, String url, String publishDate) {
        this.title = title;
        this.image = image;
        this.url = url;
        this.publishDate = publishDate;
    }
}
