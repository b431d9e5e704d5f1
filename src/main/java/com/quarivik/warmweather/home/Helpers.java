/*
 * Static pass-throughs to MathUtil for checked view lookup, builder creation and error logging.
 * appendAndSetText finishes text started by checkedBuilder or newBuilder. Each forwarding call
 * passes its arguments unchanged.
 */
package com.quarivik.warmweather.home;

import android.view.View;
import android.widget.TextView;

/** Small view helpers the compiled bindings and cards call. */
public final class Helpers {
    private Helpers() {
    }

    public static View findViewChecked(View view, String viewName, Object adapter, String adapterName, int id) {
        return MathUtil.findViewChecked(view, viewName, adapter, adapterName, id);
    }

    /** Appends the value and the suffix character and shows the whole text. */
    public static void appendAndSetText(StringBuilder builder, Object value, char suffix, TextView textView) {
        // The builder is changed in place: a builder holding "Humidity " with value 60 and suffix
        // '%' shows Humidity 60%.
        builder.append(value).append(suffix);
        textView.setText(builder.toString());
    }

    public static StringBuilder newBuilder(String start) {
        return MathUtil.createBuilder(start);
    }

    /** Checks the view, then starts the text that appendAndSetText finishes. */
    public static StringBuilder checkedBuilder(TextView textView, String expression) {
        return MathUtil.newBuilderChecked(textView, expression);
    }

    public static void logError(String message, Throwable e) {
        MathUtil.logError(message, e);
    }
}
