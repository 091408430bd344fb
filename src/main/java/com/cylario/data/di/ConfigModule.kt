/*
 * Koin module that wires the config feature, with nothing built at startup because createdAtStart
 * is false. A single Retrofit ConfigService runs over the injected OkHttp builder with the curl
 * and Chucker interceptors and a cache added. Prefs and assets data sources and mappers are
 * factories, while the repository is a single. ConfigProvider is a thin wrapper that passes every
 * call to that one repository.
 */
package com.cylario.data.di

import android.app.Application
import com.cylario.core.repositories.config.ConfigEntity
import com.cylario.core.repositories.config.ConfigProvider
import com.cylario.core.repositories.config.ConfigRepository
import com.cylario.core.repositories.config.ExactTime
import com.cylario.data.features.config.ConfigRepositoryImpl
import com.cylario.data.features.config.ConfigService
import com.cylario.data.features.config.assets.ConfigAssetsDataSource
import com.cylario.data.features.config.models.CompetitionMapper
import com.cylario.data.features.config.models.ConfigMapper
import com.cylario.data.features.config.models.ExactTimeImpl
import com.cylario.data.features.config.prefs.ConfigPrefsDataSource
import com.cylario.data.util.createCache
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.galvimex.curl.NetcoCurlInterceptor
import okhttp3.OkHttpClient
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

@Suppress("unused")
val configModule = module(createdAtStart = false) {

    // Built lazily on first request, so the interceptors and cache are added to the builder once
    // for this service.
    single {
        createInitService(
            application = get(),
            okHttpBuilder = get(),
            gsonFactory = get<GsonConverterFactory>(),
            rxFactory = get(),
            interceptor = get<NetcoCurlInterceptor>(),
            chuck = get<ChuckerInterceptor>()
        )
    }
    factory { ConfigPrefsDataSource(get(), get()) }
    factory { ConfigAssetsDataSource(get(), get()) }
    // The five get() calls are resolved by the constructor's parameter types, so a new dependency
    // needs a matching definition somewhere in the Koin graph.
    single<ConfigRepository> {
        ConfigRepositoryImpl(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    factory { getConfigProvider(get()) }
    factory {
        ConfigMapper(get(), get(), get())
    }
    factory<ExactTime> { ExactTimeImpl(get()) }

    factory<ScalarsConverterFactory> {
        ScalarsConverterFactory.create()
    }

    factory {
        CompetitionMapper()
    }
}

private fun createInitService(
    application: Application,
    okHttpBuilder: OkHttpClient.Builder,
    gsonFactory: GsonConverterFactory,
    rxFactory: RxJava2CallAdapterFactory,
    interceptor: NetcoCurlInterceptor,
    chuck: ChuckerInterceptor
): ConfigService {
    // Application interceptors run in the order they are added, so the curl interceptor sees each
    // request before Chucker does.
    okHttpBuilder.addInterceptor(interceptor).addInterceptor(chuck)
    // The cache must be set before build(), which copies the builder's settings into the client.
    okHttpBuilder.createCache(application)

    val retrofit = Retrofit.Builder()
        .baseUrl("https://google.com")
        .client(okHttpBuilder.build())
        .addConverterFactory(gsonFactory)
        .addCallAdapterFactory(rxFactory)
        .build()

    return retrofit.create(ConfigService::class.java)
}

private fun getConfigProvider(
    configRepository: ConfigRepository
): ConfigProvider = object : ConfigProvider {
    override fun getConfig(): ConfigEntity = configRepository.getConfig()
}
