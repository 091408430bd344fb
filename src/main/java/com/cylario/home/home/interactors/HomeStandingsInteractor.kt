/*
 * Loads standings for one competition and wraps them as a home-screen standings section. The
 * repository result is turned into an Observable, its groups are flattened into one list, and
 * errors are mapped to an ERROR section with an empty list.
 */
package com.cylario.home.home.interactors

import com.cylario.core.SquadType
import com.cylario.core.repositories.config.CompetitionEntity
import com.cylario.core.repositories.config.ConfigProvider
import com.cylario.core.repositories.home.ContentState
import com.cylario.core.repositories.home.HomeEntity
import com.cylario.core.repositories.home.HomeStandingsEntity
import com.cylario.core.repositories.squad.OptaRepository
import com.cylario.core.utils.Optional
import io.reactivex.Observable

class HomeStandingsInteractor(
    private val optaRepository: OptaRepository,
    private val configProvider: ConfigProvider
) {
    /**
     * Because this is a getter, each request reads the men's home team id from the config current
     * at that moment.
     */
    private val teamId get() = configProvider.config.getHomeTeamId(SquadType.MEN)

    fun getStandings(competition: CompetitionEntity): Observable<Optional<HomeEntity>> =
        optaRepository.getStandings(
            competition.id,
            competition.seasonId,
            teamId
        )
            .toObservable()
            .map {
                // Standings from every group are joined in group order; for example, two groups of
                // four teams give one list of eight.
                val standings = it.groups.flatMap { it.standings }

                Optional.of(
                    HomeEntity(
                        HomeEntity.LayoutType.STANDINGS,
                        HomeStandingsEntity(
                            competition,
                            ContentState.CONTENT,
                            standings
                        )
                    )
                )
            }
            .onErrorReturn {
                // The competition is kept on error, so the section still identifies which
                // competition failed to load.
                Optional.of(
                    HomeEntity(
                        HomeEntity.LayoutType.STANDINGS,
                        HomeStandingsEntity(
                            competition,
                            ContentState.ERROR,
                            emptyList()
                        )
                    )
                )
            }
}
