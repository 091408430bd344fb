package com.cylario.data.features.config.assets

import android.app.Application
import com.google.gson.Gson
import com.google.gson.JsonObject

/**
 * The config bundled with the app (assets/config.json), used until a remote one is received.
 */
class ConfigAssetsDataSource(
    private val application: Application,
    private val gson: Gson
) {

    fun getConfig(): JsonObject =
        application.assets.open(FILE_NAME).reader().use { gson.fromJson(it, JsonObject::class.java) }

    private companion object {
        const val FILE_NAME = "config.json"
    }
}
