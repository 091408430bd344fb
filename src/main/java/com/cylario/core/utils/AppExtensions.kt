/*
 * Context extensions that return display-ready values for app version, cellular network type and
 * screen size; the version helpers return a default instead of throwing when the package lookup
 * fails.
 */
package com.cylario.core.utils

import android.content.Context
import android.telephony.TelephonyManager

fun Context.getVersionCode(): Int =
    try {
        packageManager.getPackageInfo(packageName, 0).versionCode
    } catch (e: Exception) {
        // Any lookup failure returns 0, so callers cannot tell a failure from a real code of 0.
        0
    }

fun Context.getVersionName(): String =
    try {
        // A null versionName makes !! throw, and the catch turns that into the empty fallback.
        packageManager.getPackageInfo(packageName, 0).versionName!!
    } catch (e: Exception) {
        ""
    }

fun Context.getNetworkType(): String {
    val telephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    // Several radio constants share one label; any constant not listed falls to else and reads as
    // 4G+.
    return when (telephonyManager.networkType) {
        TelephonyManager.NETWORK_TYPE_UNKNOWN -> "Unknown network"
        TelephonyManager.NETWORK_TYPE_GPRS -> "GPRS"
        TelephonyManager.NETWORK_TYPE_EDGE -> "EDGE"
        TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_EVDO_0,
        TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_EVDO_B -> "3G"
        TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_1xRTT,
        TelephonyManager.NETWORK_TYPE_IDEN -> "2G"
        TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSUPA,
        TelephonyManager.NETWORK_TYPE_HSPA -> "H (3G+)"
        TelephonyManager.NETWORK_TYPE_LTE, TelephonyManager.NETWORK_TYPE_IWLAN -> "4G"
        TelephonyManager.NETWORK_TYPE_EHRPD, TelephonyManager.NETWORK_TYPE_HSPAP,
        TelephonyManager.NETWORK_TYPE_TD_SCDMA -> "H+ (3G++)"
        TelephonyManager.NETWORK_TYPE_GSM -> "GSM"
        else -> "4G+"
    }
}

fun Context.getScreenResolution(): String {
    val metrics = resources.displayMetrics
    // Gives pixel width then height, e.g. 1080 x 1920.
    return "${metrics.widthPixels} x ${metrics.heightPixels}"
}
