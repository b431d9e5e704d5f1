/*
 * Polls on the given Handler until the app may request package installs, then brings MainActivity
 * forward and, 100 ms later, starts the system installer for apkFile. invoke() starts the polling,
 * which lets the object be passed as a no-argument Kotlin function, and RetryState carries the
 * elapsed polling time across each reposted check.
 */
package com.quarivik.warmweather.home;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;

import com.oh.app.main.MainActivity;
import com.oh.device.support.AppFileProvider;

import java.io.File;

import kotlin.jvm.functions.Function0;

public final class ApkInstallRetry extends FunctionBase implements Function0<UnitValue> {

    public final Handler handler;
    /**
     * Shared millisecond counter; nothing here resets it, so a value already near 60000 leaves
     * fewer checks.
     */
    public final RetryState retryState;
    public final Activity activity;
    public final File apkFile;

    public ApkInstallRetry(Handler handler, RetryState retryState, Activity activity, File apkFile) {
        super(0);
        this.handler = handler;
        this.retryState = retryState;
        this.activity = activity;
        this.apkFile = apkFile;
    }

    @Override
    public UnitValue invoke() {
        scheduleInstallCheck();
        return UnitValue.INSTANCE;
    }

    // Checks once a second, for up to a minute, whether package installs are allowed; then returns
    // to the main screen and opens the APK installer.
    public final void scheduleInstallCheck() {
        handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                int i = retryState.elapsedMillis;
                // While installs are denied, each check adds 1000 ms and reposts itself; starting
                // from 0, the 60th denied check raises elapsedMillis to 60000, fails the < 60000
                // test and ends polling without opening anything.
                if (!activity.getPackageManager().canRequestPackageInstalls()) {
                    retryState.elapsedMillis += 1000;
                    if (retryState.elapsedMillis < 60000) {
                        scheduleInstallCheck();
                        return;
                    }
                    return;
                }
                Intent intentFlags = new Intent(activity, MainActivity.class);
                intentFlags.addFlags(872415232);
                activity.startActivity(intentFlags);
                int i2 = retryState.elapsedMillis;
                // The installer launch is posted 100 ms after MainActivity is started rather than
                // being started in the same message.
                handler.postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        // From API 24 the APK is shared through AppFileProvider.getUri, since
                        // plain file URIs can't be handed to other apps there; older versions use
                        // Uri.fromFile. Either way a failed start is only printed.
                        if (Build.VERSION.SDK_INT >= 24) {
                            try {
                                Intent intent = new Intent("android.intent.action.VIEW");
                                intent.setDataAndType(AppFileProvider.getUri(apkFile), "application/vnd.android.package-archive");
                                intent.addFlags(872415232);
                                intent.addFlags(1);
                                activity.startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            int i2 = retryState.elapsedMillis;
                        } else {
                            try {
                                Intent intent2 = new Intent("android.intent.action.VIEW");
                                intent2.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
                                intent2.addFlags(872415232);
                                intent2.addFlags(1);
                                activity.startActivity(intent2);
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                            int i3 = retryState.elapsedMillis;
                        }
                    }
                }, 100);
            }
        }, 1000);
    }

}
