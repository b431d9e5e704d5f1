/*
 * Transform contract: produce a resource for the target width and height, and feed identifying
 * parameters into the disk-cache digest so different transforms are cached separately.
 */
package com.quarivik.warmweather.home;

import android.content.Context;

import java.security.MessageDigest;

/** Transforms a loaded resource and adds itself to the disk cache key. */
public interface ResourceTransformation<T> {
    ResourceHolder<T> transform(Context context, ResourceHolder<T> resource, int outWidth, int outHeight);

    void updateDiskCacheKey(MessageDigest messageDigest);
}
