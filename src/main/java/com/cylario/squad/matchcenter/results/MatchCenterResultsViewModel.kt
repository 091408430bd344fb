/*
 * Turns the round results for the match shown by a shared MatchCenterViewModel into list cells: a
 * title cell followed by result cells. A forever observer on that view model's match stores the
 * match's roundId and calls firstLoad, so subscribeData uses the new round when it queries
 * optaRepository. The observer is attached in init and detached in onCleared.
 */
package com.cylario.squad.matchcenter.results

import androidx.lifecycle.Observer
import com.cylario.core.repositories.squad.MatchItem
import com.cylario.core.repositories.squad.OptaRepository
import com.cylario.squad.matchcenter.flow.MatchCenterViewModel
import com.cylario.squad.matchcenter.flow.mapper.MatchUiMapper
import com.cylario.squad.matchcenter.results.cells.ResultCell
import com.cylario.squad.matchcenter.results.cells.ResultsTitleCell
import com.cylario.squad.utils.formatCompetitionInfo
import com.galvimex.components.adapter.recycler.data.Cell
import com.galvimex.coreui.utils.extensions.subscribeState
import com.galvimex.coreui.viewmodel.BaseStateViewModel
import io.reactivex.disposables.Disposable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MatchCenterResultsViewModel(private val matchCenterViewModel: MatchCenterViewModel) :
    BaseStateViewModel<List<Cell<*>>>(), KoinComponent {
    private val optaRepository: OptaRepository by inject()
    /**
     * Written only by the match observer and read by subscribeData as the round passed to
     * getRoundResults.
     */
    private var roundId: String = ""
    internal val matchUiMapper: MatchUiMapper by inject()

    // Reloads the results for the round of the currently shown match
    private val matchCenterObserver = Observer<MatchItem?> { matchItem ->
        roundId = matchItem?.roundId ?: ""
        firstLoad()
    }

    init {
        baseDataState.showLoadingScene()
        // observeForever is not tied to a lifecycle, so onCleared must remove this observer or the
        // shared view model keeps a reference to this one.
        matchCenterViewModel.match.observeForever(matchCenterObserver)
    }

    override fun subscribeData(forceLoad: Boolean): Disposable? {
        val teamId = matchCenterViewModel.teamId
        // With no competition, nothing is subscribed and null is returned.
        return matchCenterViewModel.competition?.let { competition ->
            optaRepository.getRoundResults(competition, roundId)
                .map { results ->
                    buildList<Cell<*>> {
                        if (results.isNotEmpty()) {
                            add(ResultsTitleCell(results.first().formatCompetitionInfo()))
                            // The team's own match is left out unless it is the only one
                            results.filter {
                                // Example: three results where one includes teamId give a title
                                // and two ResultCells, while a single result is kept even if it
                                // includes teamId. An empty list gives no cells at all, not even
                                // the title.
                                results.size == 1 || !it.hasTeam(teamId)
                            }.forEach {
                                matchUiMapper.mapFrom(it).let(::ResultCell).also(::add)
                            }
                        }
                    }
                }
                .observeOnMain()
                .subscribeState(baseDataState, forceLoad)
        }
    }

    override fun onCleared() {
        super.onCleared()
        matchCenterViewModel.match.removeObserver(matchCenterObserver)
    }
}
