package com.quarivik.warmweather.home;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import java.util.List;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface KeyPathElement {
    void resolveKeyPath(KeyPathSpec keyPath, int depth,
                        List<KeyPathSpec> accumulator, KeyPathSpec currentPartialKeyPath);
    <T> void addValueCallback(T property, @Nullable PropertyValueCallback<T> callback);
}
