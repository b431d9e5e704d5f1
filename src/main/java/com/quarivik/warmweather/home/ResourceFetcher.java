/*
 * Fetcher contract whose Callback receives either the loaded data or the failure.
 */
package com.quarivik.warmweather.home;

/** Gets the data of a load. */
public interface ResourceFetcher<D> {
    interface Callback<D> {
        void onDataReady(D data);

        void onLoadFailed(Exception e);
    }
}
