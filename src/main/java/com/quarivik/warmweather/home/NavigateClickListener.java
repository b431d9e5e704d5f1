/*
 * One click listener class serves two buttons. Mode 0 opens the Wi-Fi security scan and mode 1
 * opens the CPU scan, each started from the context of the HomeToolsItem held as holder.
 */
package com.quarivik.warmweather.home;

import android.content.Intent;
import android.view.View;

import com.oh.app.modules.cpucooler.CpuScanActivity;
import com.oh.app.modules.wifisecurity.WifiSecurityScanActivity;

public final class NavigateClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                final HomeToolsItem item = (HomeToolsItem) this.holder;
                item.context.startActivity(new Intent(item.context, WifiSecurityScanActivity.class));
                break;
            }
            case 1: {
                final HomeToolsItem item = (HomeToolsItem) this.holder;
                item.context.startActivity(new Intent(item.context, CpuScanActivity.class));
                break;
            }
            // Any other mode throws NullPointerException, as throw null does in Java.
            default: {
                throw null;
            }
        }
    }

    public NavigateClickListener(int mode, Object holder) {
        this.mode = mode;
        this.holder = holder;
    }

    public final int mode;
    public final Object holder;
}
