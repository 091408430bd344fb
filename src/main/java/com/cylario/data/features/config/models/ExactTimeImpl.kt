package com.cylario.data.features.config.models

import android.content.Context
import android.os.Build
import android.os.SystemClock
import android.provider.Settings
import com.cylario.core.repositories.config.ExactTime

/**
 * The device clock, unless the user set it by hand: then the network time where the device has
 * one (API 33+).
 */
class ExactTimeImpl(private val context: Context) : ExactTime {

    override fun getTime(): Long {
        val manual = Settings.Global.getInt(context.contentResolver, Settings.Global.AUTO_TIME, 1) == 0
        if (manual && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            runCatching { return SystemClock.currentNetworkTimeClock().millis() }
        }
        return System.currentTimeMillis()
    }
}
