/*
 * Keeps the config JSON as one string in shared preferences under a single key.
 */
package com.cylario.data.features.config.prefs

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.JsonObject

/**
 * The last remote config received, as its JSON.
 */
class ConfigPrefsDataSource(
    private val prefs: SharedPreferences,
    private val gson: Gson
) {

    fun getConfig(): JsonObject? = prefs.getString(KEY_CONFIG, null)?.let { gson.fromJson(it, JsonObject::class.java) }

    /**
     * apply writes to disk in the background but updates memory at once, so a getConfig right
     * after already sees the new value.
     */
    fun setConfig(config: JsonObject) = prefs.edit().putString(KEY_CONFIG, gson.toJson(config)).apply()

    private companion object {
        const val KEY_CONFIG = "config"
    }
}
