/*
 * Builds the match calendar from Perform fixtures, with no ticket or report data. It requests
 * fixtures for each competition, using that competition's season and the given squad type. It then
 * merges the lists, sorts them by date and wraps each match.
 */
package com.cylario.squad.rankings.calendar.interactors

import com.cylario.core.SquadType
import com.cylario.core.repositories.config.CompetitionEntity
import com.cylario.core.repositories.kentico.MatchDescriptionEntity
import com.cylario.core.repositories.squad.MatchItem
import com.cylario.core.repositories.squad.MatchItemWithTicketsInfo
import com.cylario.core.repositories.squad.perform.PerformRepository
import io.reactivex.Observable
import io.reactivex.Single

class PerformMatchesInteractor(private val performRepository: PerformRepository) : GetMatchesInteractor {
    override fun getMatches(withLiveStatus: Boolean, teamId: String?, competitions: List<CompetitionEntity>, squadType: SquadType?, matchInfoList: List<MatchDescriptionEntity>?): Single<List<MatchItemWithTicketsInfo>> {
        // One fixtures request per competition; an empty list yields an empty result.
        val sortedCompetitionsList = competitions.map {
            performRepository.getFixtures(teamId, it, it.seasonId, squadType).toObservable()
        }

        // The merge follows response arrival order, so the sort by date gives chronological order.
        val matches = Observable.merge(sortedCompetitionsList)
                .flatMap { Observable.fromIterable(it) }
                .toSortedList { m1: MatchItem, m2: MatchItem -> m1.date.compareTo(m2.date) }

        return matches
                .map {
                    // Every match is marked not pre-match and without a report, with no ticket URL
                    // or message and no popup.
                    it.map { matchItem ->
                        MatchItemWithTicketsInfo(matchItem, false, false, null, null, false)
                    }

                }
    }

}
