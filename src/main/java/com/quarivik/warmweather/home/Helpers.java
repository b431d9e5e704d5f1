package com.quarivik.warmweather.home;

import android.view.View;
import android.widget.TextView;

/** Small view helpers the compiled bindings and cards call. */
public final class Helpers {
    private Helpers() {
    }

    /** Checks the view and adapter arguments, then looks the child up (null when absent). */
    public static View findViewChecked(View view, String viewName, Object adapter, String adapterName, int id) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, viewName);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapter, adapterName);
        return view.findViewById(id);
    }

    /** Appends the value and the suffix character and shows the whole text. */
    public static void appendAndSetText(StringBuilder builder, Object value, char suffix, TextView textView) {
        builder.append(value).append(suffix);
        textView.setText(builder.toString());
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    /** Checks the view, then starts the text that appendAndSetText finishes. */
    public static StringBuilder checkedBuilder(TextView textView, String expression) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView, expression);
        return new StringBuilder();
    }

    public static void logError(String message, Throwable e) {
        android.util.Log.e("Helpers", message + e, e);
    }
}
