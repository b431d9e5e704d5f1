/*
 * Abstract base holding a settable label; getLevel returns AccessLevel.PROTECTED unless a subclass
 * overrides it.
 */
package com.quarivik.warmweather.home;

import androidx.annotation.NonNull;

public abstract class PermissionRule<P, R> {

    public String label;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @NonNull
    public AccessLevel getLevel() {
        return AccessLevel.PROTECTED;
    }

}
