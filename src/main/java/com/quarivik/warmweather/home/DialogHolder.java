/*
 * dismiss closes the held dialog only if it is showing, then always drops the reference, so a
 * second call does nothing.
 */
package com.quarivik.warmweather.home;

import android.app.Dialog;

/** Holds the dialog shown while a check runs, so the result can close it. */
public final class DialogHolder {
    public Dialog dialog;

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
