package com.quarivik.warmweather.home;

/**
 * Carries the config, request and loader for one image load. All three are fixed at construction.
 */
public class RequestBundle implements ImageLoader.LoadListener {

    public final LoaderConfig config;
    public final RequestSpec request;
    public final ImageLoader loader;

    public RequestBundle(LoaderConfig config, RequestSpec request, ImageLoader loader) {
        this.config = config;
        this.request = request;
        this.loader = loader;
    }
}
