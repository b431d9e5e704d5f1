/*
 * Opens a full-screen window with no title that asks the system to dismiss the keyguard, then
 * closes itself soon after its first frame. A pre-draw listener runs once, checks whether the
 * keyguard is secure, and posts finish on the handler. When the keyguard is not secure it finishes
 * at once, and when it is secure it finishes after one second.
 */
package com.oh.app.common;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class KeyguardDismissActivity extends AppCompatActivity {

    /**
     * The no-argument Handler binds to the looper of the constructing thread, which for an
     * activity is the main thread, so finish runs there.
     */
    public final Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Called before any content is set, which requestWindowFeature requires.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View decorView = window.getDecorView();
        ViewTreeObserver viewTreeObserver = decorView.getViewTreeObserver();
        ViewTreeObserver.OnPreDrawListener onPreDrawListener = new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                View decorView = KeyguardDismissActivity.this.getWindow().getDecorView();

                ViewTreeObserver viewTreeObserver = decorView.getViewTreeObserver();
                // Removing itself first makes the check and the posted finish run for the first
                // draw only.
                viewTreeObserver.removeOnPreDrawListener(this);

                Context context = KeyguardDismissActivity.this;
                boolean keyguardSecure = false;
                // If the lookup throws, keyguardSecure stays false and the activity finishes with
                // no delay.
                try {
                    KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
                    if (keyguardManager != null) {
                        keyguardSecure = keyguardManager.isKeyguardSecure();
                    }
                } catch (Exception e) {

                    e.printStackTrace();
                }
                handler.postDelayed(() -> {

                    KeyguardDismissActivity.this.finish();
                }, keyguardSecure ? 1_000L : 0L);

                // Returning true lets the pending frame draw.
                return true;
            }
        };
        viewTreeObserver.addOnPreDrawListener(onPreDrawListener);
    }

    public static final Companion Companion = new Companion(null);

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
        }

    }
}
