/*
 * Decides on each launch whether the privacy consent dialog is needed, using a flag in the
 * "PREF_FILE_NAME_ENTER" storage, and then hands off to the main screen. If consent is already
 * stored, onCreate turns analytics on and posts proceed after SPLASH_MILLIS on the main-thread
 * handler. Otherwise the dialog's buttons route through EnterActivityClickListener, and
 * saveConsent stores the flag. proceed is the single exit: it builds the next intent, broadcasts
 * that the splash is over and finishes. onDestroy drops any proceed that is still pending.
 */
package com.oh.app.enter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.oh.app.R;
import com.oh.app.main.MainActivity;
import com.quarivik.warmweather.home.Analytics;
import com.quarivik.warmweather.home.AppStorage;
import com.quarivik.warmweather.home.BaseActivity;
import com.quarivik.warmweather.home.EnterActivityClickListener;

/**
 * The launcher: a splash (with DynamicSplashImageView's festival art). On the first launch it asks
 * for privacy consent (agree: saved, then on; disagree: the app quits); later launches go straight
 * on to MainActivity, or to the intent MainActivity forwarded here (EXTRA_KEY_MAIN_INTENT).
 */
public class EnterActivity extends BaseActivity {
    public static final String PREF_KEY_PRIVACY_AGREED = "PREF_KEY_PRIVACY_AGREED";
    public static final long SPLASH_MILLIS = 1000L;
    public static final AppStorage prefs = AppStorage.Companion.getInstance("PREF_FILE_NAME_ENTER");

    public final Handler handler = new Handler(Looper.getMainLooper());
    /** Consent was given on an earlier launch: only then does the home interstitial follow. */
    public boolean agreedBefore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter);
        // Read once here. saveConsent later writes only the storage, so on the very first launch
        // agreedBefore stays false and the main screen is told so.
        agreedBefore = prefs.getFlag(PREF_KEY_PRIVACY_AGREED);
        if (agreedBefore) {
            Analytics.enable();
            handler.postDelayed(() -> proceed(this), SPLASH_MILLIS);
        } else {
            showConsentDialog();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent current, so a later proceed reads EXTRA_KEY_MAIN_INTENT from the newest
        // intent, not from the one that created the activity.
        setIntent(intent);
    }

    @Override
    protected void onDestroy() {
        // Drops the delayed proceed; without this, leaving during the splash would still start the
        // main screen a second later.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void showConsentDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_privacy_consent, null);
        // The listener gets 0 for agree and 1 for disagree, plus this activity.
        view.findViewById(R.id.btn_agree).setOnClickListener(new EnterActivityClickListener(0, this));
        view.findViewById(R.id.btn_disagree).setOnClickListener(new EnterActivityClickListener(1, this));
        // Not cancelable, so back or a tap outside cannot close the dialog without a choice.
        showDialogSafely(new AlertDialog.Builder(this).setView(view).setCancelable(false).create());
    }

    public void saveConsent() {
        prefs.putFlag(PREF_KEY_PRIVACY_AGREED, true);
    }

    /** Starts the main screen, tells a waiting MainActivity that the splash is done, and closes. */
    public static void proceed(EnterActivity activity) {
        // Does nothing once the activity is finishing, so a late or second call starts no screen
        // and sends no broadcast.
        if (activity.isFinishing()) {
            return;
        }
        Intent mainIntent = activity.getIntent().getParcelableExtra("EXTRA_KEY_MAIN_INTENT");
        // The forwarded intent is copied, so the extras added below do not change the object held
        // in this activity's intent.
        Intent intent = mainIntent != null ? new Intent(mainIntent) : new Intent(activity, MainActivity.class);
        intent.putExtra("EXTRA_KEY_IS_FROM_ENTER", true);
        intent.putExtra("EXTRA_KEY_IS_ENTER_INSTERSTITIAL", activity.agreedBefore);
        activity.startActivity(intent);
        // setPackage limits the broadcast to receivers in this app.
        activity.sendBroadcast(new Intent("ACTION_ENTER_ACTIVITY_FINISHED").setPackage(activity.getPackageName()));
        activity.dismissDialog();
        activity.finish();
    }
}
