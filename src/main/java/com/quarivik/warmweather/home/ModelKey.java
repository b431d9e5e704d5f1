/*
 * Wraps a model as a key. equals and hashCode are not overridden, so two keys match only when they
 * are the same object.
 */
package com.quarivik.warmweather.home;

/** Cache key made from the model itself. */
public class ModelKey {
    public final Object model;

    public ModelKey(Object model) {
        this.model = model;
    }
}
