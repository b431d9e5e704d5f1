/*
 * Dialog with two buttons. "Turn on" opens this app's notification settings and closes the dialog,
 * and "Later" only closes it. settingsIntent picks the settings screen by Android version.
 */
package com.quarivik.warmweather.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.oh.app.R;

/** Asks the user to turn the app's notifications on; "Turn on" opens the system's notification settings. */
public final class RemotePushGuideDialog extends Dialog {
    public RemotePushGuideDialog(Activity activity) {
        super(activity);
        setContentView(R.layout.remote_push_guide_dialog);
        if (getWindow() != null) {
            // Transparent window, so only the layout's own background shows.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        findViewById(R.id.btn_turn_on).setOnClickListener(v -> {
            // Started from the activity, so no new-task flag is needed.
            activity.startActivity(settingsIntent(activity));
            dismiss();
        });
        findViewById(R.id.btn_later).setOnClickListener(v -> dismiss());
    }

    private static Intent settingsIntent(Activity activity) {
        // From API 26 the per-app notification screen exists. Older versions open the app's
        // details page through a package: URI instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        }
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
    }
}
