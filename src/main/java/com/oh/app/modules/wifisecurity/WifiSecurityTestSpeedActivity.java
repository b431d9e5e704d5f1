/*
 * Runs a network speed test screen with a rotating dial. onCreate wires the views first, then
 * starts two background tasks on ExecutorHolder.executor. The first task downloads from up to four
 * randomly chosen URLs at once and samples the bytes counted by a network interceptor every 100 ms
 * for five seconds. It then replays those samples through a second set of callbacks. The second
 * task runs the system ping command and reports the average round-trip time. Samples are passed
 * between the two phases through the static NetworkUtils.downloadSpeeds list, and arcView must be
 * set before either task starts, since its accessor throws when it is null.
 */
package com.oh.app.modules.wifisecurity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import kotlin.random.Random;
import com.quarivik.warmweather.home.CollectionsUtil;
import com.quarivik.warmweather.home.NetworkUtils;
import com.quarivik.warmweather.home.SpeedTestFinishedReporter;
import kotlin.jvm.functions.Function0;
import com.quarivik.warmweather.home.LongRange;
import kotlin.jvm.internal.Intrinsics;
import com.quarivik.warmweather.home.UnitValue;
import kotlin.jvm.internal.Lambda;
import com.quarivik.warmweather.home.StatusBarHelper;
import com.quarivik.warmweather.home.Analytics;
import com.quarivik.warmweather.home.Transformer;
import com.quarivik.warmweather.home.BaseActivity;
import com.quarivik.warmweather.home.MathUtil;
import com.quarivik.warmweather.home.CallRunnable;
import com.quarivik.warmweather.home.TrafficInterceptor;
import com.quarivik.warmweather.home.SpeedProgressCallback;
import com.quarivik.warmweather.home.ProgressUiUpdate;
import com.quarivik.warmweather.home.FinishUiUpdate;
import com.quarivik.warmweather.home.PingUiUpdate;
import com.quarivik.warmweather.home.SpeedTextGroup;
import com.quarivik.warmweather.home.ExecutorHolder;
import kotlin.collections.CollectionsKt;
import com.quarivik.warmweather.home.StringUtils;
import com.oh.app.R;
import com.oh.app.modules.wifisecurity.view.ArcView;
import com.oh.app.modules.wifisecurity.view.PointerView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class WifiSecurityTestSpeedActivity extends BaseActivity {
    public final long kilobyte = 1024;
    public final long megabyte = 1024 * kilobyte;
    public ArcView arcView;
    public SpeedTextGroup dashTextGroup;
    public SpeedTextGroup downloadTextGroup;
    public SpeedTextGroup uploadTextGroup;
    public long peakSpeed;
    public long lastSpeed;
    public long downloadSpeed;
    public long uploadSpeed;
    private Handler mainLooperHandler = new Handler();
    public long startTime;
    /**
     * Starts at 1, the segment for angles below 45, so the dots are not touched until the angle
     * first leaves that segment.
     */
    public int currentDegreeIndex = 1;
    /**
     * Holds six dots in order: the view at list position n-1 belongs to dial segment n.
     */
    public final ArrayList<View> degreeDotViews = new ArrayList<>();

    // Maps a speed in bytes per second onto the dial: 0-450 KB, 450 KB-1 MB, 1-5 MB and 5-10 MB each get a segment.
    public static final float access$speedToAngle(WifiSecurityTestSpeedActivity $this, long instanceSpeed) {
        // Example: 3 MB/s is 3145728 bytes, which falls in the 1-5 MB segment, giving 180 +
        // 2097152 * 45 / 4194304 = 202.5 degrees. A negative speed or one above 10 MB matches no
        // range and falls through to 270.
        long slowLimit = 450 * $this.kilobyte;
        if (0 <= instanceSpeed && slowLimit >= instanceSpeed) {
            return (instanceSpeed * 135.0f) / slowLimit;
        } else {
            long oneMegabyte = $this.megabyte;
            if (slowLimit + 1 <= instanceSpeed && oneMegabyte >= instanceSpeed) {
                return (instanceSpeed - slowLimit) * 45.0f / (oneMegabyte - slowLimit) + 135.0f;
            } else {
                long fiveMegabytes = 5 * $this.megabyte;
                if (oneMegabyte + 1 <= instanceSpeed && fiveMegabytes >= instanceSpeed) {
                    return 180.0f + (instanceSpeed - oneMegabyte) * 45.0f / (fiveMegabytes - oneMegabyte);
                } else {
                    long tenMegabytes = 10 * $this.megabyte;
                    if (fiveMegabytes + 1 <= instanceSpeed && tenMegabytes >= instanceSpeed) {
                        // Unlike the other segments, this division is done on longs, so the offset
                        // added to 225 is a whole number of degrees.
                        return 225.0f + (instanceSpeed - fiveMegabytes) * 45 / (tenMegabytes - fiveMegabytes);
                    } else {
                        return 270.0f;
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_security_test_speed);

        // Draws the content under the status bar; the root view is then padded by the status bar
        // height so the toolbar stays below it.
        StatusBarHelper statusBarHelper = StatusBarHelper.create(this);
        statusBarHelper.prepare();
        statusBarHelper.apply();
        ViewGroup rootView = (ViewGroup) this.findViewById(R.id.root_view);
        int statusBarHeight = StatusBarHelper.statusBarHeight;
        rootView.setPadding(0, statusBarHeight, 0, 0);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        degreeDotViews.add(this.findViewById(R.id.degree_dot_view_1));
        degreeDotViews.add(this.findViewById(R.id.degree_dot_view_2));
        degreeDotViews.add(this.findViewById(R.id.degree_dot_view_3));
        degreeDotViews.add(this.findViewById(R.id.degree_dot_view_4));
        degreeDotViews.add(this.findViewById(R.id.degree_dot_view_5));
        degreeDotViews.add(this.findViewById(R.id.degree_dot_view_6));

        View view = this.findViewById(R.id.arc_view);
        // Fails at once with this label if the layout has no arc_view, instead of failing later
        // when the arc is used.
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.arc_view)");
        this.arcView = (ArcView) view;

        this.dashTextGroup = new SpeedTextGroup(
                (TextView) WifiSecurityTestSpeedActivity.this.findViewById(R.id.dash_speed_num_label),
                (TextView) WifiSecurityTestSpeedActivity.this.findViewById(R.id.dash_speed_unit_label)
        );

        this.downloadTextGroup = new SpeedTextGroup(
                (TextView) WifiSecurityTestSpeedActivity.this.findViewById(R.id.download_speed_num_label),
                (TextView) WifiSecurityTestSpeedActivity.this.findViewById(R.id.download_speed_unit_label)
        );

        this.uploadTextGroup = new SpeedTextGroup(
                (TextView) WifiSecurityTestSpeedActivity.this.findViewById(R.id.upload_speed_num_label),
                (TextView) WifiSecurityTestSpeedActivity.this.findViewById(R.id.upload_speed_unit_label)
        );

        final PointerView pointerView = this.findViewById(R.id.dash_pointer);

        // Rotates the pointer and lights up the dots below the current dial segment.
        class SpeedAngleListener extends Lambda implements Transformer {
            @Override
            public Object invoke(Object o) {
                // Receives the dial angle in degrees from ArcView's angle progress listener.
                float index = ((Number) o).floatValue();
                // The pointer's own angleOffset is added so that angle 0 lines up with the start
                // of the arc.
                pointerView.setRotation(pointerView.angleOffset + index);

                // Angles below 0 or at 315 and above match no branch and keep segment 1.
                int degreeIndex = 1;

                if (0 <= index && 45 > index) {
                    degreeIndex = 1;
                } else if (45 <= index && 90 > index) {
                    degreeIndex = 2;
                } else if (90 <= index && 135 > index) {
                    degreeIndex = 3;
                } else if (135 <= index && 180 > index) {
                    degreeIndex = 4;
                } else if (180 <= index && 225 > index) {
                    degreeIndex = 5;
                } else if (225 <= index && 270 > index) {
                    degreeIndex = 6;
                } else if (270 <= index && 315 > index) {
                    degreeIndex = 7;
                }

                // Dot alphas are rewritten only when the angle crosses a segment boundary, not on
                // every angle update.
                if (degreeIndex != currentDegreeIndex) {
                    currentDegreeIndex = degreeIndex;
                    int dotCount = degreeDotViews.size();
                    if (1 <= dotCount) {
                        // Dots below the current segment are fully opaque and the rest are dimmed.
                        // Example: angle 200 gives segment 5, so dots 1-4 get alpha 1 and dots 5-6
                        // get 0.3. Segment 7 lights all six.
                        for (int dot = 1; ; dot++) {
                            if (dot < currentDegreeIndex) {
                                ((View) MathUtil.getElement(dot, -1, degreeDotViews, "degreeDotViews[i - 1]")).setAlpha(1.0f);
                            } else {
                                ((View) MathUtil.getElement(dot, -1, degreeDotViews, "degreeDotViews[i - 1]")).setAlpha(0.3f);
                            }
                            if (dot == dotCount) {
                                break;
                            }
                        }
                    }
                }
                return UnitValue.INSTANCE;
            }

            SpeedAngleListener() {
                super(1);
            }
        }

        ArcView arcViewRef = this.arcView;
        if (arcViewRef == null) {
            Intrinsics.throwUninitializedPropertyAccessException("arcView");
            throw null;
        } else {
            // Registered before the background tasks start, so every angle change from the arc
            // drives the pointer and the dots.
            arcViewRef.setAngleProgressListener(new SpeedAngleListener());
        }

        ExecutorHolder.executor.execute(new Runnable() {
            @Override
            public final void run() {
                try {
                    final class SpeedTickReporter extends Lambda implements Transformer {
                        @Override
                        public Object invoke(Object o) {
                            long instanceSpeed = ((Number) o).longValue();
                            // Progress arrives on the executor thread and is posted to the UI
                            // thread, where ProgressUiUpdate receives this activity and the speed.
                            WifiSecurityTestSpeedActivity.this.runOnUiThread(new ProgressUiUpdate(WifiSecurityTestSpeedActivity.this, instanceSpeed));
                            return UnitValue.INSTANCE;
                        }

                        SpeedTickReporter() {
                            super(1);
                        }
                    }
                    Transformer progressReporter = new SpeedTickReporter();

                    final class SpeedSampler extends Lambda<UnitValue> implements Function0<UnitValue> {
                        @Override
                        public UnitValue invoke() {
                            try {
                                // Pauses before and after FinishUiUpdate so the first phase's end
                                // is shown before the replay begins.
                                Thread.sleep(800L);

                                WifiSecurityTestSpeedActivity.this.runOnUiThread(new FinishUiUpdate(WifiSecurityTestSpeedActivity.this));

                                Thread.sleep(1000L);

                                // Switches the arc colour before the replayed samples start moving
                                // it.
                                WifiSecurityTestSpeedActivity.access$getArcView$p(WifiSecurityTestSpeedActivity.this).setProgressColor(Color.parseColor("#C6FF02"));
                                SpeedProgressCallback progressCallback = new SpeedProgressCallback(WifiSecurityTestSpeedActivity.this);
                                SpeedTestFinishedReporter finishedReporter = new SpeedTestFinishedReporter(WifiSecurityTestSpeedActivity.this);
                                Intrinsics.checkNotNullParameter(progressCallback, "onProgress");
                                Intrinsics.checkNotNullParameter(finishedReporter, "onFinish");

                                // Replays the measured download speeds with a small random offset.
                                for (Long total : NetworkUtils.downloadSpeeds) {
                                    // With 100 ms between steps, replaying the 50 stored samples
                                    // takes about as long as the sampling did.
                                    Thread.sleep(100L);
                                    long randomOffset;
                                    try {
                                        // Adds between 200 KB and 300 KB (204800 to 307200 bytes)
                                        // to each stored sample. A failure from the range is
                                        // rethrown as NoSuchElementException.
                                        randomOffset = CollectionsUtil.random(Random.Default, new LongRange(200 * kilobyte, 300 * kilobyte));
                                    } catch (IllegalArgumentException e) {
                                        throw new NoSuchElementException(e.getMessage());
                                    }
                                    progressCallback.invoke(total + randomOffset);
                                }

                                // Called once, after every stored sample has been replayed.
                                finishedReporter.invoke();
                                return UnitValue.INSTANCE;
                            } catch (Throwable t) {
                                throw rethrow(t);
                            }
                        }

                        SpeedSampler() {
                            super(0);
                        }

                        // Rethrows any throwable without declaring it.
                        private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                            throw (T) thrown;
                        }
                    }
                    // Invoked at the end of this same executor task, so the replay always runs
                    // after sampling and cancellation.
                    Function0 finishReporter = new SpeedSampler();
                    Intrinsics.checkNotNullParameter(finishReporter, "onFinish");

                    Set<String> urlSetOld = NetworkUtils.downloadUrls;
                    Intrinsics.checkNotNullParameter(urlSetOld, "$this$shuffled");
                    List<String> urlList = CollectionsKt.toMutableList(urlSetOld);
                    Collections.shuffle(urlList);
                    // Shuffles the URL set and keeps at most four. With fewer URLs all are used,
                    // and with none no calls start, so every sample is 0.
                    Iterable<String> selectedUrls = CollectionsKt.take(urlList, 4);
                    Collection<Request> requestIterator = new ArrayList<Request>(CollectionsUtil.collectionSizeOrDefault(selectedUrls, 10));
                    for (String url : selectedUrls) {
                        Request request = new Request.Builder().url(url).build();
                        requestIterator.add(request);
                    }

                    // Filled by TrafficInterceptor as the calls read data and summed by the
                    // sampling loop below. This map is the only link between the download threads
                    // and the sampler.
                    HashMap<String, Long> hashMap = new HashMap();
                    TrafficInterceptor interceptor = new TrafficInterceptor(hashMap);
                    // Added as a network interceptor, so it sees each response as it comes off the
                    // network.
                    OkHttpClient okHttpClient = new OkHttpClient.Builder()
                            .addNetworkInterceptor(interceptor).build();

                    Collection<Call> requestList = new ArrayList<Call>(CollectionsUtil.collectionSizeOrDefault(requestIterator, 10));
                    for (Request request : requestIterator) {
                        Call call = okHttpClient.newCall(request);
                        requestList.add(call);
                    }

                    for (Call inner : (ArrayList<Call>) requestList) {
                        // Each call runs on its own thread through CallRunnable, so all downloads
                        // proceed in parallel while this thread samples.
                        new Thread(new CallRunnable(inner)).start();
                    }

                    // Clears the samples from any earlier run, since the replay phase reads this
                    // same static list.
                    NetworkUtils.downloadSpeeds.clear();

                    List<Long> speedSamples = NetworkUtils.downloadSpeeds;
                    // Samples the bytes read so far every 100 ms for five seconds.
                    for (int timeSpentInMs = 1; timeSpentInMs <= 50; timeSpentInMs++) {
                        Thread.sleep(100L);
                        long transferred = 0;
                        for (Long readSize : hashMap.values()) {
                            Intrinsics.checkNotNullExpressionValue(readSize, "readSize");
                            transferred += readSize;
                        }
                        // Total bytes so far divided by elapsed seconds, which is an average since
                        // the start, not the rate over the last tick. Example: 2,000,000 bytes at
                        // tick 10 (1.0 s) gives 2,000,000 bytes per second.
                        long speed = (long) ((((float) transferred) * 1.0f) / (((float) timeSpentInMs) * 0.1f));

                        progressReporter.invoke(speed);

                        speedSamples.add(speed);
                    }

                    // Cancels every download after the last sample so the threads stop reading
                    // data.
                    Iterator cancelIterator = requestList.iterator();
                    while (cancelIterator.hasNext()) {
                        Call cancelItem = (Call) cancelIterator.next();
                        cancelItem.cancel();
                    }

                    finishReporter.invoke();
                } catch (Throwable e) {
                    // Any exception from sleeping or the network ends the task through the
                    // executor rather than being handled here.
                    throw rethrow(e);
                }
            }

            // Rethrows any throwable without declaring it.
            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        });

        TextView stabilityTitleView = (TextView) findViewById(R.id.stability_title_view);

        Intrinsics.checkNotNullExpressionValue(stabilityTitleView, "stabilityTitleView");
        // Shows the stability text formatted with 0 until a ping result arrives.
        String text = getResources().getString(R.string.wifi_security_speed_test_stability_text, 0);
        stabilityTitleView.setText(new SpannableString(text));
        // Runs on the executor alongside the download task, so the ping can report while the dial
        // is moving.
        ExecutorHolder.executor.execute(new Runnable() {
            @Override
            public final void run() {
                final class PingProgressReporter extends Lambda implements Transformer {
                    @Override
                    public Object invoke(Object o) {
                        long pingTime = ((Number) o).longValue();
                        // Posts the ping time in whole milliseconds to the UI through
                        // PingUiUpdate.
                        WifiSecurityTestSpeedActivity.this.runOnUiThread(new PingUiUpdate(WifiSecurityTestSpeedActivity.this, pingTime));
                        return UnitValue.INSTANCE;
                    }

                    PingProgressReporter() {
                        super(1);
                    }
                }
                Transformer reporter = new PingProgressReporter();
                Intrinsics.checkNotNullParameter(reporter, "onProgress");
                Process process = null;
                try {
                    // Sends three echo requests. Only the summary line after them contains "avg",
                    // so at most one value is reported.
                    process = Runtime.getRuntime().exec("ping -c 3 " + NetworkUtils.pingHost);
                    Intrinsics.checkNotNullExpressionValue(process, "p");
                    InputStream inputStream = process.getInputStream();
                    InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                    BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                    while (true) {
                        String readLine = bufferedReader.readLine();
                        if (readLine != null) {
                            // Takes the integer part of the average from the "min/avg/max" summary line.
                            if (StringUtils.contains(readLine, "avg", false, 2)) {
                                // Example: on "rtt min/avg/max/mdev = 12.345/23.456/34.567/4.321
                                // ms", the first "/" after "=" is found and the index moves one
                                // past it. The substring runs up to the next ".", giving "23", so
                                // 23 ms is reported.
                                int i = StringUtils.indexOf(readLine, "/", StringUtils.indexOf(readLine, "=", 0, false, 6), false, 4) + 1;
                                String substring = readLine.substring(i,
                                        StringUtils.indexOf(readLine, ".", i, false, 4));
                                Intrinsics.checkNotNullExpressionValue(substring, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
                                reporter.invoke((long) Integer.parseInt(substring));
                            }
                        } else {
                            // End of the ping output. The finally block still destroys the
                            // process.
                            return;
                        }
                    }
                } catch (Throwable th) {
                } finally {
                    // Ends ping and closes its output, also after a parse error.
                    if (process != null) {
                        process.destroy();
                    }
                }
            }
        });

        // Logged once per onCreate, with no parameters.
        Analytics.logEvent("speedtest_anim_viewed", null);
    }

    /**
     * Used by the background task to reach arcView. It throws if arcView was not assigned, which
     * onCreate does before starting that task.
     */
    public static final ArcView access$getArcView$p(WifiSecurityTestSpeedActivity $this) {
        ArcView arcView = $this.arcView;
        if (arcView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("arcView");
            throw null;
        }
        return arcView;
    }

    /**
     * Same null check as the arcView accessor, applied to dashTextGroup.
     */
    public static final SpeedTextGroup access$getDashTextGroup$p(WifiSecurityTestSpeedActivity $this) {
        SpeedTextGroup dashTextGroup = $this.dashTextGroup;
        if (dashTextGroup == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dashTextGroup");
            throw null;
        }
        return dashTextGroup;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // The toolbar's up button closes the screen. The running tasks are not stopped here.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // Every item, including up, is still passed to the base class.
        return super.onOptionsItemSelected(item);
    }
}
