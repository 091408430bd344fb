/*
 * Registers the profile data layer with Koin: a single ProfileRepository, whose two Retrofit
 * services are built inline, and a single AccountDataSource. Each service factory adds
 * interceptors to the OkHttpClient.Builder it is given, then builds a client and a Retrofit
 * instance on its own base URL string. The Urban Airship service also stamps every request with
 * fixed headers and Basic credentials from getHeader.
 */
package com.cylario.data.di

import android.app.Application
import android.util.Base64
import com.cylario.core.di.UI_SCHEDULER
import com.cylario.core.repositories.profile.ProfileRepository
import com.cylario.core.utils.ResourceProvider
import com.cylario.data.R
import com.cylario.data.features.profile.AccountDataSource
import com.cylario.data.features.profile.ProfileRepositoryImpl
import com.cylario.data.features.profile.UserEntityMapper
import com.cylario.data.features.profile.service.ProfileService
import com.cylario.data.features.profile.service.UrbanAirshipService
import com.cylario.data.util.createCache
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.galvimex.curl.NetcoCurlInterceptor
import okhttp3.OkHttpClient
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

val profileDataModule =
    module {

        // Koin runs this lambda once, on first request, so both services are created once per
        // container and live as long as the repository.
        single<ProfileRepository> {
            // UserEntityMapper is built directly rather than resolved, so it never comes from the
            // container.
            ProfileRepositoryImpl(
                profileService = createProfileApiService(
                    okHttpClientBuilder = get(),
                    resourceProvider = get(),
                    gsonConverterFactory = get(),
                    rxJava2CallAdapterFactory = get(),
                    curlInterceptor = get(),
                    chuckerInterceptor = get()
                ),
                resourceProvider = get(),
                accountDataSource = get(),
                uiScheduler = get(UI_SCHEDULER),
                userMapper = UserEntityMapper(),
                settingsRepository = get(),
                exactTime = get(),
                context = get(),
                notificationsRepository = get(),
                urbanAirshipService = createUrbanAirshipService(
                    okHttpClientBuilder = get(),
                    resourceProvider = get(),
                    gsonConverterFactory = get(),
                    rxJava2CallAdapterFactory = get(),
                    chuckerInterceptor = get(),
                    curlInterceptor = get(),
                    application = get()
                )
            )
        }

        // Registered in the same module, so get() for accountDataSource above can resolve it here.
        single {
            AccountDataSource(
                prefs = get(),
                gson = get()
            )
        }

    }

/**
 * Adds interceptors to the builder it receives rather than to a copy, so they stay on that builder
 * after this returns.
 */
internal fun createUrbanAirshipService(
    okHttpClientBuilder: OkHttpClient.Builder,
    resourceProvider: ResourceProvider,
    gsonConverterFactory: GsonConverterFactory,
    rxJava2CallAdapterFactory: RxJava2CallAdapterFactory,
    curlInterceptor: NetcoCurlInterceptor,
    chuckerInterceptor: ChuckerInterceptor,
    application: Application
): UrbanAirshipService {

    // OkHttp runs application interceptors in the order they were added, so this one runs first
    // and the curl and Chucker interceptors added below see the finished headers.
    okHttpClientBuilder.addInterceptor { chain ->
        val request =
            chain
                .request()
                .newBuilder()
                .addHeader("Authorization", "Basic ${getHeader(resourceProvider)}")
                .addHeader("Accept", "application/vnd.urbanairship+json; version=3;")
                .addHeader("Host", "go.urbanairship.com")
                .addHeader("User-Agent", "CylaRio/1 CFNetwork/1121.2.1 Darwin/19.2.0")
                .addHeader("Accept-Language", "en-us")
                .addHeader("Content-Type", "application/json")
                .build()
        // The request passed on is the rebuilt one; proceeding with the original chain.request()
        // would drop every added header.
        chain.proceed(request)
    }

    // Unlike createProfileApiService, the curl interceptor is added before Chucker here, so it
    // runs first.
    okHttpClientBuilder.run {
        addInterceptor(curlInterceptor)
        addInterceptor(chuckerInterceptor)
        createCache(application = application)
    }
    return Retrofit.Builder()
        .baseUrl(resourceProvider.getString(R.string.base_urbanairship_url))
        .client(okHttpClientBuilder.build())
        .addConverterFactory(gsonConverterFactory)
        .addCallAdapterFactory(rxJava2CallAdapterFactory)
        .build()
        .create(UrbanAirshipService::class.java)

}

// Basic auth credentials "appKey:masterSecret", Base64-encoded without line breaks
fun getHeader(resourceProvider: ResourceProvider): String {
    // Both values are read on each call, so each request's interceptor rebuilds the header.
    val authorizationField =
        resourceProvider.getString(R.string.base_urbanairship_app_key) + ":" + resourceProvider.getString(
            R.string.base_urbanairship_master_secret
        )
    // Kotlin's toByteArray() defaults to UTF-8.
    val authString = authorizationField.toByteArray()
    val encodedAuthString = Base64.encode(authString, Base64.DEFAULT)

    // Base64.DEFAULT wraps at 76 characters and ends with a newline, so a 61-byte credential pair,
    // which encodes to 84 characters, would break across lines; stripping every newline keeps one
    // valid header value.
    return String(encodedAuthString).replace("\n", "")
}


internal fun createProfileApiService(
    okHttpClientBuilder: OkHttpClient.Builder,
    resourceProvider: ResourceProvider,
    gsonConverterFactory: GsonConverterFactory,
    rxJava2CallAdapterFactory: RxJava2CallAdapterFactory,
    curlInterceptor: NetcoCurlInterceptor,
    chuckerInterceptor: ChuckerInterceptor
): ProfileService {

    // Chucker is added before curl, so Chucker runs first on each request; no auth headers are
    // added for this service.
    okHttpClientBuilder.run {
        addInterceptor(chuckerInterceptor)
        addInterceptor(curlInterceptor)
    }
    return Retrofit.Builder()
        .baseUrl(resourceProvider.getString(R.string.sign_base_url))
        .client(okHttpClientBuilder.build())
        .addConverterFactory(gsonConverterFactory)
        .addCallAdapterFactory(rxJava2CallAdapterFactory)
        .build()
        .create(ProfileService::class.java)
}
