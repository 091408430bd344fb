/*
 * Builds the match calendar from Opta data, enriched with ticket and match-report details. It
 * requests calendar matches for each competition, merges them and sorts them by date. It then zips
 * that list with the Kentico ticket info and with the match descriptions, which come from the
 * caller when given and are otherwise loaded from Kentico. The result emits only after all three
 * sources succeed, and an error in any one fails the whole result.
 */
package com.cylario.squad.rankings.calendar.interactors

import com.cylario.core.SquadType
import com.cylario.core.repositories.config.CompetitionEntity
import com.cylario.core.repositories.config.ExactTime
import com.cylario.core.repositories.kentico.KenticoContentRepository
import com.cylario.core.repositories.kentico.MatchDescriptionEntity
import com.cylario.core.repositories.squad.MatchItem
import com.cylario.core.repositories.squad.MatchItemWithTicketsInfo
import com.cylario.core.repositories.squad.OptaRepository
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function3

class OptaMatcheInteractor(private val optaRepository: OptaRepository,
                           private val kenticoRepository: KenticoContentRepository,
                           private val exactTime: ExactTime) : GetMatchesInteractor {
    override fun getMatches(withLiveStatus: Boolean, teamId: String?, competitions: List<CompetitionEntity>, squadType: SquadType?, matchInfoList: List<MatchDescriptionEntity>?): Single<List<MatchItemWithTicketsInfo>> {
        // One request per competition; an empty competitions list merges no sources, so the sorted
        // list emits empty.
        val sortedCompetitionsList = competitions.map {
            optaRepository.getCalendarMatches(withLiveStatus, it, teamId).toObservable()
        }

        // The merge emits items in the order responses arrive, so sorting by date is what makes
        // the order chronological.
        val matches = Observable.merge(sortedCompetitionsList)
                .flatMap { Observable.fromIterable(it) }
                .toSortedList { m1: MatchItem, m2: MatchItem -> m1.date.compareTo(m2.date) }

        val ticketsInfoFromKentico = kenticoRepository.loadMatchesWithTickets()

        // A list passed in by the caller skips the Kentico match load.
        val matchDescriptionListFromKentico = matchInfoList?.let {
            Single.just(it)
        } ?: run {
            kenticoRepository.loadMatches()
        }

        return Single.zip(matches, ticketsInfoFromKentico, matchDescriptionListFromKentico,
                Function3 { m, t, l ->
                    m.map { match ->
                        val matchInfo = t.matchDescriptionList.firstOrNull { it.matchId == match.matchId }

                        // tickets are offered only until the countdown window (hours converted to millis) starts
                        val isPrematch = match.isPreMatch
                                && matchInfo != null
                                && match.date.time - exactTime.getTime() >= t.ticketsCountDownInHours * 3600000L

                        // A match with no description entry gets no report.
                        val isReportAvailable = l.firstOrNull { it.matchId == match.matchId }?.showMatchReport ?: false

                        // Without a ticket entry the URL and message stay null and no popup is
                        // shown.
                        MatchItemWithTicketsInfo(match, isPrematch, isReportAvailable, matchInfo?.ticketsUrl,
                                matchInfo?.ticketsMessage, matchInfo?.showTicketsPopup ?: false)
                    }
                })

    }

}
