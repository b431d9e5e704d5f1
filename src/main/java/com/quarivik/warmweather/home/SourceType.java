/*
 * One-value enum; LOCAL is the only source the code can name.
 */
package com.quarivik.warmweather.home;

/** Where loaded data came from. */
public enum SourceType {
    LOCAL
}
