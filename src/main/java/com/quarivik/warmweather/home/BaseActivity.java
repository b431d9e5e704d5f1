package com.quarivik.warmweather.home;

import android.app.Dialog;

import androidx.appcompat.app.AppCompatActivity;

/** The app's activity base: shows one dialog at a time and drops it when the activity goes. */
public class BaseActivity extends AppCompatActivity {
    private Dialog dialog;

    /** Shows the dialog in place of the one showing, unless the activity is finishing. */
    public void showDialogSafely(Dialog newDialog) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        dismissDialog();
        dialog = newDialog;
        newDialog.show();
    }

    public void dismissDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        dismissDialog();
        super.onDestroy();
    }
}
