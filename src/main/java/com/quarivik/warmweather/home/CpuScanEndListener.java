/*
 * Runs when the CPU scan animation ends and picks the next screen. Nothing happens if the activity
 * is no longer started. With no scanned items it opens the done page with a CPU cooler title,
 * subtitle and icon. Otherwise it opens CpuDetailActivity marked as coming from the scan and
 * stores the time of this scan. Both branches finish the scanning activity.
 */
package com.quarivik.warmweather.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Intent;

import com.oh.app.R;
import com.oh.app.modules.cpucooler.CpuDetailActivity;
import com.oh.app.modules.cpucooler.CpuScanActivity;
import com.oh.app.modules.donepage.DonePagePreActivity;
import com.oh.app.modules.donepage.DonePageUtils;
import kotlin.jvm.internal.Intrinsics;

public final class CpuScanEndListener extends AnimatorListenerAdapter {
    public final CpuScanActivity activity;

    public CpuScanEndListener(CpuScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Guards against the animation ending after the activity has stopped, so no screen is
        // started from it then.
        if (!this.activity.isStarted)

            return;
        if (this.activity.scannedItems.size() == 0) {
            Activity activity = this.activity;
            DonePageUtils.DoneParam doneParam = new DonePageUtils.DoneParam();
            String title = activity.getString(R.string.cpu_cooler_toolbar_title);
            Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.cpu_cooler_toolbar_title)");


            Intrinsics.checkNotNullParameter(title, "title");
            doneParam.title = title;
            String subtitle = activity.getString(R.string.cpu_result_desc_content);
            Intrinsics.checkNotNullExpressionValue(subtitle, "getString(R.string.cpu_result_desc_content)");


            Intrinsics.checkNotNullParameter(subtitle, "subtitle");
            doneParam.subtitle = subtitle;
            doneParam.icon = 2;
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intrinsics.checkNotNullParameter(doneParam, "doneParam");
            String moduleName = "CpuCooler";
            Intrinsics.checkNotNullParameter(moduleName, "moduleName");
            Intent intent = new Intent(activity, DonePagePreActivity.class);
            intent.addFlags(603979776);
            // The done page gets the parameters and the module name CpuCooler as extras.
            intent.putExtra("EXTRA_KEY_DONE_PAGE_PARAM", doneParam);
            intent.putExtra("EXTRA_KEY_MODULE_NAME", moduleName);
            activity.startActivity(intent);
            // Zero animation ids switch screens with no transition.
            activity.overridePendingTransition(0, 0);
            activity.finish();
        } else {
            this.activity.startActivity(new Intent(this.activity, CpuDetailActivity.class).putExtra("EXTRA_KEY_FROM_SCAN", true));
            this.activity.overridePendingTransition(R.anim.none, R.anim.none);
            this.activity.finish();
            // The timestamp is written only on this branch; finish() does not end the method, so
            // the write still runs after it.
            long currentTimeMillis = System.currentTimeMillis();
            AppStorage preferences = AppStorage.Companion.getPreferences("PREF_FILE_NAME_CPU_COOLER");
            preferences.putLong("PREF_KEY_LAST_SCAN_TIME", currentTimeMillis);
        }
    }
}
