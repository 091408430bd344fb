/*
 * Registers the squad screens' interactors and mappers in Koin. The calendar and standings
 * interfaces each have two implementations, bound under TypedKeyQualifier keys built from the
 * interface class and an ApiType name. A caller must resolve them with the same qualifier, as
 * homeModule does for the OPTA GetMatchesInteractor.
 */
package com.cylario.app.di

import com.cylario.core.di.ApiQualifiersMapper.ApiType
import com.cylario.core.utils.TypedKeyQualifier
import com.cylario.squad.rankings.calendar.interactors.GetMatchesInteractor
import com.cylario.squad.rankings.calendar.interactors.OptaMatcheInteractor
import com.cylario.squad.rankings.calendar.interactors.PerformMatchesInteractor
import com.cylario.squad.rankings.standings.interactors.OptaStandingsInteractor
import com.cylario.squad.rankings.standings.interactors.PerformStandingsInteractor
import com.cylario.squad.rankings.standings.interactors.StandingsInteractor
import com.cylario.squad.matchcenter.flow.mapper.MatchUiMapper
import com.cylario.squad.players.details.biography.BiographyUiMapper
import com.cylario.squad.players.details.common.interactors.GetPlayerDetailsInteractor
import com.cylario.squad.players.list.PlayersPositionUiMapper
import com.cylario.squad.rankings.calendar.TicketsActionState
import org.koin.dsl.module

/**
 * The calendar and standings interactors of each sports-data provider, under the qualifier that
 * ApiQualifiersMapper picks for a squad: TypedKeyQualifier(<interactor>::class, ApiType.name).
 */
val squadModule = module {

    // The key is the interface class plus the enum constant's name, matching what
    // ApiQualifiersMapper returns. Because both bindings of this interface are qualified, an
    // unqualified get<GetMatchesInteractor>() finds no definition.
    factory<GetMatchesInteractor>(TypedKeyQualifier(GetMatchesInteractor::class, ApiType.OPTA.name)) {
        OptaMatcheInteractor(get(), get(), get())
    }
    factory<GetMatchesInteractor>(TypedKeyQualifier(GetMatchesInteractor::class, ApiType.PERFORM.name)) {
        PerformMatchesInteractor(get())
    }

    factory<StandingsInteractor>(TypedKeyQualifier(StandingsInteractor::class, ApiType.OPTA.name)) {
        OptaStandingsInteractor(get())
    }
    factory<StandingsInteractor>(TypedKeyQualifier(StandingsInteractor::class, ApiType.PERFORM.name)) {
        PerformStandingsInteractor(get())
    }

    // Each factory builds a fresh instance on every injection, so none of these objects keeps
    // state between screens.
    factory { GetPlayerDetailsInteractor(get(), get(), get()) }
    factory { PlayersPositionUiMapper(get()) }
    factory { BiographyUiMapper(get()) }
    factory { MatchUiMapper() }
    factory { TicketsActionState(get(), get(), get()) }
}
