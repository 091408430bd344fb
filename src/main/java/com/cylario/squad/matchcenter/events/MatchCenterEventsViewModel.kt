/*
 * Turns shared match details and periodically refetched match events into a list of event cells.
 * Match details come from matchCenterViewModel.match through a forever observer that is registered
 * in init and removed in onCleared. Events come from the Opta repository via subscribeData. Both
 * sources write to LiveData and then call updateUI, which shows content only when both are
 * present.
 */
package com.cylario.squad.matchcenter.events

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.cylario.core.repositories.squad.MatchEvent
import com.cylario.core.repositories.squad.MatchItem
import com.cylario.core.repositories.squad.OptaRepository
import com.cylario.squad.matchcenter.events.cells.MatchEventCell
import com.cylario.squad.matchcenter.events.cells.MatchEventUI
import com.cylario.squad.matchcenter.flow.MatchCenterViewModel
import com.galvimex.components.adapter.recycler.data.Cell
import com.galvimex.coreui.utils.extensions.handleContent
import com.galvimex.coreui.utils.extensions.handleError
import com.galvimex.coreui.viewmodel.BaseStateViewModel
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MatchCenterEventsViewModel(
    private val matchCenterViewModel: MatchCenterViewModel
) : BaseStateViewModel<List<Cell<*>>>(), KoinComponent {

    private val optaRepository: OptaRepository by inject()
    private val matchDetails = MutableLiveData<MatchItem>()
    private val matchEvents = MutableLiveData<List<MatchEvent>>()

    /**
     * Each new match is stored and the list is rebuilt, so the home and away flags follow the
     * latest details between event refreshes.
     */
    private val observer = Observer<MatchItem> {
        matchDetails.value = it
        updateUI()
    }

    init {
        // The loading scene is set before the observer is registered, because observeForever
        // delivers an already-set match at once and triggers updateUI.
        baseDataState.showLoadingScene()
        matchCenterViewModel.match.observeForever(observer)
        reloadData()
    }

    /**
     * repeatWhen resubscribes 30 seconds after each completion, which polls the events; an error
     * ends the chain and shows the error state.
     */
    override fun subscribeData(force: Boolean): Disposable {
        return optaRepository.getMatchEvents(matchCenterViewModel.matchId, matchCenterViewModel.competition)
            .repeatWhen { it.delay(30, TimeUnit.SECONDS) }
            .observeOnMain()
            .map {
                // Runs after observeOnMain, and MutableLiveData.value must be set on the main
                // thread.
                matchEvents.value = it.toList()
                updateUI()
                it.toList()
            }.subscribe({}, { baseDataState.handleError() })
    }

    private fun updateUI() {
        matchEvents.value.let {
            // Until both the events and the details exist, including when a match has no events,
            // the error state is shown instead of the list.
            if (!it.isNullOrEmpty() && matchDetails.value != null) {
                val items = arrayListOf<Cell<*>>()
                it.forEach { event ->
                    items += MatchEventCell(
                        MatchEventUI(event, isHome(event), isAway(event))
                    )
                }
                baseDataState.handleContent(items)
            } else {
                baseDataState.handleError()
            }
        }
    }

    /**
     * Returns false when details are missing; an event whose first player ref matches neither side
     * gets false for both flags.
     */
    private fun isHome(event: MatchEvent) = matchDetails.value?.isHome(event.playerRef1) ?: false

    private fun isAway(event: MatchEvent) = matchDetails.value?.isAway(event.playerRef1) ?: false

    override fun onCleared() {
        // observeForever is not lifecycle-bound, so without this the shared view model would keep
        // calling and holding this one.
        matchCenterViewModel.match.removeObserver(observer)
        super.onCleared()
    }
}
