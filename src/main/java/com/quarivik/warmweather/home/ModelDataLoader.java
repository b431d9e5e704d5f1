/*
 * Declares a loader that says through handles whether it takes a model. Through buildLoadData, it
 * returns a LoadRequest pairing a cache key with the fetcher for the wanted width, height and
 * options.
 */
package com.quarivik.warmweather.home;

/** Loads data of type D for a model of type M. */
public interface ModelDataLoader<M, D> {
    LoadRequest<D> buildLoadData(M model, int width, int height, LoadOptions options);

    boolean handles(M model);

    /** The key of a load and the fetcher that gets its data. */
    final class LoadRequest<D> {
        public final ModelKey key;
        public final ResourceFetcher<D> fetcher;

        public LoadRequest(ModelKey key, ResourceFetcher<D> fetcher) {
            this.key = key;
            this.fetcher = fetcher;
        }
    }
}
