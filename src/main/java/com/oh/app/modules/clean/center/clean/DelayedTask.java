/*
 * One Runnable class covers three CenterView follow-ups chosen by type: 0 animates the release
 * scale to 1.116 over 100 ms, 1 restarts breathing unless the view is pressed again, and 2 calls
 * the action listener if one is set.
 */
package com.oh.app.modules.clean.center.clean;

import androidx.core.view.ViewCompat;

public final class DelayedTask implements Runnable {

    public final int type;
    public final Object target;

    @Override
    public final void run() {
        switch(this.type) {
            case 0:
            ViewCompat.animate((CenterView) this.target).setDuration(100L).scaleX(1.116f).start();
            ViewCompat.animate((CenterView) this.target).setDuration(100L).scaleY(1.116f).start();
            break;
            case 1:
            if (!((CenterView) target).pressed) {
                ((CenterView) target).startBreath();
            }
            break;
            case 2:
                CenterView.ActionListener listener = ((CenterView) target).actionListener;
                if (listener != null) {
                    listener.onAction();
                }
                break;
            default:
                // Any other type reaches throw null, which throws NullPointerException.
                throw null;
        }
    }

    public DelayedTask(int type, Object target) {
        this.type = type;
        this.target = target;
    }
}
