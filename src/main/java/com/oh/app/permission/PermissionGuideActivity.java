/*
 * Shows its layout, plays the guide animation from the raw resource and closes on any tap of the
 * root view.
 */
package com.oh.app.permission;

import android.os.Bundle;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieCompositionFactory;
import com.oh.app.R;
import com.quarivik.warmweather.home.BaseActivity;
import com.quarivik.warmweather.home.LottieRenderModeSetter;

/**
 * Opened over the system's "install unknown apps" setting: an animation showing which switch to
 * turn on. A tap closes it.
 */
public class PermissionGuideActivity extends BaseActivity {
    public LottieAnimationView lottieView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_guide);
        lottieView = findViewById(R.id.lottie_view);
        // The factory loads the same raw animation as a task. The listener, built with this
        // activity, is handed the composition once loading succeeds.
        LottieCompositionFactory.fromRawRes(this, R.raw.lottie_permission_guide)
                .addListener(new LottieRenderModeSetter(this));
        lottieView.setAnimation(R.raw.lottie_permission_guide);
        lottieView.playAnimation();
        // finish() closes only this screen and leaves whatever lies under it.
        findViewById(R.id.root_view).setOnClickListener(v -> finish());
    }
}
