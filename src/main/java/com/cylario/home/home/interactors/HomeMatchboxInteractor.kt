/*
 * Builds the home screen's match-box section from a list of match descriptions, by fetching
 * matches for their competitions and keeping only those named in the descriptions. Empty input
 * short-circuits, and a failed fetch becomes an ERROR-state section instead of a failing stream.
 */
package com.cylario.home.home.interactors

import com.cylario.core.repositories.home.ContentState
import com.cylario.core.repositories.home.HomeEntity
import com.cylario.core.repositories.home.HomeMatchBoxEntity
import com.cylario.core.repositories.kentico.MatchDescriptionEntity
import com.cylario.core.utils.Optional
import com.cylario.squad.rankings.calendar.interactors.GetMatchesInteractor
import io.reactivex.Observable

class HomeMatchboxInteractor(
    private val getMatchesInteractor: GetMatchesInteractor
) {
    fun getMatchBox(matchBox: List<MatchDescriptionEntity>?): Observable<Optional<HomeEntity>> {
        // Null or empty input emits an empty Optional at once, so no fetch is made.
        return if (matchBox.isNullOrEmpty()) {
            Observable.just(Optional.empty())
        } else {
            // Competitions are deduplicated by id, so three descriptions from one competition give
            // a single entry.
            val competitions = matchBox
                .map { it.competitionEntity }
                .distinctBy { it.id }
            return getMatchesInteractor.getMatches(true, null, competitions, null, matchBox)
                .map { matchesList ->
                    val list = matchBox.mapNotNull { description ->
                        matchesList.find { it.matchItem.matchId == description.matchId }
                    }

                    // The list follows matchBox order, not matchesList order, and descriptions
                    // with no fetched match are dropped; if none match, the section is left out.
                    if (list.isEmpty()) {
                        Optional.empty()
                    } else {
                        Optional.of(
                            HomeEntity(
                                HomeEntity.LayoutType.MATCH_BOX,
                                HomeMatchBoxEntity(
                                    ContentState.CONTENT,
                                    list
                                )
                            )
                        )
                    }
                }
                .onErrorReturn {
                    // Errors map to an ERROR section with null content, so subscribers still get
                    // one item.
                    Optional.of(HomeEntity(HomeEntity.LayoutType.MATCH_BOX, HomeMatchBoxEntity(ContentState.ERROR, null)))
                }
                .toObservable()
        }
    }
}
