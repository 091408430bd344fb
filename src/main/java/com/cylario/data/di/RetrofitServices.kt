package com.cylario.data.di

import androidx.annotation.StringRes
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.cylario.core.utils.ResourceProvider
import com.cylario.data.util.createCache
import com.galvimex.curl.NetcoCurlInterceptor
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.koin.core.scope.Scope
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * A Retrofit service at the base URL setting [baseUrlId]: the given [interceptors] first, then the
 * curl and Chucker ones, the HTTP cache, [converterFactory] (Gson unless given) and calls on the
 * BG scheduler.
 */
internal inline fun <reified T> Scope.createService(
    @StringRes baseUrlId: Int,
    converterFactory: Converter.Factory = get<GsonConverterFactory>(),
    vararg interceptors: Interceptor
): T {
    val client = get<OkHttpClient.Builder>().apply {
        interceptors.forEach { addInterceptor(it) }
        addInterceptor(get<NetcoCurlInterceptor>())
        addInterceptor(get<ChuckerInterceptor>())
        createCache(application = get())
    }.build()
    return Retrofit.Builder()
        .baseUrl(get<ResourceProvider>().getString(baseUrlId))
        .client(client)
        .addConverterFactory(converterFactory)
        .addCallAdapterFactory(get<RxJava2CallAdapterFactory>())
        .build()
        .create(T::class.java)
}
