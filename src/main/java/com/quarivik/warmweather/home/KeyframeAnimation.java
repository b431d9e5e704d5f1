/*
 * keyframes is a raw List fixed at construction; interpolate maps a progress within one keyframe
 * to a value.
 */
package com.quarivik.warmweather.home;

import java.util.List;

/** An animation over keyframes; subclasses give the value between a keyframe's start and end. */
public abstract class KeyframeAnimation {
    public final List keyframes;

    public KeyframeAnimation(List keyframes) {
        this.keyframes = keyframes;
    }

    public abstract Object interpolate(Keyframe keyframe, float progress);
}
