/*
 * Has a single constant, PROTECTED, so no other level can be chosen.
 */
package com.quarivik.warmweather.home;

/** The protection level of a permission rule. */
public enum AccessLevel {
    PROTECTED
}
