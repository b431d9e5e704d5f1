/*
 * Runs the action for one tile of a ModulesView, with kind choosing the tile and owner always used
 * as that view; it is a no-argument Kotlin function returning Unit. Each case first checks that
 * the view has an activity and does nothing without one. Kind 3 opens CPU scanning. Kind 1 opens
 * Wi-Fi security scanning, or shows a toast when not on Wi-Fi. Kinds 0, 2, 4 and 5 only record
 * their analytics event. Any kind outside 0 to 5 throws NullPointerException.
 */
package com.quarivik.warmweather.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.oh.app.R;
import com.oh.app.modules.clean.board.ModulesView;
import com.oh.app.modules.cpucooler.CpuScanActivity;
import com.oh.app.modules.wifisecurity.WifiSecurityScanActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ModuleClickListener extends Lambda<Unit> implements Function0<Unit> {
    public final int kind;
    public final Object owner;

    public ModuleClickListener(int kind, Object owner) {
        // Arity 0 tells Kotlin's Lambda base that this function takes no arguments.
        super(0);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Unit invoke() {
        // Stays false unless the active network is found to be Wi-Fi, so a missing service or no
        // active network leads to the toast.
        boolean isWifi = false;
        switch (this.kind) {
            case 0:
                if (((ModulesView) this.owner).getActivity() != null) {
                    Activity activity = ((ModulesView) this.owner).getActivity();
                    Intrinsics.checkNotNull(activity);
                    Intrinsics.checkNotNullParameter(activity, "activity");
                    Analytics.track("mainpage_boostbutton_clicked", null);
                    break;
                }
                break;
            case 1:
                if (((ModulesView) this.owner).getActivity() != null) {
                    Context activity2 = ((ModulesView) this.owner).getActivity();
                    Intrinsics.checkNotNull(activity2);
                    Intrinsics.checkNotNullParameter(activity2, "context");
                    // "connectivity" is Context.CONNECTIVITY_SERVICE; the null check below covers
                    // a context that offers no such service.
                    ConnectivityManager systemService = (ConnectivityManager) activity2.getSystemService("connectivity");
                    if (systemService != null && systemService.getActiveNetworkInfo() != null) {
                        // Fetched a second time, so it is null-checked again before its type is
                        // read.
                        NetworkInfo activeNetworkInfo = systemService.getActiveNetworkInfo();
                        // Network type 1 is Wi-Fi.
                        if (activeNetworkInfo != null && activeNetworkInfo.getType() == 1) {
                            isWifi = true;
                        }
                    }
                    Activity activity3 = ((ModulesView) this.owner).getActivity();
                    if (isWifi) {
                        Intrinsics.checkNotNull(activity3);
                        activity3.startActivity(new Intent(activity3, WifiSecurityScanActivity.class));
                    } else {
                        // Duration 1 is Toast.LENGTH_LONG.
                        Toast.makeText(activity3, R.string.wifi_security_wifi_not_connected_toast, 1).show();
                    }
                    // Recorded whether the scan screen opened or the toast was shown.
                    Analytics.track("mainpage_wifi_security_clicked", null);
                    break;
                }
                break;
            case 2:
                if (((ModulesView) this.owner).getActivity() != null) {
                    Activity activity4 = ((ModulesView) this.owner).getActivity();
                    Intrinsics.checkNotNull(activity4);
                    Intrinsics.checkNotNullParameter(activity4, "activity");
                    Analytics.track("mainpage_virusbutton_clicked", null);
                    break;
                }
                break;
            case 3:
                if (((ModulesView) this.owner).getActivity() != null) {
                    Activity activity5 = ((ModulesView) this.owner).getActivity();
                    Intrinsics.checkNotNull(activity5);
                    activity5.startActivity(new Intent(activity5, CpuScanActivity.class));
                    Analytics.track("mainpage_cpubutton_clicked", null);
                    break;
                }
                break;
            case 4:
                if (((ModulesView) this.owner).getActivity() != null) {
                    Activity activity6 = ((ModulesView) this.owner).getActivity();
                    Intrinsics.checkNotNull(activity6);
                    Intrinsics.checkNotNullParameter(activity6, "activity");
                    Analytics.track("mainpage_batterybutton_clicked", null);
                    break;
                }
                break;
            case 5:
                if (((ModulesView) this.owner).getActivity() != null) {
                    Activity activity7 = ((ModulesView) this.owner).getActivity();
                    Intrinsics.checkNotNull(activity7);
                    Intrinsics.checkNotNullParameter(activity7, "activity");
                    Analytics.track("mainpage_appmanagerbutton_clicked", null);
                    break;
                }
                break;
            default:
                throw null;
        }
        // Returned for every kind from 0 to 5, including when no activity was present.
        return Unit.INSTANCE;
    }
}
