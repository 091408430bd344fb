package com.cylario.squad.players.details.common.interactors

import com.cylario.core.SquadType
import com.cylario.core.repositories.config.ConfigProvider
import com.cylario.core.repositories.kentico.KenticoContentRepository
import com.cylario.core.repositories.squad.OptaRepository
import com.cylario.core.repositories.squad.players.PlayerEntity
import io.reactivex.Single

/**
 * A squad player with the season stats of the squad's first competition (Opta F30); a squad
 * without competitions, or a stats feed that fails, leaves the player without stats.
 */
class GetPlayerDetailsInteractor(
    private val kenticoContentRepository: KenticoContentRepository,
    private val optaRepository: OptaRepository,
    private val configProvider: ConfigProvider
) {

    fun getPlayerDetails(playerId: String, useCache: Boolean, squadType: SquadType): Single<PlayerEntity> {
        val competition = configProvider.config.getCompetitions(squadType).firstOrNull()
        val stats = competition?.let {
            optaRepository.getPlayersList(it.id, it.seasonId, configProvider.config.getHomeTeamId(squadType))
                .onErrorReturnItem(emptyList())
        } ?: Single.just(emptyList())
        return Single.zip(kenticoContentRepository.getPlayersList(squadType, useCache), stats, PlayerDetailsZipper(playerId))
    }
}
