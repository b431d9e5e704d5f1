/*
 * Counts a displayed size up toward a target on each ValueAnimator frame. Each frame moves
 * host.displayedSize toward host.targetSize by a step chosen from the remaining gap. Once within
 * 500 KiB of the target with scanning ended, it stops the scan views; at the target it cancels the
 * animator. Every frame ends by showing the current value.
 */
package com.quarivik.warmweather.home;

import android.animation.ValueAnimator;

import com.oh.app.modules.clean.center.clean.CenterView;
import com.oh.app.modules.clean.center.clean.ScanView;
import kotlin.jvm.internal.Intrinsics;

public final class CleanAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final CleanViewModel host;

    public CleanAnimationListener(CleanViewModel host) {
        this.host = host;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Step grows with the gap: under 1024 adds 100, under 1048576 adds 4096, under 1073741824
        // adds 4194304, else 4294967296; e.g. a gap of 5000 adds 4096.
        this.host.displayedSize += (this.host.targetSize - this.host.displayedSize < 1024 ? 100L : this.host.targetSize - this.host.displayedSize < 1048576 ? 4096L : this.host.targetSize - this.host.displayedSize < 1073741824 ? 4194304L : 4294967296L);
        // Within 500 * 1024 = 512000 of the target the scan views stop early; the clamp keeps an
        // overshooting step from showing more than the target.
        if (this.host.displayedSize >= this.host.targetSize - 500 * 1024) {
            if (this.host.displayedSize > this.host.targetSize) {
                this.host.displayedSize = this.host.targetSize;
            }
            if (!this.host.isScanning) {
                ScanView scanView = this.host.scanView;
                if (scanView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("scanView");
                    throw null;
                }
                scanView.scanning = false;
                CenterView centerView = this.host.centerView;
                if (centerView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("centerView");
                    throw null;
                }
                centerView.setScanning(false);
            }
        }
        // The animator is cancelled only once isScanning is false; until then it keeps ticking at
        // the target value.
        if (this.host.displayedSize >= this.host.targetSize) {
            this.host.displayedSize = this.host.targetSize;
            if (!this.host.isScanning) {
                ValueAnimator sizeAnimator = this.host.sizeAnimator;
                if (sizeAnimator != null) {
                    sizeAnimator.cancel();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("sizeAnimator");
                    throw null;
                }
            }
        }
        this.host.showSize(this.host.displayedSize);
    }

}
