/*
 * Static forwarders to kotlin.jvm.internal.Intrinsics, used from Java where Kotlin would insert
 * its own checks.
 */
package com.quarivik.warmweather.home;

/** Kotlin's null and equality checks under the names this code calls; each hands on to kotlin-stdlib. */
public final class Checks {
    private Checks() {
    }

    public static void checkParamNotNull(Object value, String name) {
        // Throws when value is null, with the parameter name in the message.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkValueNotNull(Object value, String expression) {
        // The same check for a value returned from a call, with the expression text in the
        // message.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static boolean equal(Object first, Object second) {
        // Null-safe: two nulls are equal, and otherwise first.equals(second) decides.
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }

    public static void throwUninitialized(String name) {
        // Always throws UninitializedPropertyAccessException naming the property and never
        // returns.
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(name);
    }
}
