/*
 * Passes every resource through untouched and adds nothing to disk cache keys.
 */
package com.quarivik.warmweather.home;

import android.content.Context;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

// Transformation that keeps source resources unchanged.
public final class IdentityTransformation<T> implements ResourceTransformation<T> {
    /**
     * Shared instance typed with a wildcard, so callers cast it to their resource type.
     */
    public static final ResourceTransformation<?> IDENTITY = new IdentityTransformation<>();

    @Override
    @NonNull
    public ResourceHolder<T> transform(@NonNull Context context, @NonNull ResourceHolder<T> resource, int outWidth, int outHeight) {
        return resource;
    }

    /**
     * Left empty, so keys are unaffected by this transformation.
     */
    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    }
}
