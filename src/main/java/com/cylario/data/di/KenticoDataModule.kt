package com.cylario.data.di

import com.cylario.core.repositories.kentico.KenticoContentRepository
import com.cylario.core.repositories.kentico.NewsDetailsRepository
import com.cylario.data.R
import com.cylario.data.features.kentico.GzipInterceptor
import com.cylario.data.features.kentico.KenticoApiService
import com.cylario.data.features.kentico.KenticoContentRepositoryImpl
import com.cylario.data.features.kentico.NewsDetailsRepositoryImpl
import com.cylario.data.features.kentico.models.KenticoMediaMapper
import com.cylario.data.features.kentico.models.MatchDescriptionMapper
import com.cylario.data.features.kentico.models.location.KenticoStadiumLocationMapper
import com.cylario.data.features.kentico.models.news.KenticoNewsMapper
import com.cylario.data.features.kentico.models.players.KenticoPlayersMapper
import com.cylario.data.features.kentico.models.video.KenticoVideoMapper
import com.cylario.data.features.kentico.models.videocategory.KenticoCategoryMapper
import org.koin.dsl.module
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The content service (news, videos, podcasts, galleries, players, matches, stadiums), its
 * repository and mappers, and the news list held for the details pager.
 */
val kenticoDataModule = module {

    factory<KenticoApiService> {
        createService(R.string.kentico_base_url, get<GsonConverterFactory>(), get<GzipInterceptor>())
    }

    factory { KenticoVideoMapper() }
    factory { KenticoMediaMapper() }
    factory { KenticoNewsMapper(get()) }
    factory { KenticoCategoryMapper(get()) }
    factory { KenticoPlayersMapper() }
    factory { KenticoStadiumLocationMapper() }
    factory { MatchDescriptionMapper() }

    // A single: the repository keeps the player lists in memory.
    single<KenticoContentRepository> {
        KenticoContentRepositoryImpl(get(), get(), get(), get(), get(), get(), get(), get(), get(), get())
    }

    // A single: it hands the news list from a list screen to the details pager.
    single<NewsDetailsRepository> { NewsDetailsRepositoryImpl() }
}
