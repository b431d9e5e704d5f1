/*
 * Builds the home header's clean view from a layout and updates it from scan results. showSize
 * sets the centre label, and when the junk state flips it re-themes the centre button and the
 * header gradient. A repeating animator lets CleanAnimationListener step the shown size. The
 * centre button's first breath, begun on attach, starts the three ripple animators. A tap hands
 * the scan state to the action set through setCleanAction.
 */
package com.quarivik.warmweather.home;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.oh.app.R;
import com.oh.app.modules.clean.center.clean.CenterView;
import com.oh.app.modules.clean.center.clean.RippleView;
import com.oh.app.modules.clean.center.clean.ScanView;
import com.oh.app.view.GradientView;

/**
 * The clean page of the header: ripples, the scan sweep and the centre button. It shows the junk
 * size the scan found, counting up to it, red while there is junk and green when there is none,
 * and colours the header's gradient and labels to match.
 */
public final class CleanViewModel extends FrameLayout {
    public final GradientView gradientView;
    public final TextView descLabel;
    public final TextView detailLabel;
    public RippleView rippleView;
    public ScanView scanView;
    public CenterView centerView;
    public boolean scanStarted;
    public boolean ripplesStarted;
    /**
     * The colour currently applied; showSize compares against it so the theme and gradient change
     * only when the junk state flips.
     */
    public boolean red;
    public long displayedSize;
    public long targetSize;
    /**
     * Starts true, so until it is cleared the description shows the scanning text and the action
     * receives 0.
     */
    public boolean isScanning = true;
    public ValueAnimator sizeAnimator;
    public Transformer cleanAction;

    public CleanViewModel(Context context, GradientView gradientView, TextView descLabel, TextView detailLabel) {
        super(context);
        this.gradientView = gradientView;
        this.descLabel = descLabel;
        this.detailLabel = detailLabel;
        // Inflates straight into this FrameLayout (attach true), so the child ids below are found
        // on this view.
        LayoutInflater.from(context).inflate(R.layout.main_home_clean_view, this, true);
        this.rippleView = findViewById(R.id.ripple_view);
        this.scanView = findViewById(R.id.scan_view);
        this.centerView = findViewById(R.id.center_view);

        // A ticker: each frame CleanAnimationListener moves the shown size towards the target.
        this.sizeAnimator = ValueAnimator.ofInt(0, 1000);
        this.sizeAnimator.setDuration(1000L);
        MathUtil.repeatInfinitely(this.sizeAnimator);
        this.sizeAnimator.addUpdateListener(new CleanAnimationListener(this));

        this.centerView.applyTheme(false, false);
        applyGradient();
        // With red still false and a size of 0, this sets the label and the scanning text without
        // re-theming.
        showSize(0L);

        this.centerView.setBreathListener(new CenterView.BreathListener() {
            @Override
            public void onBreath() {
                // The first breath starts the ripples; they repeat on their own.
                if (!ripplesStarted) {
                    ripplesStarted = true;
                    rippleView.breath1Animator.start();
                    rippleView.breath2Animator.start();
                    rippleView.breath3Animator.start();
                }
            }
        });
        this.centerView.setActionListener(new CenterView.ActionListener() {
            @Override
            public void onAction() {
                if (cleanAction != null) {
                    // The action gets 0 while scanning and 1 afterwards; nothing runs until
                    // setCleanAction has been called.
                    cleanAction.invoke(isScanning ? 0 : 1);
                }
            }
        });
        this.scanView.listener = new ScanView.Listener() {
            @Override
            public void onScanStart() {
                centerView.setScanning(true);
            }
        };
    }

    public final void setCleanAction(Transformer action) {
        this.cleanAction = action;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Breathing starts on every attach; the breath listener's flag keeps the ripples from
        // being started again.
        this.centerView.startBreath();
    }

    public final void showSize(long size) {
        this.centerView.titleLabel.setText(Formatter.formatShortFileSize(getContext(), size));
        // Any positive size counts as junk. For example, 2048 after 0 flips to red and re-themes
        // once, while a later 4096 leaves the theme alone.
        boolean nowRed = size > 0;
        if (nowRed != this.red) {
            this.red = nowRed;
            this.centerView.applyTheme(nowRed, true);
            applyGradient();
        }
        // The scanning text takes priority over the result; once scanning is over, a positive size
        // gives the junk-found text and zero gives the phone-clean text.
        this.descLabel.setText(this.isScanning ? R.string.clean_scanning
                : nowRed ? R.string.clean_junk_found : R.string.clean_phone_clean);
    }

    private void applyGradient() {
        Context context = getContext();
        this.gradientView.setColors(
                ContextCompat.getColor(context, red ? R.color.main_scan_view_background_top_red : R.color.main_scan_view_background_top_green),
                ContextCompat.getColor(context, red ? R.color.main_scan_view_background_bottom_red : R.color.main_scan_view_background_bottom_green));
    }
}
