/*
 * Drives a full app start under Robolectric against a local weather server. It points AppConfig
 * and NetworkUtils at that server, marks consent as given, saves one city and waits for its
 * weather. It then launches an activity and keeps launching whatever that activity starts, for at
 * most five hops. The last activity's decor view and every showing dialog are printed as an
 * indented tree and drawn into a PNG. The server is stopped in finally, so a failure at any step
 * still frees it.
 */
package com.oh.app;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.oh.app.enter.EnterActivity;
import com.oh.app.repositories.region.Region;
import com.oh.app.server.WeatherServer;
import com.quarivik.warmweather.home.AppConfig;
import com.quarivik.warmweather.home.NetworkUtils;
import com.quarivik.warmweather.home.RegionManager;
import com.quarivik.warmweather.home.WeatherRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The start command (README "Start"): starts the local weather server, launches the manifest's
 * launcher activity (or -Dscreen=<activity class>) through the real Application as a returning
 * user with one saved city, follows the activities it starts, prints the screen reached as it opens
 * (visible views: class, id name, text) and writes it to target/app-start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AppStart {
    /**
     * Configuration must be in place before the launch, because the activities read AppConfig, the
     * consent flag and the saved regions as they start.
     */
    @Test
    public void start() throws Exception {
        WeatherServer server = WeatherServer.start(new File("src/test/resources/weather"), "");
        try {
            // Both module addresses go to the one local server; LinkedHashMap keeps the keys in
            // insertion order.
            Map<String, Object> modules = new LinkedHashMap<>();
            modules.put("ServerAddress", server.url());
            modules.put("StaticMapAddress", server.url());
            // Wrapped under "Application" so a lookup through Application, then Modules, finds the
            // addresses. Map.of's result is copied into a LinkedHashMap, which unlike Map.of's
            // immutable map accepts later puts.
            AppConfig.config.put("Application", new LinkedHashMap<>(Map.of("Modules", modules)));
            // The speed test's download and ping targets are pointed at the local server and
            // loopback, so no outside host is contacted.
            NetworkUtils.downloadUrls = Collections.singleton(server.url() + "/speedtest/download");
            NetworkUtils.pingHost = "127.0.0.1";
            Application app = RuntimeEnvironment.getApplication();
            // Fine location is granted before any activity exists, as for a user who has already
            // allowed it.
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
            // With consent already recorded, EnterActivity takes the splash path instead of
            // showing the consent dialog.
            EnterActivity.prefs.putFlag(EnterActivity.PREF_KEY_PRIVACY_AGREED, true);
            Region city = new Region("101010100", "100000", "Beijing", "Beijing", 0, "Beijing,Beijing,China");
            // The city is saved and its weather fetched before launch, so the first screen finds
            // both already present.
            RegionManager.addRegion(city);
            load(city.code);

            String screen = System.getProperty("screen", "");
            // With no -Dscreen property the manifest's launcher intent is used; otherwise the
            // named class is started directly.
            Intent intent = screen.isEmpty()
                    ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                    : new Intent(app, Class.forName(screen));
            Activity activity = launch(intent);
            // Each hop first drains the main looper. On the splash it also advances the clock by
            // SPLASH_MILLIS, because the splash posts its next start with that delay. The loop
            // stops after five hops even if activities keep starting others.
            for (int hop = 0; hop < 5; hop++) {
                shadowOf(Looper.getMainLooper()).idle();
                if (activity instanceof EnterActivity) { // the splash waits before it moves on
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(EnterActivity.SPLASH_MILLIS));
                }
                Intent next = shadowOf(activity).getNextStartedActivity();
                // launch needs an explicit class name, so an intent with no component ends the
                // walk instead of being started.
                if (next == null || next.getComponent() == null) {
                    break;
                }
                activity = launch(next);
            }
            View decor = activity.getWindow().getDecorView();
            writePng(decor, new File("target/app-start.png"));
            System.out.println("Screen: " + activity.getClass().getName());
            print(decor, 1);
            // Dialogs are listed after the activity tree, each under its own heading; dialogs
            // already dismissed are skipped.
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing()) {
                    System.out.println("Dialog: " + dialog.getClass().getName());
                    print(dialog.getWindow().getDecorView(), 1);
                }
            }
        } finally {
            server.stop();
        }
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        // The class comes from the intent's component name, so only explicit intents can be passed
        // here. setup() runs the activity through create, start and resume until it is visible.
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void load(String code) throws InterruptedException {
        // A one-element array serves as a mutable flag the lambda can set while the variable
        // itself stays effectively final.
        boolean[] loaded = new boolean[1];
        WeatherRepository.Builder builder = new WeatherRepository.Builder();
        builder.load(code, () -> loaded[0] = true);
        // Polls at most 500 times with a 10 ms sleep, about 5 s plus looper time. Each round idles
        // the main looper so callbacks posted to it can run. On timeout it moves on without
        // failing.
        for (int i = 0; i < 500 && !loaded[0]; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Released whether or not loading finished.
        builder.release();
    }

    private static void print(View view, int depth) {
        // A view that is hidden or has no visible rectangle is skipped together with its whole
        // subtree, because the method returns before recursing.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // Two spaces of indent per depth level. The root is printed at depth 1, so it is indented
        // under the "Screen:" line.
        StringBuilder line = new StringBuilder("  ".repeat(depth)).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException noName) {
                line.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Newlines become spaces, so each view stays on one output line.
            line.append(" \"").append(((TextView) view).getText().toString().replace('\n', ' ')).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), depth + 1);
            }
        }
    }

    private static void writePng(View decor, File file) throws Exception {
        // Sized from the display metrics of the test's qualifiers: 360 by 640 dp at xxhdpi, a
        // density of 3, gives 1080 by 1920 pixels.
        int width = decor.getResources().getDisplayMetrics().widthPixels;
        int height = decor.getResources().getDisplayMetrics().heightPixels;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The bitmap is filled with white first, so areas the views leave transparent come out
        // white instead of clear.
        canvas.drawColor(Color.WHITE);
        // The decor is measured and laid out explicitly at the full screen size before drawing, so
        // the image does not depend on whatever layout pass Robolectric ran last.
        decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, width, height);
        decor.draw(canvas);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                View view = dialog.getWindow().getDecorView();
                WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                // A width or height of -1 is MATCH_PARENT, which fills that axis exactly. Any
                // other value lets the dialog take at most the screen size.
                view.measure(View.MeasureSpec.makeMeasureSpec(width, params.width == -1 ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST),
                        View.MeasureSpec.makeMeasureSpec(height, params.height == -1 ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST));
                view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
                // save and restore keep one dialog's translation from shifting the next one.
                canvas.save();
                // Centers the dialog on the screen. For example, a dialog measured 900 wide on a
                // 1080 screen is shifted right by 90 pixels.
                canvas.translate((width - view.getMeasuredWidth()) / 2f, (height - view.getMeasuredHeight()) / 2f);
                view.draw(canvas);
                canvas.restore();
            }
        }
        // Creates the target directory when it is missing, so the stream can open.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("PNG: " + file.getPath());
    }
}
