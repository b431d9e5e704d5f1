/*
 * Immutable bundle of the retention dialog's texts, a type label and the continue action. Every
 * field is set once in the constructor and never changed.
 */
package com.quarivik.warmweather.home;

import kotlin.jvm.functions.Function0;

/** What the retention dialog shows, its type for the log, and what "continue" runs. */
public final class RestrainAlertInfo {
    public final String type;
    public final String title;
    public final String content;
    public final String okText;
    public final String cancelText;
    /**
     * A kotlin-stdlib no-argument function; the wildcard allows any return type.
     */
    public final Function0<?> onContinue;

    public RestrainAlertInfo(String type, String title, String content, String okText, String cancelText,
                             Function0<?> onContinue) {
        this.type = type;
        this.title = title;
        this.content = content;
        this.okText = okText;
        this.cancelText = cancelText;
        this.onContinue = onContinue;
    }
}
