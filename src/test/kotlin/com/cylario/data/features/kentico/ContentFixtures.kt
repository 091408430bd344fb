/*
 * Fixtures shared by the content tests. jsonService builds a Retrofit interface whose responses
 * are parsed by contentGson, so home items go through HomeItemDeserializer, and whose methods may
 * return RxJava 2 types. settingsIn gives mappers and interceptors a language that stays fixed.
 */
package com.cylario.data.features.kentico

import com.cylario.core.repositories.settings.SettingsRepository
import com.cylario.data.deserialize.HomeItemDeserializer
import com.cylario.data.features.home.models.HomeItem
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/** The data layer's Gson (BaseDataModule). */
val contentGson: Gson = GsonBuilder()
    .registerTypeAdapter(HomeItem::class.java, HomeItemDeserializer())
    .setLenient()
    .create()

/**
 * Always reports the given language. Setting or setting up a language does nothing, so a test
 * cannot change it.
 */
fun settingsIn(language: String) = object : SettingsRepository {
    override fun getCurrentLanguage() = language
    override fun setCurrentLanguage(language: String) = Unit
    override fun setupLanguage() = Unit
}

/**
 * reified T takes the interface class from the call site's type. The base URL must end with a
 * slash, and the default client has no interceptors.
 */
inline fun <reified T> jsonService(baseUrl: String, client: OkHttpClient = OkHttpClient()): T = Retrofit.Builder()
    .baseUrl(baseUrl)
    .client(client)
    .addConverterFactory(GsonConverterFactory.create(contentGson))
    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
    .build()
    .create(T::class.java)
