/*
 * Hosts the app's five-tab main screen and coordinates the work around it: launch analytics and
 * promotional content, a daily update check, location-permission and locating dialogs, and
 * interstitial ads on entry and on exit. onCreate builds the pager and its tab views, reads the
 * entry extras, registers two broadcast receivers and installs location callbacks. onDestroy
 * releases the ads and unregisters those receivers. handleIntent and onStart share the
 * intentHandled flag, so after a module-jump intent the next onStart skips the update check once.
 * The location flow runs through showLocationDialog, whose locationDialogShowing guard is reset
 * only inside LocationDialogClickListener.
 */
package com.oh.app.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.text.TextUtils
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.PermissionChecker
import androidx.core.os.TraceCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.amap.api.location.AMapLocationClient
import com.quarivik.warmweather.home.ActivityMainBinding
import com.quarivik.warmweather.home.Analytics
import com.quarivik.warmweather.home.AppConfig
import com.quarivik.warmweather.home.AppLifecycleReporter
import com.quarivik.warmweather.home.AppUpdater
import com.quarivik.warmweather.home.AqiFragment
import com.quarivik.warmweather.home.BaseActivity
import com.quarivik.warmweather.home.BaseApplication
import com.quarivik.warmweather.home.ContentShowListener
import com.quarivik.warmweather.home.DrawFragment
import com.quarivik.warmweather.home.ForecastFragment
import com.quarivik.warmweather.home.HomeBackAdListener
import com.quarivik.warmweather.home.InterstitialLoadCallback
import com.quarivik.warmweather.home.InterstitialSelector
import com.quarivik.warmweather.home.LaunchPlacementConfig
import com.quarivik.warmweather.home.LocationHelper
import com.quarivik.warmweather.home.LocationStateDialog
import com.quarivik.warmweather.home.MainInitHelper
import com.quarivik.warmweather.home.MainPageChangeListener
import com.quarivik.warmweather.home.MainPagerAdapter
import com.quarivik.warmweather.home.MainTabView
import com.quarivik.warmweather.home.PermissionDialogListener
import com.quarivik.warmweather.home.ProfileFragment
import com.quarivik.warmweather.home.RegionManager
import com.quarivik.warmweather.home.ChannelInfo
import com.quarivik.warmweather.home.RemotePushGuide
import com.quarivik.warmweather.home.RemotePushGuideDialog
import com.quarivik.warmweather.home.ScrollHelperManager
import com.quarivik.warmweather.home.ShowableContent
import com.quarivik.warmweather.home.StatusBarHelper
import com.quarivik.warmweather.home.UpdateCheckCallback
import com.quarivik.warmweather.home.UpdateCheckRunnable
import com.quarivik.warmweather.home.UpdateConfig
import com.quarivik.warmweather.home.ValueHolder
import com.quarivik.warmweather.home.WeatherFragment
import com.quarivik.warmweather.home.WeatherRepository
import com.google.android.material.tabs.TabLayout
import com.oh.ad.core.OhAds
import com.oh.ad.core.base.OhInterstitialAd
import com.oh.ad.core.interstitialad.OhInterstitialAdLoader
import com.oh.ad.core.interstitialad.OhInterstitialAdManager
import com.oh.app.R
import com.oh.app.ads.AdAnalytics
import com.oh.app.enter.EnterActivity
import com.oh.app.modules.cityManager.CityManageActivity
import com.oh.app.repositories.region.Region
import java.io.File
import java.util.Calendar
import java.util.Date

class MainActivity : BaseActivity() {

    /**
     * Inflated in onCreate; because the property is lateinit, any access before that throws.
     */
    lateinit var binding: ActivityMainBinding

    /**
     * Read from the entry extra in onCreate. When it is false, a module-jump intent seen in
     * onCreate is forwarded to EnterActivity.
     */
    var isFromEnter = false
    /**
     * When the extra sets it, onCreate schedules the home interstitial 500 ms later.
     */
    var isEnterInterstitial = false
    /**
     * Set by handleIntent for module-jump intents and consumed by the next onStart, which then
     * returns early without the update check.
     */
    var intentHandled = false
    /**
     * Cleared by the tab receiver on the first days-15 tab change; nothing in this class sets it
     * back to true.
     */
    var shouldRefreshTab = true

    /**
     * Created lazily by showHomeInterstitial and never reset to null here, so the home placement
     * is loaded at most once per activity instance.
     */
    var interstitialLoader: OhInterstitialAdLoader? = null
    /**
     * No line in this class assigns it. showHomeInterstitial shows it when it is non-null and
     * otherwise falls back to loading; onDestroy releases it.
     */
    var homeInterstitialAd: OhInterstitialAd? = null
    /**
     * Chosen in onBackPressed from the fetched candidates and released in onDestroy.
     */
    var backInterstitialAd: OhInterstitialAd? = null
    /**
     * Time of the last back press that showed the exit tip. A second press within 2000 ms goes on
     * to exit.
     */
    var lastBackPressTime: Long = 0L

    /**
     * Created once in onCreate and reused by every showLocationDialog call; the location callbacks
     * change its state.
     */
    lateinit var locationStateDialog: LocationStateDialog
    /**
     * While this is set, showLocationDialog returns immediately, so only one locating flow runs at
     * a time.
     */
    var locationDialogShowing = false

    /**
     * Bound to the main looper, so posted work such as showing the interstitial runs on the UI
     * thread.
     */
    val handler = Handler(Looper.getMainLooper())
    /** The tab-switch receiver registered in onCreate, unregistered in onDestroy. */
    var switchTabReceiver: BroadcastReceiver? = null

    /**
     * Registered in onCreate for ACTION_ENTER_ACTIVITY_FINISHED. It posts the interstitial to the
     * handler instead of showing it inside onReceive.
     */
    val enterFinishedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            handler.post { showHomeInterstitial(this@MainActivity) }
        }
    }

    // ====== Lifecycle ======

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before super.onCreate so that it applies when the window and views
        // are created.
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        // The section opened here must be paired with the endSection call at the end of this
        // method.
        TraceCompat.beginSection("Opt_App_MainActivity_create")
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val decorView = window.decorView
        // Resets any system UI flags left on the decor view before the status bar is made
        // transparent.
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        StatusBarHelper.create(this).setTransparent()

        AMapLocationClient(this)
        locationStateDialog = LocationStateDialog(this)

        // A missing extra defaults to false, so a launch without these extras counts as a direct
        // one.
        intent?.let {
            isFromEnter = it.getBooleanExtra("EXTRA_KEY_IS_FROM_ENTER", false)
        }
        intent?.let {
            isEnterInterstitial = it.getBooleanExtra("EXTRA_KEY_IS_ENTER_INSTERSTITIAL", false)
        }

        AMapLocationClient(this)
        // The pager is set up before the receivers below are registered, because they switch pages
        // by index.
        initViewPagerTabLayout(this, supportFragmentManager, binding.viewPager, binding.tabLayout)
        initPermission()
        // Passing true here makes this the only call that can forward a module jump to
        // EnterActivity.
        handleIntent(intent, true)

        OhAds.setActivity(this)
        MainInitHelper(this)

        // PermissionChecker returns 0 only when the permission is granted. Any other result,
        // including an app-op denial, opens the blocking permission dialog.
        if (PermissionChecker.checkPermission(
                this,
                "android.permission.ACCESS_FINE_LOCATION",
                Process.myPid(),
                Process.myUid(),
                packageName
            ) != 0
        ) {
            val dialogBuilder = AlertDialog.Builder(this)
            val view = LayoutInflater.from(this).inflate(R.layout.need_location_permission_dialog, null)
            view.findViewById<View>(R.id.go_button)!!.setOnClickListener(PermissionDialogListener(0, this))
            view.findViewById<View>(R.id.iv_close)!!.setOnClickListener(PermissionDialogListener(1, this))
            dialogBuilder.setView(view)
            // The dialog cannot be cancelled, so the user can leave it only through its go or
            // close button.
            dialogBuilder.setCancelable(false)
            val dialog = dialogBuilder.create()
            // Colour 0 gives the dialog window a transparent background, so only the inflated
            // layout is visible.
            dialog.window?.setBackgroundDrawable(ColorDrawable(0))
            super.showDialogSafely(dialog)
        }

        // One receiver handles four actions. Only ACTION_SWITCH_TAB moves the pager, and the else
        // branch reacts only to the days-15 change while shouldRefreshTab is still set. The
        // region-changed and data-changed actions pass through both branches without any effect
        // here.
        registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if (intent != null && intent.action == "ACTION_SWITCH_TAB") {
                    // A missing index defaults to tab 0. Passing false to setCurrentItem jumps to
                    // the page without animation.
                    val tabIndex = intent.getIntExtra("EXTRA_TAB_INDEX", 0)
                    binding.viewPager.setCurrentItem(tabIndex, false)
                    // Position 1 holds the ForecastFragment. The sub-page extra (default 0)
                    // selects its inner page before the presenter reloads. For example, tab 1 with
                    // sub-page 2 opens the forecast tab and sets currentPage to 2.
                    if (tabIndex == 1) {
                        val subIndex = intent.getIntExtra("EXTRA_SUB_PAGE_INDEX", 0)
                        // This is the same tag that initViewPagerTabLayout uses to reuse existing
                        // fragments. If no fragment or presenter is found, only the tab switch
                        // takes effect.
                        val fragment = supportFragmentManager.findFragmentByTag("android:switcher:2131298310:1") as ForecastFragment?
                        fragment?.presenter?.let { presenter ->
                            presenter.currentPage = subIndex
                            presenter.refreshWeather()
                        }
                    }
                } else if (intent?.action != "app.weather.repository.ACTION_REGION_CHANGED"
                    && intent?.action != "weather.repository.ACTION_DATA_CHANGED"
                    && intent?.action == "action.days15.tab.changed"
                    && shouldRefreshTab) {
                    // This is a one-shot change; later days-15 broadcasts fall through.
                    shouldRefreshTab = false
                }
            }
        }.also { switchTabReceiver = it }, IntentFilter("ACTION_SWITCH_TAB").apply {
            addAction("app.weather.repository.ACTION_REGION_CHANGED")
            addAction("action.days15.tab.changed")
            addAction("weather.repository.ACTION_DATA_CHANGED")
        })

        // A RegionChangedListener is installed only when at least one region is selected and a
        // fallback region exists. onResume later passes null to the same setter.
        if (RegionManager.getSelectedRegions().isNotEmpty() && RegionManager.getFallbackRegion() != null) {
            LocationHelper.setLocationCallback(RegionChangedListener())
        }
        registerReceiver(enterFinishedReceiver, IntentFilter("ACTION_ENTER_ACTIVITY_FINISHED"))
        // For alert entries, the root view runs the jump 100 ms later. It moves the pager to tab 1
        // and sets the forecast presenter's page.
        if (intent.hasExtra("EXTRA_KEY_FROM_ALERT")) {
            val fromAlertExtra = intent.getStringExtra("EXTRA_KEY_FROM_ALERT")
            binding.root.postDelayed(object : Runnable {
                override fun run() {
                    val viewPager = binding.viewPager
                    viewPager.setCurrentItem(1, false)
                    // EXTRA_TO_TODAY selects inner page 1. Any other value, including a null
                    // extra, selects page 2.
                    val tabIndex = if (fromAlertExtra == "EXTRA_TO_TODAY") 1 else 2
                    val fragment = supportFragmentManager.findFragmentByTag("android:switcher:2131298310:1") as ForecastFragment?
                    fragment?.presenter?.let { presenter ->
                        presenter.currentPage = tabIndex
                        presenter.refreshWeather()
                    }
                }
            }, 100L)
        }
        if (isEnterInterstitial) {
            // The 500 ms delay comes before showHomeInterstitial, which shows a held ad or starts
            // the single home load.
            handler.postDelayed({ showHomeInterstitial(this) }, 500L)
        }
        AppLifecycleReporter.reportReady()
        TraceCompat.endSection()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent, false)
    }

    override fun onStart() {
        super.onStart()
        // This is a one-shot skip after a module-jump intent. The flag is reset, so the following
        // onStart runs the check normally.
        if (intentHandled) {
            intentHandled = false
            return
        }
        // The update check receives this callback. It drops any result that arrives after the
        // activity has started finishing.
        val onNeedShowUpdateAlertDialog = { apkDownloadUrl: String, apkFile: File, versionCode: Int, configVersionNmae: String ->
            if (!isFinishing) {
                AppUpdater.showUpdateDialog(this, apkDownloadUrl, apkFile, versionCode, configVersionNmae)
            }
        }
        // The update check runs at most once a day and only with a connected network
        val lastPopTime = UpdateConfig.prefs.getLong("PREF_KEY_NAME_UPDATE_DIALOG_POP_TIME", 0L)
        // A stored time of 0 means the dialog was never shown, so the check goes ahead. Otherwise
        // the check is skipped when the day of the year of the last pop equals today's.
        val poppedToday = if (lastPopTime != 0L) {
            val popCalendar = Calendar.getInstance()
            popCalendar.time = Date(lastPopTime)
            val nowCalendar = Calendar.getInstance()
            nowCalendar.time = Date(System.currentTimeMillis())
            nowCalendar[Calendar.DAY_OF_YEAR] == popCalendar[Calendar.DAY_OF_YEAR]
        } else {
            false
        }
        if (!poppedToday) {
            val context = BaseApplication.getContext()
            // A SecurityException from getSystemService leaves the manager null, which skips the
            // check exactly as if there were no network.
            val connectivityManager = try {
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            } catch (e: SecurityException) {
                null
            }
            val networkInfo = connectivityManager?.activeNetworkInfo
            if (networkInfo != null && networkInfo.isConnected) {
                // The check runs on a newly started thread, so onStart itself never waits for it.
                Thread(UpdateCheckRunnable(UpdateCheckCallback(onNeedShowUpdateAlertDialog))).start()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Requests one preloaded ad for each placement: the one fetched in onBackPressed and the
        // one loaded in showHomeInterstitial.
        OhInterstitialAdManager.preload("InterstitialAd", 1)
        OhInterstitialAdManager.preload("InterstitialHome", 1)
        // Clears any location callback, including the RegionChangedListener from onCreate, before
        // the dialog may install its own.
        LocationHelper.setLocationCallback(null)
        // With no saved region but fine location granted (0), the locating dialog opens. Its guard
        // flag stops it from reopening on later resumes.
        if (RegionManager.getSelectedRegions().isEmpty() &&
            PermissionChecker.checkPermission(
                this,
                "android.permission.ACCESS_FINE_LOCATION",
                Process.myPid(),
                Process.myUid(),
                packageName
            ) == 0
        ) {
            showLocationDialog()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1002) {
            // An empty result array (an interrupted request) or a first result other than 0 sends
            // the user to city management with back hidden. A grant starts locating.
            if (grantResults.isEmpty() || grantResults[0] != 0) {
                openCityManage(false)
            } else {
                Analytics.trackEvent("location_permission_agreed", null)
                showLocationDialog()
            }
        }
    }

    // ====== Dialog help methods ======

    private fun showLocationDialog() {
        // The flag is cleared only by a LocationDialogClickListener of type 1, 2 or 3, so it stays
        // set after a successful fix.
        if (locationDialogShowing) return
        locationDialogShowing = true

        // Type 2 opens Wi-Fi settings and type 3 opens city management. These listeners are
        // attached only in the failure state.
        val wifiSettingsListener = LocationDialogClickListener(2, this)
        val cityManageListener = LocationDialogClickListener(3, this)

        // The dialog starts in state 0. The callback moves it to state 1 on success and state 3 on
        // failure.
        locationStateDialog.updateState(0)
        locationStateDialog.show()
        // This replaces whatever location callback was set before, so only the dialog's flow
        // reacts to the next fix.
        LocationHelper.setLocationCallback(object : LocationHelper.LocationCallback {
            override fun onLocationSuccess(region: Region, poi: String) {
                // On a fix, the region becomes primary and its weather is loaded. The dialog shows
                // the region name only after loading, using an empty string when the name is null.
                RegionManager.setPrimaryRegion(region)
                val repoBuilder = WeatherRepository.Builder()
                repoBuilder.load(region.code, object : WeatherRepository.LoadCallback {
                    override fun onLoaded() {
                        // The builder is released inside onLoaded, once the load has reported
                        // back.
                        repoBuilder.release()
                        getLocationStateDialog(this@MainActivity).updateState(1, null, null, region.name ?: "")
                        // 1200 ms after the success state, the push-permission guide appears at
                        // most once. The preference flag is written right after showing it.
                        Handler(Looper.getMainLooper()).postDelayed({
                            if (RemotePushGuide.shouldRequestPermission(this@MainActivity) &&
                                !RemotePushGuide.prefs.getFlag("REMOTE_PUSH_PERMISSION_GUIDE_SHOWED")
                            ) {
                                RemotePushGuideDialog(this@MainActivity).show()
                                RemotePushGuide.prefs.putFlag("REMOTE_PUSH_PERMISSION_GUIDE_SHOWED", true)
                            }
                        }, 1200L)
                    }
                })
            }
            override fun onLocationFailed() {
                // Only the failure state carries the Wi-Fi and city-manage listeners.
                getLocationStateDialog(this@MainActivity).updateState(3, wifiSettingsListener, cityManageListener)
            }
        })
    }

    // ====== Utility methods ======

    private fun initViewPagerTabLayout(
        context: Context,
        fragmentManager: FragmentManager,
        viewPager: ViewPager,
        tabLayout: TabLayout
    ) {
        // Each position reuses a fragment that the FragmentManager already holds under the pager's
        // tag, for example after a restore, and creates a new one only when none is found. This
        // keeps the adapter's fragment and the restored fragment the same object.
        val fragments = SparseArray<Fragment>()
        fragments.put(0, fragmentManager.findFragmentByTag("android:switcher:2131298310:0") as WeatherFragment? ?: WeatherFragment())
        fragments.put(1, fragmentManager.findFragmentByTag("android:switcher:2131298310:1") as ForecastFragment? ?: ForecastFragment())
        fragments.put(2, fragmentManager.findFragmentByTag("android:switcher:2131298310:2") as AqiFragment? ?: AqiFragment())
        fragments.put(3, fragmentManager.findFragmentByTag("android:switcher:2131298310:3") as DrawFragment? ?: DrawFragment())
        fragments.put(4, fragmentManager.findFragmentByTag("android:switcher:2131298310:4") as ProfileFragment? ?: ProfileFragment())
        viewPager.adapter = MainPagerAdapter(fragments, fragmentManager, fragmentManager, 1)
        // With five pages and a limit of 4, every page stays within range of any current page, so
        // all five are created and kept alive.
        viewPager.offscreenPageLimit = 4
        viewPager.addOnPageChangeListener(MainPageChangeListener(tabLayout, fragments))
        // setupWithViewPager rebuilds the tabs from the adapter, so custom views can be set only
        // after this call.
        tabLayout.setupWithViewPager(viewPager)
        for (i in 0 until tabLayout.tabCount) {
            val tab = tabLayout.getTabAt(i) ?: continue
            val tabView = MainTabView(context)
            when (i) {
                0 -> {
                    tabView.setIconRes(R.drawable.svg_tab_weather)
                    tabView.setTitle(context.getString(R.string.main_tab_title_weather))
                    tabView.setLottieRes(R.raw.lottie_tab_weather)
                    // Only tab 0 starts selected, which matches the pager's initial position 0.
                    tabView.setTabSelected(true)
                }
                1 -> {
                    tabView.setIconRes(R.drawable.svg_tab_days_15)
                    tabView.setLottieRes(R.raw.lottie_tab_days_15)
                    tabView.setTitle(context.getString(R.string.main_tab_title_forecast))
                    tabView.setTabSelected(false)
                }
                2 -> {
                    tabView.setIconRes(R.drawable.svg_tab_aqi)
                    tabView.setLottieRes(R.raw.lottie_tab_aqi)
                    tabView.setTitle(context.getString(R.string.main_tab_title_aqi))
                    tabView.setTabSelected(false)
                }
                3 -> {
                    tabView.setIconRes(R.drawable.svg_tab_draw)
                    tabView.setLottieRes(R.raw.lottie_tab_draw)
                    tabView.setTitle(context.getString(R.string.main_tab_title_draw))
                    tabView.setTabSelected(false)
                }
                4 -> {
                    tabView.setIconRes(R.drawable.svg_tab_profile)
                    tabView.setLottieRes(R.raw.lottie_tab_profile)
                    tabView.setTitle(context.getString(R.string.main_tab_title_profile))
                    tabView.setTabSelected(false)
                }
            }
            // The custom view replaces the default tab layout. The title, icon and animation come
            // only from MainTabView.
            tab.customView = tabView
        }
    }

    private fun initPermission() {
        // Below API 23, permissions are granted at install time, so the request is made only on 23
        // and above. onRequestPermissionsResult ignores this request's code 0.
        if (Build.VERSION.SDK_INT >= 23
            && ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") != 0) {
            requestPermissions(arrayOf("android.permission.READ_EXTERNAL_STORAGE"), 0)
        }
    }

    private fun handleIntent(intent: Intent?, fromOnCreate: Boolean) {
        if (intent == null) return
        // A missing or empty jump-module extra counts as a launcher open; any other value is a
        // jump to a module.
        if (TextUtils.isEmpty(intent.getStringExtra("EXTRA_KEY_JUMP_TO_MODULE"))) {
            // Opened from the launcher
            Analytics.trackEvent("main_page_viewed", "entryway", "launcher")

            LaunchPlacementConfig.apply {
                // The counter is incremented before the check, so the first launch (count 1) never
                // shows content.
                prefs.putInt("PREF_KEY_APP_LAUNCH_AMOUNT", prefs.getInt("PREF_KEY_APP_LAUNCH_AMOUNT", 0) + 1)
                if (prefs.getInt("PREF_KEY_APP_LAUNCH_AMOUNT", 0) > 1) {
                    val lastShowTime = prefs.getLong("PREF_KEY_LAST_SHOW_CONTENT_TIME", 0L)
                    // Content is allowed only when more than 4 hours (14,400,000 ms) have passed
                    // since the last show. On the same calendar day it is allowed while fewer than
                    // 2 have been shown; on a new day the count resets to 0. For example, shows at
                    // 08:00 and 13:00 block one at 18:00, and the next day at 09:00 resets the
                    // count and shows again.
                    val showInToday = if (System.currentTimeMillis() - lastShowTime > 4 * 60 * 60 * 1000) {
                        val calendar = Calendar.getInstance().apply { timeInMillis = System.currentTimeMillis() }
                        val calendarLast = Calendar.getInstance().apply { timeInMillis = lastShowTime }
                        if (calendar[Calendar.YEAR] == calendarLast[Calendar.YEAR]
                            && calendar[Calendar.MONTH] == calendarLast[Calendar.MONTH]
                            && calendar[Calendar.DAY_OF_MONTH] == calendarLast[Calendar.DAY_OF_MONTH]) {
                            prefs.getInt("PREF_KEY_SHOW_AMOUNT_IN_TODAY", 0) < 2
                        } else {
                            prefs.putInt("PREF_KEY_SHOW_AMOUNT_IN_TODAY", 0)
                            true
                        }
                    } else false
                    if (showInToday) {
                        (placementConfig.fetchValidContent() as ShowableContent?)?.apply {
                            prepare()
                            show(this@MainActivity, ContentShowListener())
                            LaunchPlacementConfig.prefs.putInt(
                                "PREF_KEY_SHOW_AMOUNT_IN_TODAY",
                                LaunchPlacementConfig.prefs.getInt("PREF_KEY_SHOW_AMOUNT_IN_TODAY", 0) + 1
                            )
                            LaunchPlacementConfig.prefs.putLong("PREF_KEY_LAST_SHOW_CONTENT_TIME", System.currentTimeMillis())
                            Analytics.trackEvent("AppLaunch_${contentId()}_Viewed", null)
                        }
                    }
                }
            }
        } else {
            // Opened to jump to a module
            if (!TextUtils.isEmpty(intent.getStringExtra("EXTRA_KEY_ENTRY_NAME"))) {
                // Only the Toggle and LocalPush entry names are tracked; any other name records no
                // event.
                if ("Toggle" == intent.getStringExtra("EXTRA_KEY_ENTRY_NAME")) {
                    Analytics.trackEvent("main_page_viewed", "entryway", "toggle")
                    Analytics.trackEvent("toggle_clicked", null)
                } else if ("LocalPush" == intent.getStringExtra("EXTRA_KEY_ENTRY_NAME")) {
                    Analytics.trackEvent("main_page_viewed", "entryway", "localpush")
                    Analytics.trackEvent("local_push_clicked", null)
                }
            }
            // The flag is set before the redirect below, so it also applies when this method
            // returns early.
            intentHandled = true
            // A module jump in onCreate without the entry flag is forwarded to EnterActivity with
            // the original intent wrapped as an extra. The method then returns with the jump
            // extras still in place.
            if (fromOnCreate && !isFromEnter) {
                startActivity(Intent(this, EnterActivity::class.java).apply {
                    putExtra("EXTRA_KEY_MAIN_INTENT", intent)
                    putExtra("EXTRA_KEY_FROM_NAME", "Main")
                    flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                })
                // Zero resources turn off the transition, so the handoff to EnterActivity has no
                // visible animation.
                overridePendingTransition(0, 0)
                return
            }
            // After removal, handleIntent would treat this same intent as a launcher open if it
            // saw it again.
            intent.removeExtra("EXTRA_KEY_JUMP_TO_MODULE")
            intent.removeExtra("EXTRA_KEY_JUMP_FROM_NOTIFICATION")
        }
    }

    private fun showHomeInterstitial(activity: MainActivity) {
        // A held ad is shown directly. Otherwise a load starts only when no loader exists yet, so
        // later calls made without an ad do nothing.
        activity.homeInterstitialAd?.let {
            it.show(activity)
        } ?: run {
            if (activity.interstitialLoader == null) {
                activity.interstitialLoader = OhInterstitialAdManager.createLoaderWithPlacement("InterstitialHome")
                activity.interstitialLoader?.load(1, activity, InterstitialLoadCallback(activity))
            }
        }
    }

    private fun openWifiSettings(activity: MainActivity) {
        activity.startActivity(Intent("android.settings.WIFI_SETTINGS"))
    }

    private fun getLocationStateDialog(activity: MainActivity) = activity.locationStateDialog

    private fun openCityManage(backVisible: Boolean) {
        // The extra controls whether city management shows a back option; 1003 is the request code
        // for its result.
        startActivityForResult(Intent(this, CityManageActivity::class.java).apply {
            putExtra("extra_can_go_back", backVisible)
        }, 1003)
        overridePendingTransition(R.anim.animation_slide_in_from_left, R.anim.animation_slide_out_to_right)
    }

    override fun onDestroy() {
        super.onDestroy()
        homeInterstitialAd?.release()
        backInterstitialAd?.release()
        // The try ignores any failure when unregistering enterFinishedReceiver.
        try { unregisterReceiver(enterFinishedReceiver) } catch (e: Throwable) {}
        unregisterReceiver(switchTabReceiver)
        // Empties the scroll views that ScrollHelperManager.get() holds, so that list does not
        // keep this activity's views.
        ScrollHelperManager.get().scrollViews.clear()
    }

    override fun onBackPressed() {
        // Double-press exit. A first press, or any press more than 2 s after the last tip, shows
        // the tip and records the time. For example, presses at 0 and 1500 ms exit, while presses
        // at 0 and 2500 ms just show the tip again.
        if (System.currentTimeMillis() - lastBackPressTime >= 2000) {
            Toast.makeText(this, R.string.main_back_tip, Toast.LENGTH_SHORT).show()
            lastBackPressTime = System.currentTimeMillis()
            return
        }
        // This config switch depends on the channel; when it is off, back finishes immediately.
        if (!AppConfig.isEnabled(true, "Application", "Ads", "SpecialAd", ChannelInfo.channel(), "MainQuit", "ShowAd")) {
            finish()
            return
        }
        // The holder carries the analytics for whichever placement is tried last. Each placement
        // that is tried records a chance.
        val holder = ValueHolder<AdAnalytics>()
        holder.value = AdAnalytics("InterstitialAd", "HomeBack").apply { recordChance() }
        var candidates = OhInterstitialAdManager.fetch("InterstitialAd", 1)
        if (candidates.isNullOrEmpty()) {
            holder.value = AdAnalytics("InterstitialManyInOne", "HomeBack").apply { recordChance() }
            candidates = OhInterstitialAdManager.fetch("InterstitialManyInOne", 1)
        }
        // With no candidates the activity finishes. Otherwise the selected ad is shown and this
        // method does not call finish.
        if (candidates.isNullOrEmpty()) {
            finish()
        } else {
            backInterstitialAd = InterstitialSelector.select(candidates)
            backInterstitialAd?.setInterstitialAdListener(HomeBackAdListener(this@MainActivity, holder))
            backInterstitialAd?.show(this)
        }
    }

    // ====== Inner static classes ======

    class LocationDialogClickListener(private val type: Int, private val activity: MainActivity) : View.OnClickListener {
        /**
         * Type 0 reruns showLocationDialog, which still returns early while the flag is set. Types
         * 1, 2 and 3 dismiss the dialog and clear the flag after opening city management or Wi-Fi
         * settings.
         */
        override fun onClick(v: View) {
            when (type) {
                0 -> activity.showLocationDialog()
                1, 3 -> {
                    activity.openCityManage(false)
                    activity.getLocationStateDialog(activity).dismiss()
                    activity.locationDialogShowing = false
                }
                2 -> {
                    activity.openWifiSettings(activity)
                    activity.getLocationStateDialog(activity).dismiss()
                    activity.locationDialogShowing = false
                }
            }
        }
    }

    class RegionChangedListener : LocationHelper.LocationCallback {
        /**
         * The primary region changes only when the located code differs from the fallback's code;
         * a null fallback always counts as different. Failures are ignored.
         */
        override fun onLocationSuccess(region: Region, poi: String) {
            val fallbackRegion = RegionManager.getFallbackRegion()
            if (fallbackRegion?.code != region.code) {
                RegionManager.setPrimaryRegion(region)
                WeatherRepository.refreshRegion(region.code)
            }
        }
        override fun onLocationFailed() {}
    }
}
