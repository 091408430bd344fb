package com.cylario.data.features.config

import com.google.gson.JsonObject
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * Remote config. The Retrofit base URL is a placeholder, so the config address is passed whole
 * (on this machine: <server>/config/app.json). The JSON object is what ConfigMapper reads and what
 * the prefs and assets data sources keep.
 */
interface ConfigService {

    @GET
    fun getConfig(@Url url: String): Single<JsonObject>
}
