/*
 * Drives the speed-test activity under Robolectric and reads the results back from the dial views,
 * the activity's speed fields, the labels and the Analytics log. setUp turns Analytics on and
 * points NetworkUtils at loopback with no download URLs, so a test that wants a real download must
 * set downloadUrls itself before it builds the activity. runToEnd pumps the main looper until a
 * "speedtest_anim_finished" entry appears, and that entry is the only end signal the tests use.
 * finished and lastLog read the same ShadowLog tag.
 */
package com.oh.app.modules.wifisecurity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.oh.app.R;
import com.oh.app.modules.wifisecurity.view.ArcView;
import com.oh.app.modules.wifisecurity.view.PointerView;
import com.quarivik.warmweather.home.Analytics;
import com.quarivik.warmweather.home.NetworkUtils;
import com.quarivik.warmweather.home.SizeFormatter;
import com.quarivik.warmweather.home.SpeedTestFinishedReporter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import okhttp3.mockwebserver.MockWebServer;

/** Speed test: download readings on the dial, the replayed "upload", the finish report, latency. */
@RunWith(RobolectricTestRunner.class)
public class WifiSpeedTestTest {
    /**
     * Speeds are in bytes per second with binary units, so 15 * MIB / 2 is 7.5 MiB, or 7,864,320
     * bytes.
     */
    private static final long KIB = 1024;
    private static final long MIB = 1024 * KIB;
    /**
     * Only the dial test creates this server, so tearDown shuts it down only when it was set.
     */
    private MockWebServer server;

    @Before
    public void setUp() {
        Analytics.init();
        Analytics.enable();
        // Pinging loopback lets the latency line fill without a network, and the empty URL set
        // leaves the run with nothing to download.
        NetworkUtils.pingHost = "127.0.0.1";
        NetworkUtils.downloadUrls = Collections.emptySet();
    }

    @After
    public void tearDown() throws IOException {
        if (server != null) {
            server.shutdown();
        }
    }

    private static String lastLog() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(Analytics.TAG);
        // When nothing has been logged this returns an empty string, so the caller's equality
        // check fails with a readable message rather than an index error.
        return logs.isEmpty() ? "" : logs.get(logs.size() - 1).msg;
    }

    private static boolean finished() {
        // Any entry with this prefix counts, whatever speed fields follow it.
        return ShadowLog.getLogsForTag(Analytics.TAG).stream()
                .anyMatch(log -> log.msg.startsWith("speedtest_anim_finished"));
    }

    /** Lets the UI thread take the posted updates until the run has reported its end (about 12 s). */
    private static void runToEnd(WifiSecurityTestSpeedActivity activity, Runnable eachStep) throws InterruptedException {
        // 1500 steps of about 20 ms give roughly 30 s before the final assertion fails, well above
        // a normal run. eachStep runs right after each idle, so it sees the views as the latest
        // posted updates left them.
        for (int i = 0; i < 1500 && !finished(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            eachStep.run();
            Thread.sleep(20);
        }
        // A last idle lets updates posted together with the finish entry land before the caller
        // checks the views.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the run reported its end", finished());
    }

    private static String shown(WifiSecurityTestSpeedActivity activity, int num, int unit) {
        // The number and unit labels are joined with one space. The expected side is SizeFormatter
        // output plus "/s", so both must split the same way.
        return ((TextView) activity.findViewById(num)).getText() + " " + ((TextView) activity.findViewById(unit)).getText();
    }

    @Test
    public void dialFollowsDownloadReadingsThenTheReplayedUploadInTheNewColour() throws Exception {
        server = WifiSecurityScanTest.throttledServer();
        // The only download target is the throttled local server, which the later checks expect to
        // give about 1 MiB/s.
        NetworkUtils.downloadUrls = Collections.singleton(server.url("/big.apk").toString());
        WifiSecurityTestSpeedActivity activity = Robolectric.buildActivity(WifiSecurityTestSpeedActivity.class).setup().get();
        ArcView arc = activity.findViewById(R.id.arc_view);
        PointerView pointer = activity.findViewById(R.id.dash_pointer);
        float[] maxDownloadAngle = {0};
        runToEnd(activity, () -> {
            // Readings are taken only while the arc is not yet in the upload colour. In that phase
            // the pointer's rotation must equal its angleOffset plus the arc angle, within 0.001°.
            if (arc.progressColor != 0xFFC6FF02) {
                maxDownloadAngle[0] = Math.max(maxDownloadAngle[0], arc.angle);
                assertEquals(pointer.angleOffset + arc.angle, pointer.getRotation(), 0.001f);
            }
        });
        // about 1 MiB/s sits just above 135°, the start of the 450 KiB-1 MiB segment
        assertTrue(maxDownloadAngle[0] > 135f);
        // A tolerance of 20% of 1 MiB accepts 838,860.8 to 1,258,291.2 bytes per second.
        assertEquals(MIB, activity.downloadSpeed, 0.2 * MIB);
        // The reported download speed must equal the 50th recorded sample, index 49.
        assertEquals(NetworkUtils.downloadSpeeds.get(49).longValue(), activity.downloadSpeed);
        // Upload is the download figure plus a lift of 200 to 300 KiB, that is 204,800 to 307,200
        // bytes per second.
        long lift = activity.uploadSpeed - activity.downloadSpeed;
        assertTrue("upload lift " + lift, lift >= 200 * KIB && lift <= 300 * KIB);
        // Once the run ends, the arc stays in the upload colour.
        assertEquals(0xFFC6FF02, arc.progressColor);
        assertEquals(SizeFormatter.INSTANCE.format(activity.downloadSpeed, true) + "/s",
                shown(activity, R.id.download_speed_num_label, R.id.download_speed_unit_label));
        assertEquals(SizeFormatter.INSTANCE.format(activity.uploadSpeed, true) + "/s",
                shown(activity, R.id.upload_speed_num_label, R.id.upload_speed_unit_label));

        // the dots: those of the segments below the needle's are lit
        int[][] litBySegment = {{150, 3}, {270, 6}, {44, 0}, {225, 5}, {-5, 0}, {320, 0}};
        // Each pair gives an angle and how many of the six dots are lit, with lit at alpha 1 and
        // unlit at 0.3. For example, 150° lights three dots and exactly 270° lights all six, while
        // 44°, -5° and 320° light none.
        for (int[] angleAndLit : litBySegment) {
            arc.setAngle(angleAndLit[0]);
            for (int dot = 0; dot < 6; dot++) {
                assertEquals("angle " + angleAndLit[0] + " dot " + (dot + 1), dot < angleAndLit[1] ? 1f : 0.3f,
                        activity.degreeDotViews.get(dot).getAlpha(), 0.001f);
            }
        }
    }

    @Test
    public void latencyLineShowsTheAverageOfThreePings() throws Exception {
        // No download URL is set, so this run only exercises the ping side.
        WifiSecurityTestSpeedActivity activity = Robolectric.buildActivity(WifiSecurityTestSpeedActivity.class).setup().get();
        TextView stability = activity.findViewById(R.id.stability_title_view);
        // The line starts at 0 ms before any ping result arrives.
        assertEquals("Latency 0 ms", stability.getText().toString());
        int[] updates = {0};
        // The watcher is added after setup, so only changes made during the run are counted.
        stability.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updates[0]++;
            }
        });
        runToEnd(activity, () -> { });
        // one summary line from ping; on the loopback its average is a few ms at most (0 when idle)
        assertEquals(1, updates[0]);
        // The pattern allows one digit only, so any average from 0 to 9 ms passes.
        assertTrue(stability.getText().toString(), stability.getText().toString().matches("Latency \\d ms"));
    }

    @Test
    public void speedMapsOntoTheDialSegmentBySegment() {
        // The activity is built without setup, because only the pure speed-to-angle mapping is
        // called.
        WifiSecurityTestSpeedActivity activity = Robolectric.buildActivity(WifiSecurityTestSpeedActivity.class).get();
        // Segment ends: 450 KiB maps to 135°, 1 MiB to 180°, 5 MiB to 225° and 10 MiB to 270°.
        // Halfway into the first segment, 225 KiB gives 67.5°. Anything past 10 MiB, and the
        // negative -1, pins at 270°.
        long[] speeds = {0, 225 * KIB, 450 * KIB, MIB, 5 * MIB, 15 * MIB / 2, 10 * MIB, 10 * MIB + 1, -1};
        float[] angles = {0f, 67.5f, 135f, 180f, 225f, 247f, 270f, 270f, 270f};
        for (int i = 0; i < speeds.length; i++) {
            assertEquals("speed " + speeds[i], angles[i],
                    WifiSecurityTestSpeedActivity.access$speedToAngle(activity, speeds[i]), 0.001f);
        }
    }

    @Test
    public void reporterLogsEachSpeedInItsMegabyteBand() {
        WifiSecurityTestSpeedActivity activity = Robolectric.buildActivity(WifiSecurityTestSpeedActivity.class).get();
        // Each pair is a download and an upload speed. Exactly 1 MiB still falls in 0-1MB, and one
        // byte more moves to 1-2MB, so band tops are inclusive. 3,000,000 bytes is under 3 MiB and
        // logs 2-5MB, 6 MiB upload logs 5-50MB, and an upload of -1 logs >50MB.
        long[][] speeds = {{0, MIB}, {MIB + 1, 2 * MIB}, {3_000_000, 6 * MIB}, {51 * MIB, -1}};
        String[] bands = {"0-1MB uploadspeed=0-1MB", "1-2MB uploadspeed=1-2MB", "2-5MB uploadspeed=5-50MB",
                ">50MB uploadspeed=>50MB"};
        for (int i = 0; i < speeds.length; i++) {
            activity.downloadSpeed = speeds[i][0];
            activity.uploadSpeed = speeds[i][1];
            // Each invoke appends one log entry, and lastLog reads the newest, so every row is
            // checked against its own report.
            new SpeedTestFinishedReporter(activity).invoke();
            assertEquals("speedtest_anim_finished downloadspeed=" + bands[i], lastLog());
        }
    }
}
