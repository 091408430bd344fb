package com.cylario.app.di

import com.cylario.core.di.ApiQualifiersMapper.ApiType
import com.cylario.core.utils.TypedKeyQualifier
import com.cylario.home.home.interactors.HomeInteractor
import com.cylario.home.home.interactors.HomeMatchInteractor
import com.cylario.home.home.interactors.HomeMatchboxInteractor
import com.cylario.home.home.interactors.HomeStandingsInteractor
import com.cylario.home.home.models.HomeUiMapper
import com.cylario.media.news.models.NewsUIMapper
import com.cylario.media.video.category.models.VideoUIMapper
import com.cylario.squad.matchcenter.flow.mapper.MatchUiMapper
import com.cylario.squad.rankings.calendar.interactors.GetMatchesInteractor
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * The home feed: its first page, its interactors (the feed, the match header, the match box of the
 * men's squad, the standings) and the mapper of its blocks.
 */
val homeModule: Module = module {
    // The home service's pages start at 1.
    single(named("home_start_page")) { 1 }

    factory { HomeMatchInteractor(get(), get(), get()) }
    factory { HomeMatchboxInteractor(get(TypedKeyQualifier(GetMatchesInteractor::class, ApiType.OPTA.name))) }
    factory { HomeStandingsInteractor(get(), get()) }
    factory { HomeInteractor(get(), get(), get(), get(), get(), get(named("home_start_page"))) }
    factory {
        HomeUiMapper(
            NewsUIMapper(androidContext(), get()), VideoUIMapper(androidContext(), get()), MatchUiMapper(),
            get(), get(), get(), get()
        )
    }
}
