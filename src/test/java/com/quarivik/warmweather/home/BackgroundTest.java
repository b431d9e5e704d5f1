/*
 * Starts the app's ":service" process under Robolectric with a saved region and a local
 * WeatherServer, then drives its background features through broadcasts and shadows. A screen-off
 * launches the lock screen, and unlocking broadcasts the dismissal action, which feeds both the
 * local-push notifier and the weather pop-up. Other tests check the home widget's drawn bitmap and
 * the sync account and SyncService binder set up at app start. Counters live in statics and
 * AppStorage files that outlive a test, so startService resets the notifier's values, and tearDown
 * restores the config map and the process name.
 */
package com.quarivik.warmweather.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SyncResult;
import android.graphics.drawable.BitmapDrawable;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.oh.app.R;
import com.oh.app.common.KeyguardDismissActivity;
import com.oh.app.main.MainActivity;
import com.oh.app.modules.appwidget.WidgetViewProvider;
import com.oh.app.modules.externalAlert.ExternalAlertWeatherActivity;
import com.oh.app.modules.smartlocker.screen.HeaderView;
import com.oh.app.modules.smartlocker.screen.SmartLockerActivity;
import com.oh.app.repositories.region.Region;
import com.oh.app.repositories.region.Regions;
import com.oh.app.server.WeatherServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowApplication;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** The background jobs from the app's start: lock screen, charging lock, local push, pop-up, widget, sync. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {
    static final String CODE = WeatherRepositoryTest.CODE;
    /**
     * The lock screen broadcasts this action on unlock, and the push and pop-up paths listen for
     * it.
     */
    static final String DISMISSED = "app.intent.action.SMART_LOCKER_DISMISSED_2";
    private final Application app = RuntimeEnvironment.getApplication();
    private WeatherServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
        AppConfig.config = new LinkedHashMap<>();
        ShadowApplication.setProcessName(app.getPackageName());
    }

    /** Saves Springfield, points the app at the local server and starts the ":service" process. */
    private void startService(Map<String, Object> localPush) throws Exception {
        Regions regions = new Regions();
        regions.list.add(new Region(CODE, CODE, "Springfield", "Springfield", 0, "Springfield"));
        // The region list is saved before onCreate, so the service process finds Springfield when
        // it starts.
        RegionManager.saveRegions(regions);
        WeatherRepository.service = null;
        WeatherRepository.regionWeather = new LinkedHashMap<>();
        server = WeatherRepositoryTest.startServer("key");
        // The existing Modules map is copied so its other settings stay, and only LocalPush is
        // replaced per test.
        Map<String, Object> modules = new LinkedHashMap<>(((Map<String, Map<String, Object>>) AppConfig.config.get("Application")).get("Modules"));
        modules.put("LocalPush", localPush);
        AppConfig.config.put("Application", Map.of("Modules", modules));
        // The notifier's storage is a static of the first test's application: start it afresh.
        LocalPushNotifier.prefs.putInt(LocalPushNotifier.buildNotificationTag(Calendar.getInstance().get(Calendar.AM_PM)), 0);
        // A last-push time of 0 keeps the interval check from blocking the first push, and the
        // enable flag stands for the app's own setting.
        LocalPushNotifier.prefs.putLong("MMKV_KEY_LAST_PUSH", 0L);
        LocalPushNotifier.prefs.putBoolean("MMKV_KEY_ENABLE", true);
        // The ":service" suffix makes onCreate take the service-process path. tearDown puts the
        // plain package name back.
        ShadowApplication.setProcessName(app.getPackageName() + ":service");
        app.onCreate();
        // Tests start only once the region's weather is cached.
        WeatherRepositoryTest.await(() -> WeatherRepository.getWeather(CODE) != null);
    }

    /**
     * One window from 00:00:00 to 23:59:59 contains any time the test runs.
     */
    private static Map<String, Object> wholeDay() {
        return Map.of("Enable", true, "TimeScope", new ArrayList<>(List.of(Map.of(
                "From", Map.of("Hour", 0, "Minute", 0, "Second", 0),
                "To", Map.of("Hour", 23, "Minute", 59, "Second", 59)))));
    }

    private Intent screenOff() {
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        // This returns null when the screen-off started nothing, which the first test's last check
        // relies on.
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * A plugged value of 0 means unplugged, and the level is out of a scale of 100, so 80 reads as
     * 80%.
     */
    private void battery(int plugged, int level) {
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100));
    }

    private static void tick(HeaderView header, boolean done) throws InterruptedException {
        // This polls for up to 300 × 10 ms, about 3 s, until the header's timer matches done. With
        // done true it waits for the timer to become null.
        for (int i = 0; i < 300 && (header.timer == null) != done; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void screenOffShowsTheLockScreenWithTheTimeAndUnlockSendsTheDismissal() throws Exception {
        startService(Map.of());
        // Unplugged at 50%, so the screen-off intent carries the charging extra as false.
        battery(0, 50);
        Intent intent = screenOff();
        assertEquals(SmartLockerActivity.class.getName(), intent.getComponent().getClassName());
        assertFalse(intent.getBooleanExtra(SmartLockerActivity.EXTRA_CHARGING, true));
        ActivityController<SmartLockerActivity> controller = Robolectric.buildActivity(SmartLockerActivity.class, intent).setup();
        SmartLockerActivity locker = controller.get();
        HeaderView header = locker.findViewById(R.id.header_view);
        String now = new SimpleDateFormat("HH:mm\nEEE, MMM d", Locale.getDefault()).format(new Date());
        // The header fills asynchronously, so this polls for up to about 3 s before comparing it
        // with the time and date.
        for (int i = 0; i < 300 && header.getText().length() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(now, header.getText().toString());
        assertEquals(View.GONE, locker.findViewById(R.id.tv_charging).getVisibility());

        // Unlock finishes the lock screen and sends DISMISSED as the newest broadcast. After an
        // idle, that broadcast starts the weather pop-up.
        locker.findViewById(R.id.btn_unlock).performClick();
        assertTrue(locker.isFinishing());
        assertEquals(DISMISSED, shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1).getAction());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ExternalAlertWeatherActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        controller.pause().stop().destroy();
        // Destroying the activity stops the header's timer, so the poll waits for it to clear.
        tick(header, true);
        assertTrue(header.stopped);
        assertNull(header.timer);

        // Both lock flags off: a screen off shows nothing.
        AppStorage.Companion.create("screen_lock").putBoolean("IS_SCREEN_LOCK_OPENED", false);
        // The device is plugged in before the charging-lock flag is cleared, so the charging path
        // is the one checked and it shows nothing either.
        battery(1, 50);
        AppStorage.Companion.create("screen_lock").putBoolean("MMKV_KEY_IS_CHARGING_LOCK_OPENED", false);
        assertNull(screenOff());
    }

    @Test
    public void screenOffWhilePluggedShowsTheChargeAndAnAd() throws Exception {
        startService(Map.of());
        // With the screen lock off but the device plugged in, the charging lock still opens with
        // the charging extra set.
        AppStorage.Companion.create("screen_lock").putBoolean("IS_SCREEN_LOCK_OPENED", false);
        battery(2, 80);
        Intent intent = screenOff();
        assertTrue(intent.getBooleanExtra(SmartLockerActivity.EXTRA_CHARGING, false));
        ActivityController<SmartLockerActivity> controller = Robolectric.buildActivity(SmartLockerActivity.class, intent).setup();
        SmartLockerActivity locker = controller.get();
        TextView charging = locker.findViewById(R.id.tv_charging);
        assertEquals(View.VISIBLE, charging.getVisibility());
        assertEquals("Charging 80%", charging.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        View container = locker.findViewById(R.id.ad_container);
        assertEquals(android.graphics.Color.WHITE, ((android.graphics.drawable.ColorDrawable) container.getBackground()).getColor());
        // The first display counts one ad chance and no view. The second screen-off, delivered
        // through newIntent, counts the view.
        assertEquals(1, locker.adAnalytics.chanceCount);
        assertEquals(0, locker.adAnalytics.viewCount);

        controller.newIntent(screenOff());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, locker.adAnalytics.viewCount);
        controller.pause().stop().destroy();
        // Destroying the activity empties the ad view.
        assertEquals(0, locker.adView.getChildCount());
    }

    @Test
    public void headerTapOpensTheMainPageThroughTheKeyguardDismissal() throws Exception {
        startService(Map.of());
        SmartLockerActivity locker = Robolectric.buildActivity(SmartLockerActivity.class, screenOff()).setup().get();
        // A header tap starts the keyguard-dismiss activity first and then MainActivity with the
        // "MainPage" extra, and finishes the lock screen.
        locker.findViewById(R.id.header_view).performClick();
        Intent keyguard = shadowOf(app).getNextStartedActivity();
        assertEquals(KeyguardDismissActivity.class.getName(), keyguard.getComponent().getClassName());
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("MainPage", main.getStringExtra("EXTRA_KEY_JUMP_TO_MODULE"));
        assertTrue(locker.isFinishing());

        KeyguardDismissActivity dismiss = Robolectric.buildActivity(KeyguardDismissActivity.class, keyguard).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        // On an insecure keyguard the dismiss activity finishes after one idle. On a secure one it
        // stays open until a further second has passed.
        assertTrue(dismiss.isFinishing());

        shadowOf((android.app.KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setIsKeyguardSecure(true);
        dismiss = Robolectric.buildActivity(KeyguardDismissActivity.class, keyguard).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dismiss.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(dismiss.isFinishing());
    }

    @Test
    public void dismissalPushesTheSlotsWeatherOncePerInterval() throws Exception {
        startService(wholeDay());
        int slot = Calendar.getInstance().get(Calendar.AM_PM);
        String tag = LocalPushNotifier.buildNotificationTag(slot);
        // The tag is "LocalPush-", today's yyyyMMdd and the half-day slot, where AM is 0 and PM is
        // 1.
        assertEquals("LocalPush-" + new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date()) + "-" + slot, tag);
        app.sendBroadcast(new Intent(DISMISSED));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The test waits for the notification the notifier posts under id 860002.
        WeatherRepositoryTest.await(() -> shadowOf(manager).getNotification(860002) != null);
        Notification notification = shadowOf(manager).getNotification(860002);
        // The slot indexes the two-day forecast: AM uses today (0) with "today:", and PM uses
        // tomorrow (1) with "tomorrow:".
        DayForecast day = WeatherRepository.getWeather(CODE).days2Forecast.get(slot);
        assertEquals(app.getString(slot == 0 ? R.string.local_push_am_title : R.string.local_push_pm_title),
                notification.extras.getString(Notification.EXTRA_TITLE));
        String text = notification.extras.getString(Notification.EXTRA_TEXT);
        assertTrue(text, text.startsWith("Springfield " + (slot == 0 ? "today: " : "tomorrow: ")
                + WeatherColors.getColorsByWeatherType(day.dayWeatherType).weatherName + ", "
                + day.minTemperature + "~" + day.maxTemperature + "°C"));
        // One push raises the slot's counter to 1 and records a last-push time.
        assertEquals(1, LocalPushNotifier.prefs.getInt(tag, 0));
        long last = LocalPushNotifier.prefs.getLong("MMKV_KEY_LAST_PUSH", 0L);
        assertTrue(last > 0);

        // A second dismissal inside the interval changes neither the counter nor the timestamp.
        app.sendBroadcast(new Intent(DISMISSED));
        WeatherRepositoryTest.await(() -> true);
        assertEquals(1, LocalPushNotifier.prefs.getInt(tag, 0));
        assertEquals(last, LocalPushNotifier.prefs.getLong("MMKV_KEY_LAST_PUSH", 0L));
    }

    @Test
    public void receiverGatesAndAqiBands() throws Exception {
        startService(Map.of("Enable", false));
        int slot = Calendar.getInstance().get(Calendar.AM_PM);
        String tag = LocalPushNotifier.buildNotificationTag(slot);
        LocalPushReceiver receiver = new LocalPushReceiver();
        Map<String, Object> modules = (Map<String, Object>) ((Map<String, Object>) AppConfig.config.get("Application")).get("Modules");
        Map<String, Object> push = new LinkedHashMap<>(wholeDay());
        // Disabled by config, no window, a window that ends before it starts, a max count reached: no load.
        receiver.onReceive(app, new Intent(DISMISSED));
        push.put("TimeScope", new ArrayList<>());
        modules.put("LocalPush", push);
        receiver.onReceive(app, new Intent(DISMISSED));
        // This window starts at 23:59:59 and ends at 00:00:00, so no time falls inside it.
        push.put("TimeScope", new ArrayList<>(List.of(Map.of("From", Map.of("Hour", 23, "Minute", 59, "Second", 59),
                "To", Map.of("Hour", 0, "Minute", 0, "Second", 0)))));
        receiver.onReceive(app, new Intent(DISMISSED));
        push.putAll(wholeDay());
        push.put("MaxCountAM", 0);
        push.put("MaxCountPM", 0);
        receiver.onReceive(app, new Intent(DISMISSED));
        // Switched off in the app's own settings.
        push.remove("MaxCountAM");
        push.remove("MaxCountPM");
        LocalPushNotifier.prefs.putBoolean("MMKV_KEY_ENABLE", false);
        receiver.onReceive(app, new Intent(DISMISSED));
        WeatherRepositoryTest.await(() -> true);
        assertEquals(0, LocalPushNotifier.prefs.getInt(tag, 0));
        assertEquals(0, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());

        // Band tops are inclusive, so 50 is still the best band and 51 the next. Both -5 and "x"
        // fall to the best band.
        String[] values = {"-5", "x", "50", "51", "100", "101", "150", "151", "200", "201", "300", "301"};
        String[] bands = {"空气优", "空气优", "空气优", "空气良", "空气良", "空气轻度污染", "空气轻度污染",
                "空气中度污染", "空气中度污染", "空气重度污染", "空气重度污染", "空气严重污染"};
        for (int i = 0; i < values.length; i++) {
            assertEquals(values[i], bands[i], LocalPushNotifier.describeAqi(values[i]));
        }
    }

    @Test
    public void dismissalOpensThePopUpForTheHalfDayOncePerHour() throws Exception {
        startService(Map.of());
        app.sendBroadcast(new Intent(DISMISSED));
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ExternalAlertWeatherActivity.class.getName(), intent.getComponent().getClassName());
        boolean am = Calendar.getInstance().get(Calendar.AM_PM) == Calendar.AM;
        // The pop-up's AM/PM extra follows the current half of the day.
        assertEquals(am ? "AM" : "PM", intent.getStringExtra("EXTRA_AM_PM"));
        String counter = "ExternalWeatherAlert-" + new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
        AppStorage prefs = AppStorage.Companion.create("MMKV_FILE_EXTERNAL_ALERT");

        for (String half : new String[]{"AM", "PM"}) {
            // Clearing the last show time keeps the hourly guard from closing each build of the
            // pop-up.
            prefs.putLong("MMKV_KEY_LAST_SHOW_TIME", 0L);
            ExternalAlertWeatherActivity alert = Robolectric.buildActivity(ExternalAlertWeatherActivity.class,
                    new Intent(intent).putExtra("EXTRA_AM_PM", half)).setup().get();
            WeatherAlertBinding binding = alert.binding;
            // AM shows today with forecast index 0, and PM shows tomorrow with index 1 and a date
            // moved on one day.
            boolean today = half.equals("AM");
            DayForecast day = WeatherRepository.getWeather(CODE).days2Forecast.get(today ? 0 : 1);
            Calendar date = Calendar.getInstance();
            date.add(Calendar.DATE, today ? 0 : 1);
            assertEquals(app.getString(today ? R.string.weather_today : R.string.weather_tomorrow), binding.title.getText().toString());
            assertEquals(new SimpleDateFormat("MM月dd日", Locale.getDefault()).format(date.getTime()), binding.date.getText().toString());
            assertEquals(new LunarCalendar(date).getLunarDate(), binding.lunarDate.getText().toString());
            assertEquals(day.minTemperature + "~" + day.maxTemperature + "°", binding.temperature.getText().toString());
            assertEquals(WeatherColorMapper.INSTANCE.getBgColors(day.dayWeatherType).description, binding.weather.getText().toString());
            assertEquals("Springfield", binding.currentRegion.getText().toString());
            assertEquals("优", binding.aqiDesc.getText().toString());
            assertEquals("无降雨", binding.rain.getText().toString());
            assertEquals(app.getString(today ? R.string.check_weather_today : R.string.check_weather_tomorrow), binding.button.getText().toString());
            binding.button.performClick();
            assertTrue(alert.isFinishing());
            Intent main = shadowOf(app).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
            // The button opens MainActivity with an extra naming today or tomorrow.
            assertEquals(today ? "EXTRA_TO_TODAY" : "EXTRA_TO_TOMORROW", main.getStringExtra("EXTRA_KEY_FROM_ALERT"));
        }
        // Both shows are counted under today's counter.
        assertEquals(2, prefs.getInt(counter, 0));

        // Within the hour the pop-up closes at once: no count, no new quiet window.
        long last = prefs.getLong("MMKV_KEY_LAST_SHOW_TIME", 0L);
        // A third build inside the hour finishes before binding, so binding stays null and neither
        // the counter nor the timestamp moves.
        ExternalAlertWeatherActivity again = Robolectric.buildActivity(ExternalAlertWeatherActivity.class, intent).setup().get();
        assertTrue(again.isFinishing());
        assertNull(again.binding);
        assertEquals(2, prefs.getInt(counter, 0));
        assertEquals(last, prefs.getLong("MMKV_KEY_LAST_SHOW_TIME", 0L));
    }

    @Test
    public void widgetShowsTheDrawnWeatherAndOpensTheMainPage() throws Exception {
        startService(Map.of());
        // The widget draws only while this stored flag is on.
        AppStorage.Companion.create("opt_app_widget").putBoolean("IS_APP_WIDGET_VIEW_ENABLED", true);
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(WidgetViewProvider.class, R.layout.app_widget_home_view);
        ImageView content = widgets.getViewFor(id).findViewById(R.id.content_image_view);
        assertNull(content.getDrawable());
        // Until about 2.1 s of idle have passed the image has no drawable, and then it holds a
        // non-empty bitmap.
        WeatherTabTest.idle(2100);
        content = widgets.getViewFor(id).findViewById(R.id.content_image_view);
        assertTrue(content.getDrawable() instanceof BitmapDrawable);
        assertTrue(((BitmapDrawable) content.getDrawable()).getBitmap().getWidth() > 0);
        content.performClick();
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Tapping the widget opens MainActivity with the entry name "appwidget".
        assertEquals("appwidget", main.getStringExtra("EXTRA_KEY_ENTRY_NAME"));
    }

    @Test
    public void appStartAddsTheSyncAccountAndTheSyncServiceAnswers() throws Exception {
        // No startService here: the account comes from the application start that Robolectric runs
        // before each test.
        Account[] accounts = AccountManager.get(app).getAccountsByType("com.oh.app.account");
        assertEquals(1, accounts.length);
        assertEquals(app.getString(R.string.app_name), accounts[0].name);
        assertTrue(ContentResolver.getSyncAutomatically(accounts[0], "com.oh.app.weather_data"));
        // The periodic sync runs every 3600 seconds, that is, hourly.
        assertEquals(3600L, ContentResolver.getPeriodicSyncs(accounts[0], "com.oh.app.weather_data").get(0).period);

        IBinder binder = Robolectric.buildService(SyncService.class).create().get().onBind(new Intent("android.content.SyncAdapter"));
        SyncResult[] reported = {null};
        SyncContext.Stub context = new SyncContext.Stub() {
            {
                // attachInterface registers this stub under the ISyncContext descriptor, so the
                // service side gets this object back locally.
                attachInterface(this, "android.content.ISyncContext");
            }

            @Override
            public void reportSyncResult(SyncResult result) {
                reported[0] = result;
            }

            @Override
            public IBinder asBinder() {
                return this;
            }
        };
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        // The parcel is built by hand in the order the binder reads it: the interface token, the
        // context binder and the authority. Each 1 is AIDL's non-null marker before the Account
        // and before the extras Bundle.
        data.writeInterfaceToken("android.content.ISyncAdapter");
        data.writeStrongBinder(context);
        data.writeString("com.oh.app.weather_data");
        data.writeInt(1);
        accounts[0].writeToParcel(data, 0);
        data.writeInt(1);
        new Bundle().writeToParcel(data, 0);
        data.setDataPosition(0);
        // The call uses transaction code 2, and success is shown by the service reporting a
        // SyncResult back through the context.
        assertTrue(binder.transact(2, data, reply, 0));
        assertNotNull(reported[0]);
    }
}
