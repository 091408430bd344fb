/*
 * Wires the home feature into Koin. HomeRepository is served by HomeRepositoryImpl, which combines
 * a Retrofit HomeApiService with a HomeMapper. The service is built over the injected OkHttp
 * builder, which gets language, header, NetcoCurlInterceptor and Chucker interceptors plus a
 * cache. The service and mappers are factories, while the repository is a singleton that keeps the
 * first pair it receives.
 */
package com.cylario.data.di

import android.app.Application
import com.cylario.core.repositories.config.ConfigProvider
import com.cylario.core.repositories.home.HomeRepository
import com.cylario.core.repositories.settings.SettingsRepository
import com.cylario.core.utils.ResourceProvider
import com.cylario.data.R
import com.cylario.data.features.home.HomeApiService
import com.cylario.data.features.home.HomeRepositoryImpl
import com.cylario.data.features.home.models.HomeMapper
import com.cylario.data.features.home.models.HomeMatchDescriptionMapper
import com.cylario.data.features.kentico.KenticoLanguageInterceptor
import com.cylario.data.features.kentico.models.MatchDescriptionMapper
import com.cylario.data.util.createCache
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.google.gson.Gson
import com.galvimex.curl.NetcoCurlInterceptor
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

val homeDataModule = module {

    // HOME

    factory<HomeApiService> {
        // Being a factory, each resolution runs createHomeApiService again and adds interceptors
        // to whatever builder instance Koin hands over.
        createHomeApiService(
            get<Application>(),
            get<OkHttpClient.Builder>(),
            get<GsonConverterFactory>(),
            get<RxJava2CallAdapterFactory>(),
            get<NetcoCurlInterceptor>(),
            get<ChuckerInterceptor>(),
            get<SettingsRepository>(),
            get<ResourceProvider>()
        )
    }

    factory<HomeMapper> {
        HomeMapper(
            get<HomeMatchDescriptionMapper>(),
            get<SettingsRepository>(),
            get<ConfigProvider>()
        )
    }

    factory<HomeMatchDescriptionMapper> {
        HomeMatchDescriptionMapper(get<MatchDescriptionMapper>(), get<Gson>())
    }

    // As a singleton, the HomeApiService and HomeMapper factories run once for this repository.
    single<HomeRepository> { HomeRepositoryImpl(get<HomeApiService>(), get<HomeMapper>()) }
}

private fun createHomeApiService(
    application: Application,
    okHttpBuilder: OkHttpClient.Builder,
    gsonFactory: GsonConverterFactory,
    rxFactory: RxJava2CallAdapterFactory,
    curlInterceptor: NetcoCurlInterceptor,
    chuckInterceptor: ChuckerInterceptor,
    settingsRepository: SettingsRepository,
    resourceProvider: ResourceProvider
): HomeApiService {
    // Application interceptors run in the order added, so the curl and Chucker interceptors see
    // requests already carrying the language and token changes.
    okHttpBuilder.addInterceptor(KenticoLanguageInterceptor(settingsRepository))
    // Rebuilds every outgoing request with a fixed "token" header; addHeader appends rather than
    // replacing an existing value.
    okHttpBuilder.addInterceptor(object : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            return chain.proceed(chain.request().newBuilder()
                .addHeader("token", "YWNtaWxhbl9wcm9kdWN0aW9uX3NlcnZlcgo=").build())
        }
    })
    okHttpBuilder.addInterceptor(curlInterceptor)
    okHttpBuilder.addInterceptor(chuckInterceptor)
    // Must run before build() below so the cache settings reach the built client.
    okHttpBuilder.createCache(application)

    // Retrofit rejects a base URL whose path does not end in '/', so the string resource must keep
    // the trailing slash.
    val retrofitBuilder = Retrofit.Builder()
        .baseUrl(resourceProvider.getString(R.string.home_base_url))
        .client(okHttpBuilder.build())
        .addConverterFactory(gsonFactory)
        .addCallAdapterFactory(rxFactory)
        .build()

    return retrofitBuilder.create(HomeApiService::class.java)
}
