/*
 * Holds network and device state on a single object, namely brand lists, download addresses,
 * speed-test results and scanned neighbours, plus the Wi-Fi manager and a MAC vendor table. Its
 * helpers report whether location is on, the local IPv4 address, a vendor for a MAC prefix and the
 * current SSID. The manager and table are set up once, on first use of the object, and the result
 * fields are public and mutable.
 */
package com.quarivik.warmweather.home

import android.content.Context
import android.location.LocationManager
import android.net.wifi.WifiManager
import android.text.TextUtils
import com.oh.app.R
import java.net.Inet4Address
import java.net.NetworkInterface
import java.nio.charset.Charset
import java.util.Locale
import java.util.Properties
import java.util.concurrent.CopyOnWriteArrayList

object NetworkUtils {

    /**
     * Names are stored in upper case, and set membership is case-sensitive.
     */
    private val pcBrands = setOf(
        "ACER",
        "DELL",
        "LENOVO",
        "ASUSTEK",
        "ASUS",
        "INTEL"
    )

    /**
     * Stored in upper case, like pcBrands.
     */
    private val phoneBrands = setOf(
        "APPLE",
        "HUAWEI",
        "SMARTISAN",
        "SAMSUNG",
        "VIVO",
        "TCL",
        "GIONEE",
        "ZTE",
        "OPPO",
        "SONY",
        "HTC",
        "XIAOMI",
        "LG",
        "ONEPLUS"
    )

    /**
     * A public var, so callers can swap the whole set. It mixes http and https addresses.
     */
    @JvmField
    var downloadUrls = setOf(
        // wechat
        "https://dldir1.qq.com/weixin/android/weixin7016android1700_arm64.apk",
        // qq
        "https://down.qq.com/qqweb/PCQQ/PCQQ_EXE/PCQQ2020.exe",
        "https://down.qq.com/qqweb/QQ_1/android_apk/Android_6.0.3.6604_537064871.apk",
        // qqdocs
        "http://down.qq.com/qqweb/docs_qq/Android_apk/TencentDocs.apk",
        // wechat
        "https://dldir1.qq.com/weixin/mac/WeChatMac.dmg",
        "https://dldir1.qq.com/weixin/Windows/WeChatSetup.exe",
        // toutiao
        "http://s.toutiao.com/UsMYE/",
        // bilibili
        "https://dl.hdslb.com/mobile/latest/iBiliPlayer-bili.apk",
        "https://dl.hdslb.com/mobile/latest/android_b/iBiliPlayer-bilibili.apk",
        "https://dl.hdslb.com/mobile/latest/android_tv_yst/iBiliTV-master.apk",
        // baidu
        "http://wppkg.baidupcs.com/issue/netdisk/MACguanjia/BaiduNetdisk_mac_3.3.1.dmg",
        "http://wppkg.baidupcs.com/issue/netdisk/yunguanjia/BaiduYunGuanjia_7.0.1.1.exe",
        "https://wppkg.baidupcs.com/issue/netdisk/apk/BaiduNetdisk_10.1.37.apk",
        "http://wppkg.baidupcs.com/issue/netdisk/LinuxGuanjia/3.0.1/baidunetdisk_linux_3.0.1.2.deb"
    )

    /** The host the speed test pings; a setting like downloadUrls, pointed at a local host in tests. */
    @JvmField
    var pingHost = "www.baidu.com"

    /** The scan's mean download speed (bytes per second) and its text, read by the result screen. */
    @JvmField
    var speed = 0L

    @JvmField
    var speedText = ""

    /** The scan's neighbours from the ARP table. */
    @JvmField
    val devices = ArrayList<WifiInfoItem>()

    /** The speed test's download readings, one every 100 ms. */
    @JvmField
    val downloadSpeeds = ArrayList<Long>()

    /**
     * Resolved from the application context once, when the object is first used.
     */
    val wifiManager: WifiManager = BaseApplication.application.applicationContext
        .getSystemService(Context.WIFI_SERVICE) as WifiManager

    /**
     * Loaded from a raw resource at initialisation. Any failure leaves the table empty, and
     * getManufacturer then returns empty text.
     */
    var manufactureTable = Properties().apply {
        try {
            BaseApplication.context.resources.openRawResource(R.raw.manufacture).use { this.load(it) }
        } catch (e: Throwable) {
        }
    }

    private var manufacturer = ""

    private val listeners = CopyOnWriteArrayList<ScanListener>()
    private var timestamps = CopyOnWriteArrayList<Long>()
    private var lastRequestTime = 0L

    /**
     * True when at least one location provider other than the passive one is enabled; the passive
     * provider can be listed with location services off. Any error while querying also yields
     * false.
     */
    fun isLocationEnabled(): Boolean {
        try {
            val locationManager =
                BaseApplication.application.applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // Passing true lists only enabled providers.
            val providers = locationManager.getProviders(true)
            return providers.any { it != LocationManager.PASSIVE_PROVIDER }
        } catch (e: Throwable) {
        }
        return false
    }

    /**
     * Walks every interface and address and keeps the last non-loopback IPv4 address seen. With
     * several interfaces, the result depends on enumeration order. If none is found or an error
     * occurs, the fallback text is returned.
     */
    fun getLocalIpAddress(): String {
        var ip: String? = null
        try {
            val en = NetworkInterface.getNetworkInterfaces()
            while (en.hasMoreElements()) {
                val intf = en.nextElement()
                val enumIpAddr = intf.inetAddresses
                while (enumIpAddr.hasMoreElements()) {
                    val inetAddress = enumIpAddr.nextElement()
                    if (!inetAddress.isLoopbackAddress && inetAddress is Inet4Address) {
                        ip = (inetAddress.hostAddress)
                    }
                }
            }
        } catch (e: Throwable) {
        }

        return ip ?: "未知"
    }

    /**
     * 根据mac获取厂商
     * AA:BB:CC:DD:EE:FF =>厂商
     */
    fun getManufacturer(mac: String?): String {
        // Null, empty or shorter than 8 characters gives empty text, because the first three
        // octets are needed.
        if (TextUtils.isEmpty(mac) || (mac?.length ?: 0) < 8) {
            return ""
        }
        synchronized(this) {
            // Skips the separators at indices 2 and 5. For example, "aa:bb:cc:dd" gives "aabbcc",
            // and upper-casing makes the key "AABBCC".
            val key = mac!!.substring(0, 2).toString() +
                    mac.substring(3, 5).toString() +
                    mac.substring(6, 8).toString()
            val manu = manufactureTable.getProperty(key.uppercase(Locale.ROOT)) ?: ""
            return try {
                // Properties.load reads the stream as ISO-8859-1. Turning the value back into
                // Latin-1 bytes and decoding them as UTF-8 recovers text that was stored as raw
                // UTF-8. If that fails, the raw value is returned.
                String(manu.toByteArray(Charset.forName("ISO8859-1")), Charset.forName("utf-8"))
            } catch (e: Throwable) {
                e.printStackTrace()
                manu
            }
        }
    }

    fun getWifiSsid(): String {
        // Android wraps a valid UTF-8 SSID in double quotes. Every quote character is removed
        // here.
        return wifiManager.connectionInfo.ssid.replace("\"", "")
    }
}
