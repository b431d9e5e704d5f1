/*
 * Mutable holder for one no-argument action; null until assigned.
 */
package com.quarivik.warmweather.home;

import kotlin.jvm.functions.Function0;

/** Owns the action a ViewTouchListener runs on each touch. */
public class TouchHost {
    public Function0<UnitValue> touchAction;
}
