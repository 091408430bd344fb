/*
 * Koin wiring for match and squad data from two providers. Each provider has a Retrofit service, a
 * set of mappers and one repository kept as a single. Services and mappers are factories, so each
 * resolve builds a new one. Both standings mappers share a class name, which is why the imports
 * are aliased.
 */
package com.cylario.data.di

import com.cylario.core.repositories.squad.OptaRepository
import com.cylario.core.repositories.squad.perform.PerformRepository
import com.cylario.core.utils.ResourceProvider
import com.cylario.data.R
import com.cylario.data.features.squad.OptaRepositoryImpl
import com.cylario.data.features.squad.PerformRepositoryImpl
import com.cylario.data.features.squad.mappers.DomainMatchMapper
import com.cylario.data.features.squad.mappers.OptaClubLogosMapper
import com.cylario.data.features.squad.mappers.OptaMatchMapper
import com.cylario.data.features.squad.mappers.PerformClubLogosMapper
import com.cylario.data.features.squad.mappers.PlayerStatMapper
import com.cylario.data.features.squad.mappers.TeamNamesMapper
import com.galvimex.opta.service.OptaApiServiceXml
import com.galvimex.perfrommapper.soccer.SoccerMatchMapper
import com.nectosports.performservice.PerformSoccerApiService
import org.koin.dsl.module
import retrofit2.converter.simplexml.SimpleXmlConverterFactory
import com.galvimex.perfrommapper.soccer.SoccerStandingsMapper as PerformStandingsMapper
import com.nectosports.optamapper.soccer.SoccerStandingsMapper as OptaStandingsMapper

/**
 * Sports data: the Opta XML feeds and the Perform JSON, their repositories and mappers.
 */
val squadDataModule = module {

    // Silences the deprecation warning of the Simple XML converter, which the XML service uses in
    // place of the default Gson converter.
    @Suppress("DEPRECATION")
    factory<OptaApiServiceXml> { createService(R.string.opta_base_url, SimpleXmlConverterFactory.create()) }
    factory<PerformSoccerApiService> { createService(R.string.perform_base_url) }

    // Both logo mappers get the same logos base URL, read from resources when the mapper is built.
    factory { OptaClubLogosMapper(get<ResourceProvider>().getString(R.string.logos_base_url)) }
    factory { PerformClubLogosMapper(get<ResourceProvider>().getString(R.string.logos_base_url)) }
    factory { TeamNamesMapper() }
    factory { PlayerStatMapper() }
    factory { OptaStandingsMapper() }
    factory { PerformStandingsMapper() }
    factory { SoccerMatchMapper() }
    // Its four arguments are resolved by type from the registrations in the loaded modules, and a
    // type with no registration fails when this factory runs.
    factory { OptaMatchMapper(get(), get(), get(), get()) }
    factory { DomainMatchMapper(get(), get(), get(), get()) }

    single<OptaRepository> { OptaRepositoryImpl(get(), get(), get(), get(), get(), get(), get(), get()) }
    single<PerformRepository> { PerformRepositoryImpl(get(), get(), get(), get(), get(), get()) }
}
