/*
 * Converts degrees to radians for the moon-phase drawing through Math.toRadians.
 */
package com.quarivik.warmweather.home;

/** Angle conversion for the moon-phase drawing. */
public final class MoonCalculator {
    public double degreesToRadians(double degrees) {
        return Math.toRadians(degrees);
    }
}
