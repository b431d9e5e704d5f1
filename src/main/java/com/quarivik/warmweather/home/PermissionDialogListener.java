/*
 * Shared click handler for both buttons of the location dialog; type picks the behaviour.
 */
package com.quarivik.warmweather.home;

import android.view.View;

import androidx.core.app.ActivityCompat;

import com.oh.app.main.MainActivity;

/**
 * The location-permission dialog's buttons: 0 "go" asks for location (request 1002, answered in
 * MainActivity.onRequestPermissionsResult), 1 closes the dialog.
 */
public final class PermissionDialogListener implements View.OnClickListener {
    private final int type;
    private final MainActivity activity;

    public PermissionDialogListener(int type, MainActivity activity) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Every button closes the dialog first, and only type 0 goes on to the request. Any other
        // type just closes.
        activity.dismissDialog();
        if (type == 0) {
            // Fine and coarse location are asked for together in one request.
            ActivityCompat.requestPermissions(activity, new String[]{"android.permission.ACCESS_FINE_LOCATION",
                    "android.permission.ACCESS_COARSE_LOCATION"}, 1002);
        }
    }
}
