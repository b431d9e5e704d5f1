/*
 * One listener class serves two buttons of EnterActivity, and the action code given at
 * construction picks the behaviour.
 */
package com.quarivik.warmweather.home;

import android.view.View;

import com.oh.app.enter.EnterActivity;

public final class EnterActivityClickListener implements View.OnClickListener {
    public final int action;
    public final Object activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Action 0 enables analytics before it saves consent and moves on; action 1 only closes
        // the screen.
        if (this.action == 0) {
            Analytics.enable();
            ((EnterActivity) this.activity).saveConsent();
            EnterActivity.proceed((EnterActivity) this.activity);
        } else if (this.action == 1) {
            ((EnterActivity) this.activity).finish();
        } else {
            // Any other code throws a NullPointerException, because throw null raises one.
            throw null;
        }
    }

    public EnterActivityClickListener(int action, Object activity) {
        this.action = action;
        this.activity = activity;
    }
}
