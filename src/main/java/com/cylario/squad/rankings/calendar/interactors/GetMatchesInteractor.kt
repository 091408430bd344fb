package com.cylario.squad.rankings.calendar.interactors

import com.cylario.core.SquadType
import com.cylario.core.repositories.config.CompetitionEntity
import com.cylario.core.repositories.kentico.MatchDescriptionEntity
import com.cylario.core.repositories.squad.MatchItemWithTicketsInfo
import io.reactivex.Single

/**
 * The matches of a team in the given competitions, in date order, with their ticket and report
 * data, from the sports-data provider of the squad.
 */
interface GetMatchesInteractor {
    fun getMatches(
        withLiveStatus: Boolean,
        teamId: String?,
        competitions: List<CompetitionEntity>,
        squadType: SquadType?,
        matchInfoList: List<MatchDescriptionEntity>?
    ): Single<List<MatchItemWithTicketsInfo>>
}
