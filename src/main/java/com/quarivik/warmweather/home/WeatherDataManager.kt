/*
 * Runs weather refreshes behind a binder service and tells registered clients when a refresh is
 * done. refreshWeather queues a task on a single worker thread. The task either skips work when
 * the region codes are unchanged and the last success was at most ten minutes ago, or it runs a
 * fetch. A fetch cancels the previous requests, sends three signed HTTP requests on separate
 * threads and waits on a latch for all three. Each response is merged into preferences. The main
 * thread then records the update time, broadcasts the change and releases and forgets every
 * registered client.
 */
package com.quarivik.warmweather.home

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Process
import java.io.File
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlin.jvm.internal.Ref
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

/**
 * Binder calls arrive on binder threads. Every change to clientsByBinder is handed to the main
 * thread through runOnMainThread; refreshes run one at a time on refreshExecutor, which alone
 * touches pendingRequests, so their network wait never blocks the main thread.
 */
object WeatherDataManager : WeatherService.Stub() {

    /**
     * Compared with the requested region codes both in the ten-minute check and at the start of
     * fetchWeatherData; a match is treated as unchanged data.
     */
    private var currentRegionCode = ""

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Keyed by the client's binder, so registering the same binder again replaces its entry.
     * Entries are released and cleared after each refresh ends.
     */
    private val clientsByBinder = LinkedHashMap<IBinder, WeatherClient>()

    /**
     * Holds the requests of the latest fetch so the next fetch can cancel them before starting its
     * own.
     */
    private val pendingRequests = mutableListOf<PendingRequest>()

    /**
     * Keeps one Cache object alive across fetches, so later fetches reuse it while the cache
     * directory stays the same.
     */
    private var httpCache: Cache? = null

    /**
     * Single-threaded, so queued refreshes run strictly in call order and a refresh blocked on its
     * latch delays every later one.
     */
    @JvmField
    val refreshExecutor = Executors.newSingleThreadExecutor()

    /**
     * Returns at once. The region codes are later placed into each request's query string
     * unchanged.
     */
    override fun refreshWeather(force: Boolean, regionCodes: String) {

        refreshExecutor.execute { RefreshWeatherTask(force, regionCodes)() }
    }

    /**
     * Null binders are ignored. Registration itself runs on the main thread.
     */
    override fun registerClient(binder: IBinder?) {
        if (binder == null) {
            return
        }
        runOnMainThread(ServiceDeathBinder(binder))
    }

    override fun unregisterClient(binder: IBinder?) {
        if (binder == null) {
            return
        }

        runOnMainThread(ServiceUnbindTask(binder))
    }

    /**
     * Runs inline when already on the main looper, so a main-thread caller sees the change before
     * returning; otherwise the work runs later, in the order it was posted.
     */
    private fun runOnMainThread(tx: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            tx()
        } else {
            mainHandler.post(MainThreadRunnable(tx));
        }
    }

    private class RefreshWeatherTask(private val force: Boolean, private val regionCodesNew: String) : () -> Unit {

        override fun invoke() {

            // 1.如果数据未变化（地区码没变化），10分钟内无需更新
            if (!force) {
                // The window is 10 * 60 * 1000 = 600000 ms. A last success 400000 ms ago skips the
                // fetch, while 700000 ms ago fetches. With no stored time the default 0 makes the
                // gap huge, so the task fetches.
                if (currentRegionCode == regionCodesNew) {
                    val lastUpdateTime = Prefs.getInstance("weather_load_config").getLong("LAST_UPDATE_TIME", 0L)
                    val nowTime = System.currentTimeMillis()

                    if (nowTime - lastUpdateTime <= 10 * 60 * 1000) {
                        // Clients are still released and the broadcast still goes out, so a
                        // waiting client hears back even though nothing was fetched.
                        runOnMainThread { releaseAllClients() }

                        val intent = Intent("weather.repository.ACTION_DATA_CHANGED")
                        intent.setPackage(BaseApplication.getContext().packageName)
                        BaseApplication.getContext().sendBroadcast(intent)
                        return
                    }
                }
            }

            // 2.如果地区码变化（或者超时更新），取消之前开启的请求，然后再重新开启
            fetchWeatherData(regionCodesNew)

        }

    }

    private fun releaseAllClients() {
        clientsByBinder.forEach { it.value.release() }

        clientsByBinder.clear()
    }

    private fun fetchWeatherData(regionCodesNew: String) {
        // Same codes means nothing happens: no cancel, no broadcast and no client release.
        if (currentRegionCode == regionCodesNew) {
            return
        }

        // 取消之前的未完成的数据加载
        val iterator = pendingRequests.iterator()
        while (iterator.hasNext()) {
            val pendingRequest = iterator.next()
            val call = pendingRequest.call
            // Only calls that are active and already executed are cancelled, and each gets its
            // cancel action right after.
            if (call != null && pendingRequest.active.get() && call.isExecuted()) {
                call.cancel()
                pendingRequest.cancelAction()
            }
        }
        // Cleared for every request, not only the cancelled ones, so an old request is never
        // cancelled twice.
        pendingRequests.clear()

        // 重新开启更新
        val host = OhConfig.optString("https://api.weather.example", "Application", "Modules", "ServerAddress")
        val configMap = HashMap<String, String>().apply {
            put("REALTIME_DATA", "$host/api/v1/weather/realtime?region_codes=$regionCodesNew")
            put("FORECAST_DATA", "$host/api/v1/weather?region_codes=$regionCodesNew")
            put("ALARM_DATA", "$host/api/v1/weather/alarms?region_codes=$regionCodesNew")
        }
        // The count is 3, one per URL, so the await below returns only after three countdowns.
        val downLatch = CountDownLatch(configMap.size)
        // Starts true and is shared by all three callbacks; any failure sets it false and nothing
        // sets it back.
        val isSuccess = Ref.BooleanRef()
        isSuccess.element = true
        for (key in configMap.keys) {
            // The task given here counts the latch down by one when it runs (type 1).
            val pendingRequest = PendingRequest(WeatherUpdateTask(1, downLatch))
            pendingRequests.add(pendingRequest)
            val configUrl = configMap.getValue(key)
            val callback = RealtimeWeatherCallback(key, isSuccess, downLatch)
            if (pendingRequest.active.get()) {
                continue
            }
            pendingRequest.active.set(true)

            // 请求签名：HmacSHA256(应用标识 + 时间戳 + 内容)
            var sign = ""
            val timestamp = System.currentTimeMillis().toString()
            val message = concat("YOUR_APP_ID", timestamp, "")
            val serverKey = OhConfig.optString("", "Application", "Modules", "ServerKey")
            try {
                val keyBytes = serverKey.toByteArray()
                val messageBytes = message.toByteArray()
                val signBytes = try {
                    val mac = Mac.getInstance("HmacSHA256")
                    mac.init(SecretKeySpec(keyBytes, "HmacSHA256"))
                    mac.doFinal(messageBytes)
                } catch (e: Exception) {
                    ByteArray(0)
                }
                sign = HttpInterceptors.encodeBytes(signBytes)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // With sign S and timestamp T the header reads "S,T,android_key".
            val signHeader = arrayOf(sign, timestamp, "android_key").joinToString(",")
            val request = Request.Builder().url(configUrl).header("X-Ark-Sign", signHeader).build()

            val cacheDir = BaseApplication.getContext().cacheDir
            // 10485760 bytes = 10 MiB HTTP cache, one per directory, shared by every client built
            // here: caches of their own over one directory delete each other's entries mid-write.
            val cacheFile = File(cacheDir.absolutePath, "HttpCache")
            val cache = httpCache?.takeIf { it.directory == cacheFile } ?: Cache(cacheFile, 10485760L).also { httpCache = it }
            // A new client is built for each request with 10-second connect, read and write
            // timeouts. sharedInterceptor is added both as an application interceptor and as a
            // network interceptor.
            pendingRequest.call = OkHttpClient.Builder().cache(cache).connectTimeout(10L, TimeUnit.SECONDS)
                .readTimeout(10L, TimeUnit.SECONDS).writeTimeout(10L, TimeUnit.SECONDS)
                .addInterceptor(HttpInterceptors.sharedInterceptor)
                .addNetworkInterceptor(HttpInterceptors.sharedInterceptor)
                .addInterceptor(HttpInterceptors.appInterceptor)
                .build().newCall(request)
            // One thread per request, so the three calls run in parallel while this worker waits.
            val thread = Thread(RequestRunnable(pendingRequest, callback))
            thread.start()
        }
        // Blocks the refresh worker, with no timeout, until every request has counted down.
        downLatch.await()
        // Hands the combined result to the main thread only after all requests have counted down.
        runOnMainThread(WeatherUpdateTask(0, isSuccess))
    }


    /**
     * @param type 0：全部请求结束后记录更新时间并发送广播， 1：计数器减一
     */
    private class WeatherUpdateTask(private val type: Int, private val value: Any) : () -> Unit {

        override fun invoke() {
            when (type) {
                0 -> {
                    val isSuccess = (value as Ref.BooleanRef).element

                    // On failure no time is stored, so this attempt never arms the ten-minute
                    // skip.
                    if (!isSuccess) {
                        WeatherDataManager.sendDataChanged(false)
                    } else {
                        // 记录上一次更新时间，防止过于频繁
                        try {
                            Prefs.getInstance("weather_load_config").putLong("LAST_UPDATE_TIME", System.currentTimeMillis())
                        } catch (e: Throwable) {
                            // The debuggable flag is resolved once from FLAG_DEBUGGABLE and cached
                            // in DebugUtils. Debuggable builds rethrow the preferences error, and
                            // other builds carry on to the broadcast.
                            var isDebuggable = DebugUtils.debuggable
                            if (isDebuggable == null) {
                                val packageManager = BaseApplication.getContext().packageManager
                                isDebuggable = try {
                                    (packageManager.getApplicationInfo(BaseApplication.getContext().packageName, 0).flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
                                } catch (e2: Throwable) {
                                    false
                                }
                                DebugUtils.debuggable = isDebuggable
                            }
                            if (isDebuggable!!) {
                                throw e
                            }
                        }

                        WeatherDataManager.sendDataChanged(isSuccess)
                    }
                }

                1 -> {
                    val downLatch = value as CountDownLatch
                    downLatch.countDown()
                }

            }

        }

    }

    /**
     * On success an inner broadcast carrying this process id goes out at once and the outer one
     * 1000 ms later. On failure no broadcast is sent, but clients are released either way.
     */
    private fun sendDataChanged(isSuccess: Boolean) {
        if (isSuccess) {
            val intent = Intent("weather.repository.ACTION_DATA_CHANGED_INNER")
            intent.putExtra("EXTRA_KEY_PROCESS_ID", Process.myPid())
            intent.setPackage(BaseApplication.getContext().packageName)
            BaseApplication.getContext().sendBroadcast(intent)

            // 延迟1秒再通知外部数据已变化
            mainHandler.postDelayed(DataChangedBroadcast, 1000L)
        }

        // This runs on the main thread, because its only callers reach it through
        // WeatherUpdateTask posted by runOnMainThread.
        releaseAllClients()
    }


    /**
     * 天气数据请求回调
     */
    private class RealtimeWeatherCallback(private val key: String, private val isSuccess: Ref.BooleanRef, private val downLatch: CountDownLatch) : PendingRequest.Callback {

        /**
         * Counts down exactly once on every path. Parse errors and merge errors are caught here
         * and only mark the fetch as failed.
         */
        override fun onResponse(value: String) {
            try {
                val json = JSONObject(value)
                val code = json.optInt("code")
                if (code == 0) {
                    mergeWeatherConfig(key, json)
                } else {
                    isSuccess.element = false
                }
            } catch (e: Exception) {
                isSuccess.element = false
            }

            downLatch.countDown()
        }

        /**
         * Marks the whole fetch as failed, yet still counts down so the waiting worker is not
         * held.
         */
        override fun onError(error: Throwable) {
            isSuccess.element = false
            logError("loadToUpdateRealtimeWeather(), e = ", error)
            downLatch.countDown()
        }

    }

    /**
     * 新老天气数据融合
     */
    private fun mergeWeatherConfig(key: String, json: JSONObject) {
        // Only the first key of data is merged. With stored data {"A":…} and new data {"B":…}, the
        // stored data becomes {"A":…,"B":…}, and new data for "A" replaces the old "A". An empty
        // data object makes next() throw, which onResponse records as failure.
        val data = json.optJSONObject("data")
        if (data != null) {
            val cityCode = data.keys().next() as String
            val prefsUtils = Prefs.getInstance("weather_load_config")
            val newJson: JSONObject
            val oldStringConfig = prefsUtils.getString(key, null)
            if (oldStringConfig == null) {
                newJson = json
            } else {
                // 从缓存中获取原始配置
                val originalJson = JSONObject(oldStringConfig)
                // 获取原始配置的数据部分
                val originalData = originalJson.optJSONObject("data")
                // 将新获取的天气数据添加到原始配置的数据部分
                originalData.put(cityCode, data.optJSONObject(cityCode))
                originalJson.put("data", originalData)
                newJson = originalJson
            }
            prefsUtils.putString(key, newJson.toString())
        }
    }

    /**
     * One shared instance, posted with a delay each time a refresh succeeds.
     */
    private object DataChangedBroadcast : Runnable {
        override fun run() {
            val intent = Intent("weather.repository.ACTION_DATA_CHANGED").apply {
                setPackage(BaseApplication.getContext().packageName)
            }
            BaseApplication.getContext().sendBroadcast(intent)
        }
    }

    /**
     * Drops the client without calling release.
     */
    private class ServiceUnbindTask(private val binder: IBinder) : () -> Unit {

        override fun invoke() {
            clientsByBinder.remove(binder)
        }
    }

    private class ServiceDeathBinder(private val binder: IBinder) : () -> Unit {

        override fun invoke() {
            // A binder that yields no client is ignored. Otherwise the death recipient is linked
            // before the client is stored.
            val client = WeatherClient.Stub.asInterface(binder) ?: return
            binder.linkToDeath(ServiceDeathRecipient(binder), 1)

            clientsByBinder[binder] = client
        }
    }
}
