/*
 * Shows one dialog whose spinner, label and buttons all follow the state passed to updateState.
 * Every call resets all of them from that state alone, so calls may come in any order. The shorter
 * overloads pass null listeners and an empty region name. Only the located state closes the dialog
 * by itself.
 */
package com.quarivik.warmweather.home;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.oh.app.R;

/**
 * The first-run locating dialog. States: 0 locating (spinner), 1 located (the city's name; closes
 * itself after a moment), 3 failed (two buttons, Wi-Fi settings and the city manager).
 */
public final class LocationStateDialog extends Dialog {
    public static final int STATE_LOCATING = 0;
    public static final int STATE_LOCATED = 1;
    public static final int STATE_FAILED = 3;

    private final View progressBar;
    private final TextView stateLabel;
    private final Button firstButton;
    private final Button secondButton;

    public LocationStateDialog(Context context) {
        super(context);
        setContentView(R.layout.location_state_dialog);
        // Back presses and outside taps are ignored, so the dialog ends only through dismiss.
        setCancelable(false);
        if (getWindow() != null) {
            // The transparent window background means only the layout's own background shows.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        progressBar = findViewById(R.id.progress_bar);
        stateLabel = findViewById(R.id.tv_state);
        firstButton = findViewById(R.id.btn_first);
        secondButton = findViewById(R.id.btn_second);
    }

    public void updateState(int state) {
        updateState(state, null, null, "");
    }

    public void updateState(int state, View.OnClickListener firstListener, View.OnClickListener secondListener) {
        updateState(state, firstListener, secondListener, "");
    }

    public void updateState(int state, View.OnClickListener firstListener, View.OnClickListener secondListener,
            String regionName) {
        // Any state other than 0, 1 and 3, such as 2, hides the spinner and both buttons and shows
        // the locating text.
        boolean failed = state == STATE_FAILED;
        progressBar.setVisibility(state == STATE_LOCATING ? View.VISIBLE : View.GONE);
        firstButton.setVisibility(failed ? View.VISIBLE : View.GONE);
        secondButton.setVisibility(failed ? View.VISIBLE : View.GONE);
        // Listeners are set in every state, so a hidden button keeps the last listener given, and
        // null clears it.
        firstButton.setOnClickListener(firstListener);
        secondButton.setOnClickListener(secondListener);
        if (state == STATE_LOCATED) {
            stateLabel.setText(getContext().getString(R.string.location_state_located, regionName));
            // Each located call posts its own close 1.5 seconds later; dismissIfShowing skips that
            // close if the dialog is already gone.
            stateLabel.postDelayed(this::dismissIfShowing, 1500L);
        } else {
            stateLabel.setText(failed ? R.string.location_state_failed : R.string.location_state_locating);
        }
    }

    private void dismissIfShowing() {
        if (isShowing()) {
            dismiss();
        }
    }
}
