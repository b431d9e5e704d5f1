package com.quarivik.warmweather.home;

/** Handed to ShowableContent.show; the launch flow asks nothing back from the content. */
public final class ContentShowListener {
}
