/*
 * Gathers small static helpers for arithmetic, string building and null-checked view access, so
 * callers can share one copy of each small step. Most are a single expression. Several are aliases
 * that forward to another helper, so changing the target changes every alias.
 */
package com.quarivik.warmweather.home;

import kotlin.jvm.internal.Intrinsics;

/** Small outlined arithmetic and text helpers the compiled code calls (R8 outlines). */
public final class MathUtil {
    private MathUtil() {
    }

    /** a * b * c + d */
    public static double multiplyAdd(double a, double b, double c, double d) {
        // Evaluated left to right: a 2, b 3, c 4, d 1 gives 25.
        return a * b * c + d;
    }

    /** sin(a * b + c) * d + e */
    public static double addSineTerm(double a, double b, double c, double d, double e) {
        // The sine argument is in radians; with a 0 and c 0 the result is e.
        return Math.sin(a * b + c) * d + e;
    }

    public static String concat(String first, String second) {
        // Java concatenation writes null as "null", so concat(null, "x") gives "nullx".
        return first + second;
    }

    public static String concatInt(String text, int value) {
        return text + value;
    }

    /**
     * The builder is changed in place and nothing is returned.
     */
    public static void appendParts(StringBuilder builder, String a, String b, String c, String d) {
        builder.append(a).append(b).append(c).append(d);
    }

    public static String appendAndBuild(StringBuilder builder, String a, String b, String c) {
        // The result includes whatever the builder already held, not just a, b and c.
        return builder.append(a).append(b).append(c).toString();
    }

    public static StringBuilder createBuilder(String start) {
        // new StringBuilder(null) throws NullPointerException, so start must not be null.
        return new StringBuilder(start);
    }

    public static StringBuilder newBuilder(String start) {
        return createBuilder(start);
    }

    public static String appendUnit(StringBuilder builder, Object value, String unit) {
        // Returns the whole builder's text: a builder holding "Wind " with value 3 and unit "m/s"
        // gives "Wind 3m/s".
        return builder.append(value).append(unit).toString();
    }

    public static void logError(String message, Throwable e) {
        // The message is joined with the throwable's toString, and the stack trace is logged as
        // well.
        android.util.Log.e("MathUtil", message + e, e);
    }

    public static void repeatInfinitely(android.animation.ValueAnimator animator) {
        // Only the repeat count changes; the repeat mode keeps its current value.
        animator.setRepeatCount(android.animation.ValueAnimator.INFINITE);
    }

    /** list.get(index + offset); message names the element for the failure */
    public static Object checkedGet(int index, int offset, java.util.List<?> list, String message) {
        // A sum out of range throws IndexOutOfBoundsException from the list; index 2 with offset
        // -1 reads element 1.
        return list.get(index + offset);
    }

    public static String appendWithUnit(StringBuilder builder, String value, String unit) {
        return appendUnit(builder, value, unit);
    }

    /** The share of [start, start + width) that value reaches, over n segments. */
    public static float segmentFraction(float value, int start, int width, float n) {
        // Division is done in float, so width 0 gives infinity or NaN rather than an exception,
        // and the result is not clamped. Value 15, start 10, width 10, n 2 gives 0.25, and value 5
        // gives -0.25.
        return (value - start) / width / n;
    }

    public static android.view.View findViewChecked(android.view.View view, String viewName, Object adapter, String adapterName, int id) {
        // Both checks throw before the lookup when view or adapter is null, and the given name
        // appears in the message.
        Intrinsics.checkNotNullParameter(view, viewName);
        Intrinsics.checkNotNullParameter(adapter, adapterName);
        return view.findViewById(id);
    }

    /** A new builder for a text view's text (the view is not read). */
    public static StringBuilder getTextBuilder(android.widget.TextView view, String expression) {
        return new StringBuilder();
    }

    public static StringBuilder textBuilder(android.widget.TextView view, String expression) {
        return getTextBuilder(view, expression);
    }

    public static StringBuilder prepareText(android.widget.TextView view, String expression) {
        return getTextBuilder(view, expression);
    }

    /** Appends the value and its suffix and sets the text. */
    public static void appendWindLevel(StringBuilder builder, String value, char suffix, android.widget.TextView view) {
        // setTextWithSuffix and setWindLevel both forward here, so all three behave exactly like
        // Helpers.appendAndSetText.
        Helpers.appendAndSetText(builder, value, suffix, view);
    }

    public static void setTextWithSuffix(StringBuilder builder, String value, char suffix, android.widget.TextView view) {
        appendWindLevel(builder, value, suffix, view);
    }

    public static void setWindLevel(StringBuilder builder, String value, char suffix, android.widget.TextView view) {
        appendWindLevel(builder, value, suffix, view);
    }

    public static String appendUnit(String value, String unit) {
        // A null value or unit is written as "null".
        return value + unit;
    }

    public static Object getElement(int index, int offset, java.util.List<?> list, String message) {
        return checkedGet(index, offset, list, message);
    }

    public static StringBuilder newBuilderChecked(android.widget.TextView textView, String expression) {
        // Throws when textView is null and puts expression in the message; the view is not
        // otherwise touched.
        Intrinsics.checkNotNullExpressionValue(textView, expression);
        return new StringBuilder();
    }

    public static void appendAndSetText(StringBuilder builder, Object value, char suffix, android.widget.TextView textView) {
        Helpers.appendAndSetText(builder, value, suffix, textView);
    }
}
