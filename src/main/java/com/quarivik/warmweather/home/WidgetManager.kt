/*
 * Keeps this app's home-screen widgets showing a weather image drawn from an off-screen layout. On
 * first use, an observer on the IS_APP_WIDGET_VIEW_ENABLED switch is set to post
 * WidgetStateUpdater, and two seconds later WidgetEnabledChecker stores in that switch whether any
 * widget instance exists. WidgetStateUpdater copies the switch into widgetEnabled, registers or
 * unregisters screenReceiver, and refreshes. Broadcasts reach screenReceiver on a background
 * thread, pass a one-second throttle and post BroadcastTask, which refreshes through
 * updateWidgetsIfEnabled. Each refresh updates the shared weather fields, then renders and pushes
 * one bitmap per widget id.
 */
package com.quarivik.warmweather.home

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.ContentObserver
import android.graphics.Bitmap
import android.os.Handler
import android.os.HandlerThread
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.RemoteViews
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.drawToBitmap
import com.oh.app.R
import com.oh.app.main.MainActivity
import com.oh.app.modules.appwidget.WidgetViewProvider
import com.oh.app.view.RobotoMediumTextView

object WidgetManager {

    /**
     * In-memory copy of the widget switch; only WidgetStateUpdater changes it, and both the
     * refresh path and BroadcastTask check it before working.
     */
    private var widgetEnabled = false
    private val cache = Prefs.getPrefs("mmkv_file_widget_manager")

    /**
     * Last weather drawn; updateAllWidgets overwrites these only when a default region with
     * weather exists, otherwise the old values are drawn again.
     */
    private var weatherType = WeatherType.UNKNOWN
    private var highTemp = ""
    private var lowTemp = ""

    /**
     * Bound to the looper of the thread that first touches WidgetManager, so the observer
     * callback, the delayed checker and BroadcastTask all run there.
     */
    private val mainHandler = Handler()

    /**
     * The init block only posts work and must not use widgetHandler directly, because that
     * property is declared below and is still unset while init runs.
     */
    init {
        Prefs.registerObserver(
            "opt_app_widget",
            "IS_APP_WIDGET_VIEW_ENABLED",
            object : ContentObserver(mainHandler) {
                override fun onChange(selfChange: Boolean) {
                    mainHandler.post(WidgetSettingObserver.WidgetStateUpdater)
                }
            })
        // Two seconds after first use, the switch is synced with whether any widget instance
        // exists.
        mainHandler.postDelayed(WidgetEnabledChecker, 2000)
    }

    /**
     * Own background looper for screenReceiver, so its onReceive and throttle check run off
     * mainHandler's thread.
     */
    private val widgetHandler = Handler(
        HandlerThread("WidgetHandlerThread")
            .apply { start() }
            .looper
    )

    /**
     * Refreshes only when both the in-memory flag and the stored switch are on; any Throwable from
     * reading the switch or drawing is caught and dropped.
     */
    fun updateWidgetsIfEnabled() {
        if (!widgetEnabled) {
            return
        }
        try {
            if (Prefs.getPrefs("opt_app_widget")
                    .getBoolean("IS_APP_WIDGET_VIEW_ENABLED", false)) {
                updateAllWidgets()
            }
        } catch (throwable: Throwable) {
            "updateAllWidgetNormal(), e = $throwable"
        }
    }

    private fun updateAllWidgets() {
        RegionManager.getDefaultRegion()?.run {
            WeatherRepository.getWeather(code)?.run {
                // highTemp starts as the current temperature and is replaced by tomorrow's high
                // when days15Forecast has at least two entries. With fewer entries lowTemp keeps its
                // previous value, initially "". If there is no default region or no weather, all
                // three fields keep the values from the last call.
                weatherType = currentWeather?.weatherType ?: WeatherType.UNKNOWN
                highTemp = currentWeather?.temperature ?: ""
                if (days15Forecast.size > 1) {
                    days15Forecast[1].run {
                        highTemp = this.maxTemperature
                        lowTemp = this.minTemperature
                    }
                }
            }
        }

        val context = BaseApplication.context
        val appWidgetManager = AppWidgetManager.getInstance(context)
        appWidgetManager.getAppWidgetIds(
            ComponentName(
                context.packageName,
                WidgetViewProvider::class.java.name
            )
        )?.forEach {
            // Each widget id gets its own RemoteViews from the same layout, holding a freshly
            // drawn bitmap.
            val remoteViews =
                RemoteViews(BaseApplication.context.packageName, R.layout.app_widget_home_view)
            // Layout tuning for the current widget mode
            val widthRatio: Float
            val iconWidthPercent: Float
            val iconVerticalBias: Float
            val titleVerticalBias: Float
            val textSize: Float
            // Only the first matching mode counts, so dark wins if several checks are true; the
            // else branch covers no mode matching.
            when {
                WeatherMode.isDark() -> {
                    widthRatio = 0.81f
                    iconWidthPercent = 0.78f
                    iconVerticalBias = 0f
                    titleVerticalBias = 0.5f
                    textSize = 14f
                }
                WeatherMode.isLight() -> {
                    widthRatio = 0.75f
                    iconWidthPercent = 0.88f
                    iconVerticalBias = 0.18f
                    titleVerticalBias = 1f
                    textSize = 18f
                }
                WeatherMode.isMiddle() -> {
                    widthRatio = 1f
                    iconWidthPercent = 0.8f
                    iconVerticalBias = 0.05f
                    titleVerticalBias = 1f
                    textSize = 14f
                }
                else -> {
                    widthRatio = 0.95f
                    iconWidthPercent = 0.72f
                    iconVerticalBias = 0f
                    titleVerticalBias = 0f
                    textSize = 12f
                }
            }
            val iconResInfo = WeatherMapper.getIconResInfo(weatherType)
            val context = BaseApplication.context
            val displayMetrics = context.resources.displayMetrics
            // Width is a quarter of the screen minus 32 dp, and height follows the mode's ratio:
            // on a 1080 px screen at density 3, width is (1080 - 96) / 4 = 246, and in light mode
            // height is 246 / 0.75 = 328.
            val width = ((displayMetrics.widthPixels - displayMetrics.density * 32) / 4).toInt()
            val height = (width / widthRatio).toInt()
            val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
            val heightMeasureSpec =
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
            // The proxy layout is inflated without a parent, tuned, and drawn into a bitmap that
            // the widget shows in content_image_view.
            val view = LayoutInflater.from(BaseApplication.context)
                .inflate(R.layout.app_widget_home_view_proxy, null, false)
            // A missing view throws NullPointerException naming the resource, which the catch in
            // updateWidgetsIfEnabled swallows.
            val iconImageView = view.findViewById<AppCompatImageView>(R.id.icon_image_view)
                ?: throw NullPointerException(
                    "Missing required view with ID: "
                        .plus(view.resources.getResourceName(R.id.icon_image_view))
                )
            val titleLabel = view.findViewById<RobotoMediumTextView>(R.id.title_label)
                ?: throw NullPointerException(
                    "Missing required view with ID: "
                        .plus(view.resources.getResourceName(R.id.title_label))
                )
            iconImageView.apply {
                setImageResource(iconResInfo.iconRes)
                (layoutParams as ConstraintLayout.LayoutParams).apply {
                    matchConstraintPercentWidth = iconWidthPercent
                    verticalBias = iconVerticalBias
                }.run {
                    layoutParams = this
                }
            }
            titleLabel.apply {
                // Shows high then low, for example "30~22°"; with fewer than two forecast days and
                // no earlier low this reads "25~°".
                text = "${highTemp}~${lowTemp}°"
                setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
                (layoutParams as ConstraintLayout.LayoutParams).apply {
                    verticalBias = titleVerticalBias
                }.run {
                    layoutParams = this
                }
            }
            // drawToBitmap needs a laid-out view, so the view is measured at the exact size above
            // and laid out at the origin first.
            view.measure(widthMeasureSpec, heightMeasureSpec)
            view.layout(0, 0, width, height)
            remoteViews.setImageViewBitmap(
                R.id.content_image_view,
                view.drawToBitmap(Bitmap.Config.ARGB_8888)
            )

            val intent = Intent(BaseApplication.context, MainActivity::class.java).apply {
                putExtra("EXTRA_KEY_JUMP_TO_MODULE", "MainPage")
                addFlags(
                    Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_CLEAR_TOP
                )
            }
            intent.putEntrance("appwidget")
            // Every widget uses request code 201 with FLAG_UPDATE_CURRENT, so they share one
            // PendingIntent whose extras follow the latest intent.
            val pendingIntent = PendingIntent.getActivity(
                BaseApplication.context, 201, intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )

            remoteViews.setOnClickPendingIntent(R.id.content_image_view, pendingIntent)

            appWidgetManager.updateAppWidget(it, remoteViews)
        }
    }

    /**
     * Runs on widgetHandler's thread and posts the real work to mainHandler. The timestamp is
     * written only after a refresh in BroadcastTask, so after a refresh at 10,000 ms a broadcast
     * at 10,800 is dropped and one at 11,200 passes.
     */
    private val screenReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            intent ?: return
            // Ignore broadcasts that arrive within a second of the last refresh
            val last = cache.getLong("LAST_BROADCAST_TIME", 0L)
            if (System.currentTimeMillis() - last <= 1000) {
                return
            }
            mainHandler.post(ScreenStateReceiver.BroadcastTask(intent))
        }
    }

    private object WidgetSettingObserver {
        /**
         * Acts only when the stored switch differs from widgetEnabled, so the receiver is
         * registered once per off-to-on change and unregistered on on-to-off; failures of either
         * call are ignored. It refreshes afterwards whether or not anything changed.
         */
        object WidgetStateUpdater : Runnable {
            override fun run() {
                val enable =
                    Prefs.getPrefs("opt_app_widget").getBoolean("IS_APP_WIDGET_VIEW_ENABLED", false)
                if (enable != widgetEnabled) {
                    widgetEnabled = enable
                    if (enable) {
                        // Screen on and off, unlock, package restart, dialog close and the
                        // repository's data-changed broadcast all lead to a throttled refresh.
                        val filter = IntentFilter().apply {
                            addAction(Intent.ACTION_SCREEN_ON)
                            addAction(Intent.ACTION_SCREEN_OFF)
                            addAction(Intent.ACTION_USER_PRESENT)
                            addAction("android.intent.action.PACKAGE_RESTARTED")
                            addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
                            addAction("weather.repository.ACTION_DATA_CHANGED")
                        }
                        try {
                            BaseApplication.context
                                .registerReceiver(screenReceiver, filter, null, widgetHandler)
                        } catch (throwable: Throwable) {
                        }
                    } else {
                        try {
                            BaseApplication.context.unregisterReceiver(screenReceiver)
                        } catch (throwable: Throwable) {
                        }
                    }
                }
                updateWidgetsIfEnabled()
            }
        }
    }

    private object ScreenStateReceiver {
        class BroadcastTask(val intent: Intent) : Runnable {
            override fun run() {
                // Re-checks the flag because it may have been turned off between the post and this
                // run; the timestamp follows the update and feeds the one-second throttle.
                if (widgetEnabled) {
                    val action = intent.action
                    updateWidgetsIfEnabled()
                    cache.putLong("LAST_BROADCAST_TIME", System.currentTimeMillis())
                }
            }
        }
    }

    /**
     * Stores whether at least one widget instance exists in the switch; the local widgetEnabled
     * shadows the field and leaves it unchanged, and a null id array counts as none.
     */
    private object WidgetEnabledChecker : Runnable {
        override fun run() {
            val context = BaseApplication.context
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val appWidgetIds = appWidgetManager.getAppWidgetIds(
                ComponentName(
                    context.packageName,
                    WidgetViewProvider::class.java.name
                )
            )
            val widgetEnabled = appWidgetIds?.isNotEmpty() == true
            Prefs.getPrefs("opt_app_widget")
                .putBoolean("IS_APP_WIDGET_VIEW_ENABLED", widgetEnabled)
        }
    }
}
