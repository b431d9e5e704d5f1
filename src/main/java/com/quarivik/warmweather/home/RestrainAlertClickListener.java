/*
 * Click handler whose action code picks one of three responses to a restrain alert, each followed
 * by an Analytics event tagged with the alert's type.
 */
package com.quarivik.warmweather.home;

import android.view.View;

public final class RestrainAlertClickListener implements View.OnClickListener {
    public final int action;
    public final Object alertData;
    public final Object activity;

    @Override
    public final void onClick(View view) {
        // Code 0 dismisses the dialog before running onContinue, 1 only dismisses, 2 finishes the
        // activity; other codes throw NullPointerException through throw null. alertData must be a
        // RestrainAlertInfo and activity a BaseActivity, or the casts throw ClassCastException.
        switch (this.action) {
            case 0:
                ((BaseActivity) this.activity).dismissDialog();

                ((RestrainAlertInfo) this.alertData).onContinue.invoke();

                Analytics.logEvent("RestrainAlert_ContinueButton_Clicked", "Type", ((RestrainAlertInfo) this.alertData).type);
                return;

            case 1:
                ((BaseActivity) this.activity).dismissDialog();

                Analytics.logEvent("RestrainAlert_Closed", "Type", ((RestrainAlertInfo) this.alertData).type);
                return;

            case 2:
                ((BaseActivity) this.activity).finish();

                Analytics.logEvent("RestrainAlert_Canceled", "Type", ((RestrainAlertInfo) this.alertData).type);
                return;

            default:
                throw null;
        }
    }

    public RestrainAlertClickListener(int action, Object alertData, Object activity) {
        this.action = action;
        this.alertData = alertData;
        this.activity = activity;
    }
}
