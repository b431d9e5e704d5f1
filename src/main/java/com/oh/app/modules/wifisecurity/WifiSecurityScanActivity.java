/*
 * Runs the Wi-Fi security scan screen: onCreate sets up a spinning shadow and an 8-second progress
 * animation chained to a 240 ms fade-out, which then opens WifiSecurityDetailActivity and
 * finishes. Without location enabled it asks for coarse location and returns early;
 * onRequestPermissionsResult then starts the scan and the animation. Otherwise the animation is
 * posted to the toolbar and the background scan starts at once. The scan runs a download-speed
 * sample and an ARP table read on two threads and writes their results into static NetworkUtils
 * fields; the animation does not wait for them. Back and the home button show a one-time confirm
 * dialog unless AppConfig disables it.
 */
package com.oh.app.modules.wifisecurity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.quarivik.warmweather.home.AppConfig;
import com.quarivik.warmweather.home.Analytics;
import com.quarivik.warmweather.home.BaseActivity;
import com.quarivik.warmweather.home.RestrainAlertClickListener;
import com.quarivik.warmweather.home.CollectionsUtil;
import com.quarivik.warmweather.home.CommonHelpers;
import com.quarivik.warmweather.home.RestrainAlertInfo;
import com.quarivik.warmweather.home.ExecutorHolder;
import kotlin.jvm.functions.Function0;
import com.quarivik.warmweather.home.HostnameResolver;
import kotlin.collections.CollectionsKt;
import com.quarivik.warmweather.home.NetworkUtils;
import com.quarivik.warmweather.home.CallRunnable;
import com.quarivik.warmweather.home.ScreenUtils;
import com.quarivik.warmweather.home.SizeFormatter;
import com.quarivik.warmweather.home.StatusBarHelper;
import com.quarivik.warmweather.home.StringUtils;
import com.quarivik.warmweather.home.TrafficInterceptor;
import com.quarivik.warmweather.home.UnitValue;
import com.quarivik.warmweather.home.WifiInfoItem;
import com.oh.ad.core.nativead.OhNativeAdManager;
import com.oh.app.R;
import com.oh.app.modules.wifisecurity.view.ScanProgressBar;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class WifiSecurityScanActivity extends BaseActivity {
    public final String logTag = "WifiLog.WifiSecurityScanActivity";

    /**
     * Started either from the Runnable posted in onCreate or from onRequestPermissionsResult,
     * never from both in one launch.
     */
    public ValueAnimator scanningAnimator;
    /**
     * Kept as a field because onRequestPermissionsResult shows or hides it after onCreate has
     * returned.
     */
    public TextView scanningSubtitleView;
    public ImageView rotateView;
    /**
     * Set when the exit dialog is first shown, so a second back press finishes the screen
     * directly.
     */
    public boolean dialogShown;

    public WifiSecurityScanActivity() {
        new Handler();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_wifi_security_scan);
        final StatusBarHelper statusBarHelper = StatusBarHelper.create(this);
        statusBarHelper.apply();
        statusBarHelper.refresh();
        final Toolbar toolbar = findViewById(R.id.toolbar);
        ((ViewGroup) findViewById(R.id.root_view)).setPadding(0, StatusBarHelper.statusBarHeight, 0, 0);
        setSupportActionBar(toolbar);

        // 引用
        final ViewGroup itemArea = findViewById(R.id.wifi_security_scan_item_area);
        final TextView titleView = findViewById(R.id.scanning_title_view);
        final View subtitleView = findViewById(R.id.scanning_subtitle_view);
        scanningSubtitleView = (TextView) subtitleView;
        final ScanProgressBar progressBar = findViewById(R.id.scanning_progress_bar);
        final LottieAnimationView lottieAnimationView = findViewById(R.id.lottie_view);

        final View rotateViewId = findViewById(R.id.shadow_view);
        rotateView = (ImageView) rotateViewId;
        // Turns from 360 to 0 degrees about the view's centre, so it spins counter-clockwise, one
        // full turn every 2000 ms at constant linear speed, repeating without end.
        RotateAnimation rotateAnimation = new RotateAnimation(360, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        LinearInterpolator lin = new LinearInterpolator();
        rotateAnimation.setInterpolator(lin);
        rotateAnimation.setDuration(2000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setFillAfter(true);
        rotateView.setAnimation(rotateAnimation);
        rotateView.animate();


        // Fades the scan views together over 240 ms, with alpha set to 1 minus the fraction; at
        // 120 ms, fraction 0.5, every view is at alpha 0.5.
        final ValueAnimator endAnimator = ValueAnimator.ofFloat(0f, 1f);
        endAnimator.setDuration(240);
        endAnimator.setInterpolator(new LinearInterpolator());
        endAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator it) {
                final float value = it.getAnimatedFraction();
                // Only the item area and the Lottie view are null-checked; the title, subtitle and
                // progress bar are assumed to be in the layout.
                if (itemArea != null) {
                    itemArea.setAlpha(1f - value);
                }
                titleView.setAlpha(1f - value);
                scanningSubtitleView.setAlpha(1f - value);
                progressBar.setAlpha(1f - value);
                if (lottieAnimationView != null) {
                    lottieAnimationView.setAlpha(1f - value);
                }

            }
        });
        endAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(final Animator animation) {
                // Skips the hand-off if the screen is already finishing, for example after the
                // user left through the exit dialog, so the detail screen is not opened behind
                // them.
                if (!isFinishing()) {
                    startActivity(new Intent(WifiSecurityScanActivity.this, WifiSecurityDetailActivity.class));
                    overridePendingTransition(R.anim.wifi_security_fade_in, R.anim.wifi_security_fade_out);
                    Analytics.logEvent("ad_wifisecurity_should_viewed", null);
                    // Finishing after the launch means going back from the detail screen does not
                    // return to this scan.
                    finish();
                }
            }
        });

        // The 0 to 8000 range has no effect on the bar, because ProgressUpdateListener reads only
        // the fraction; the 8000 ms duration sets the pace.
        scanningAnimator = ValueAnimator.ofFloat(0f, 8000f);
        scanningAnimator.setDuration(8000);
        CommonHelpers.setupAnimator(scanningAnimator);
        scanningAnimator.addUpdateListener(new ProgressUpdateListener(progressBar));
        // When the 8-second animation ends, ScanEndListener starts endAnimator, which fades out
        // and then opens the detail screen.
        scanningAnimator.addListener(new ScanEndListener(endAnimator));

        // The early return skips the posted animation, startWifiScan and the ad preload;
        // onRequestPermissionsResult later starts the scan and the animation, but not the preload.
        if (!NetworkUtils.INSTANCE.isLocationEnabled()) {
            final String[] permissionList = {Manifest.permission.ACCESS_COARSE_LOCATION};
            // Request code 0 is not checked when the result arrives.
            ActivityCompat.requestPermissions(this, permissionList, 0);
            return;
        } else {
            scanningSubtitleView.setVisibility(View.VISIBLE);
            scanningSubtitleView.setText(getString(R.string.wifi_security_wifi_scan_wifi_name,
                    NetworkUtils.INSTANCE.getWifiSsid()));
        }

        // Posting defers the animation start to the UI thread's queue after onCreate has returned.
        toolbar.post(new Runnable() {
            @Override
            public final void run() {
                WifiSecurityScanActivity.runScanAnimation(WifiSecurityScanActivity.this);
            }
        });

        // The scan runs alongside the animation; nothing ties the end of the animation to the end
        // of the scan.
        startWifiScan();

        OhNativeAdManager.INSTANCE.preload("NativeInApp", 1);
    }


    @Override
    public void onStop() {
        super.onStop();
        // When restrain dialogs are enabled, any open dialog is dismissed once the screen stops.
        if (!AppConfig.isRestrainDisabled()) {
            dismissDialog();
        }
    }

    /**
     * Static bridge called by the Runnable posted in onCreate.
     */
    public static final void runScanAnimation(WifiSecurityScanActivity activity) {
        activity.startScanAnimation();
    }

    public final void startScanAnimation() {
        scanningAnimator.start();
        // Logs whether location was enabled when the animation started, as "Yes" or "No".
        Analytics.logEvent("wifisecurity_anim_viewed", "location_authority_status",
                NetworkUtils.INSTANCE.isLocationEnabled() ? "Yes" : "No");
    }

    // rethrows checked exceptions without wrapping them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased, so the original Throwable, checked or not, is thrown
        // unchanged; the RuntimeException return type lets callers write throw rethrow(x) and
        // satisfy the compiler.
        throw (T) thrown;
    }

    public final void startWifiScan() {
        ExecutorHolder.executor.execute(new Runnable() {
            @Override
            public final void run() {
                try {
                    // One count per worker thread; each thread counts down exactly once, on
                    // success or on failure, so await below cannot hang on a thread that threw.
                    final CountDownLatch latch = new CountDownLatch(2);

                    // measure download speed
                    new Thread(new Runnable() {
                        @Override
                        public final void run() {
                            try {
                                Function0<UnitValue> onFinish = new Function0<UnitValue>() {
                                    @Override
                                    public final UnitValue invoke() {
                                        latch.countDown();
                                        return UnitValue.INSTANCE;
                                    }
                                };
                                Set<String> urls = NetworkUtils.downloadUrls;
                                List<String> shuffledUrls = CollectionsKt.toMutableList(urls);
                                Collections.shuffle(shuffledUrls);
                                // Picks up to two random URLs; with one URL only one request is
                                // made, and with none readSizes stays empty, so every sample and
                                // the final speed are 0.
                                Iterable<String> pickedUrls = CollectionsKt.take(shuffledUrls, 2);
                                ArrayList<Request> requests =
                                        new ArrayList<>(CollectionsUtil.sizeOrDefault(pickedUrls, 10));
                                for (String url : pickedUrls) {
                                    requests.add(new Request.Builder().url(url).build());
                                }
                                // A concurrent map, because the interceptor fills it from the call
                                // threads while this thread sums it each second.
                                Map<String, Long> readSizes = new ConcurrentHashMap<>();
                                TrafficInterceptor interceptor = new TrafficInterceptor(readSizes);
                                OkHttpClient client = new OkHttpClient.Builder().addNetworkInterceptor(interceptor).build();
                                ArrayList<Call> calls = new ArrayList<>(CollectionsUtil.sizeOrDefault(requests, 10));
                                for (Request request : requests) {
                                    calls.add(client.newCall(request));
                                }
                                for (Call call : calls) {
                                    new Thread(new CallRunnable(call)).start();
                                }
                                // sample the average read rate once per second for eight seconds
                                ArrayList<Long> speeds = new ArrayList<>();
                                for (int i = 1; i <= 8; i++) {
                                    Thread.sleep(1000L);
                                    long total = 0L;
                                    // Each sample is the total so far divided by the elapsed
                                    // seconds: 3,000,000 summed at i = 3 gives 1,000,000 per
                                    // second.
                                    for (Long readSize : readSizes.values()) {
                                        total += readSize;
                                    }
                                    speeds.add(Long.valueOf(total / i));
                                }
                                for (Call call : calls) {
                                    // Cancelling stops the downloads after the eight-second
                                    // window, so later traffic does not count.
                                    call.cancel();
                                }
                                double sum = 0.0;
                                int count = 0;
                                // There are always eight samples here, so speed is their plain
                                // mean; samples of 800, 900 and six of 1000 give 7700 / 8,
                                // truncated to 962.
                                for (Number speed : speeds) {
                                    sum += (double) speed.longValue();
                                    if (++count < 0) {
                                        throw new ArithmeticException("Count overflow has happened.");
                                    }
                                }
                                NetworkUtils.speed = (long) (count == 0 ? Double.NaN : sum / count);
                                // Stores the formatted size of the speed with "/s" appended.
                                NetworkUtils.speedText = CommonHelpers.concat(new StringBuilder(),
                                        SizeFormatter.INSTANCE.format(NetworkUtils.speed, true), "/s");
                                onFinish.invoke();
                            } catch (Throwable thrown) {
                                // A failed measurement still lets the scan finish.
                                latch.countDown();
                            }
                        }
                    }).start();

                    // read the ARP table for devices on the network
                    new Thread(new Runnable() {
                        @Override
                        public final void run() {
                            Function0<UnitValue> onFinish = new Function0<UnitValue>() {
                                @Override
                                public final UnitValue invoke() {
                                    latch.countDown();
                                    return UnitValue.INSTANCE;
                                }
                            };
                            // Cleared first so a rescan does not keep devices from an earlier run.
                            NetworkUtils.devices.clear();
                            try (FileReader fileReader = new FileReader("/proc/net/arp");
                                 BufferedReader reader = new BufferedReader(fileReader)) {
                                // Skips the header row of /proc/net/arp.
                                reader.readLine();
                                String line;
                                while ((line = reader.readLine()) != null) {
                                    // The IP is the text before the space that StringUtils.indexOf
                                    // finds, which is the first column of the ARP row.
                                    String ip = line.substring(0, StringUtils.indexOf(line, " ", 0, false, 6));
                                    // Matches one to five hex pairs that end in a colon, then a
                                    // final pair, for example aa:bb:cc:dd:ee:ff; group 1 is the
                                    // whole address.
                                    Pattern pattern = Pattern.compile("((([0-9,A-F,a-f]{1,2}:){1,5})[0-9,A-F,a-f]{1,2})");
                                    Matcher matcher = pattern.matcher(line);
                                    if (matcher.find()) {
                                        String mac = matcher.group(1);
                                        // Rows whose address is all zeros are skipped and never
                                        // become devices.
                                        if (!"00:00:00:00:00:00".equals(mac)) {
                                            String upperMac = mac.toUpperCase(Locale.US);
                                            // The vendor lookup gets the address in its original
                                            // case, while the stored item gets the upper-case
                                            // form.
                                            String vendor = NetworkUtils.INSTANCE.getManufacturer(mac);
                                            String hostName = "";
                                            try {
                                                // If hostname lookup throws, the device is still
                                                // added, with an empty host name.
                                                hostName = new HostnameResolver(ip).resolve();
                                            } catch (Throwable ignored) {
                                            }
                                            WifiInfoItem item = new WifiInfoItem(ip, upperMac, vendor, hostName);
                                            NetworkUtils.devices.add(item);
                                        }
                                    }
                                }
                            } catch (Throwable ignored) {
                            }
                            // Called after the try block, so the latch is released even when the
                            // ARP file cannot be read.
                            onFinish.invoke();
                        }
                    }).start();

                    // Blocks this executor thread until both workers have counted down; an
                    // interruption or any other throwable is rethrown unchanged through rethrow.
                    latch.await();
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back never leaves at once; it always goes through the exit dialog or finish.
        showExitDialog();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            showExitDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public final void showExitDialog() {
        // The alert's type, "WifiScan", is also the value logged in RestrainAlert_Viewed; the
        // final callback does nothing.
        final RestrainAlertInfo data = new RestrainAlertInfo("WifiScan", "Wi-Fi检测即将完成", "可能存在被蹭网风险，建议继续扫描",
                "继续", "取消", () -> UnitValue.INSTANCE);
        // With restrain alerts disabled, or once the dialog has been shown, the screen finishes
        // without asking again.
        if (AppConfig.isRestrainDisabled() || dialogShown) {
            finish();
        } else {
            dialogShown = true;
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_prevent_back, null);
            TextView titleLabel = (TextView) view.findViewById(R.id.titleLabel);
            TextView contentLabel = (TextView) view.findViewById(R.id.contentLabel);
            Button okButton = (Button) view.findViewById(R.id.okButton);
            Button cancelButton = (Button) view.findViewById(R.id.cancelButton);
            okButton.setText(data.okText);
            cancelButton.setText(data.cancelText);
            titleLabel.setText(data.title);
            contentLabel.setText(data.content);
            ((AppCompatImageView) view.findViewById(R.id.closeImageView))
                    .setOnClickListener(new RestrainAlertClickListener(1, data, this));
            // The ints tell the shared listener which control was clicked: 1 close, 0 ok (continue)
            // and 2 cancel.
            okButton.setOnClickListener(new RestrainAlertClickListener(0, data, this));
            cancelButton.setOnClickListener(new RestrainAlertClickListener(2, data, this));
            Dialog dialog = new Dialog(this);
            dialog.setContentView(view);
            showDialogSafely(dialog);
            // The width is set after the dialog is shown: screen width minus 24 dp, so on a 1080
            // px screen where dpToPx(24) is 72 the dialog is 1008 px wide.
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(ScreenUtils.getScreenWidth() - AppConfig.dpToPx(24),
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            Analytics.logEvent("RestrainAlert_Viewed", "Type", data.type);
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        // Runs whether permission was granted or denied; only the subtitle depends on whether
        // location is now enabled.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (NetworkUtils.INSTANCE.isLocationEnabled()) {
            scanningSubtitleView.setVisibility(View.VISIBLE);
            scanningSubtitleView.setText(getString(R.string.wifi_security_wifi_scan_wifi_name,
                    NetworkUtils.INSTANCE.getWifiSsid()));
        } else {
            scanningSubtitleView.setVisibility(View.GONE);
        }

        // This path starts the animation directly instead of posting it, because the views were
        // already laid out when onCreate returned early.
        startWifiScan();
        startScanAnimation();
    }

}
