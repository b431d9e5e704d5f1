package com.quarivik.warmweather.home;

/** Builds model loaders. */
public interface ModelDataLoaderFactory<M, D> {
}
