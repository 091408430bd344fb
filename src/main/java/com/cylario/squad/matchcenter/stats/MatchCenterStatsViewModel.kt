/*
 * Feeds the statistics page from the shared match. It observes matchCenterViewModel.match from
 * init until onCleared, and each match it receives replaces the content with a single tackles
 * cell.
 */
package com.cylario.squad.matchcenter.stats

import androidx.lifecycle.Observer
import com.cylario.core.repositories.squad.MatchItem
import com.cylario.squad.matchcenter.flow.MatchCenterViewModel
import com.cylario.squad.matchcenter.stats.cells.MatchCenterTacklesStatCell
import com.cylario.squad.matchcenter.stats.models.MatchCenterTacklesStatUI
import com.galvimex.components.adapter.recycler.data.Cell
import com.galvimex.coreui.viewmodel.BaseStateViewModel
import io.reactivex.disposables.Disposable
import org.koin.core.component.KoinComponent

/**
 * The teams' statistics of the shared match, rebuilt on each refresh of the match.
 */
class MatchCenterStatsViewModel(
    private val matchCenterViewModel: MatchCenterViewModel
) : BaseStateViewModel<List<Cell<*>>>(), KoinComponent {

    private val observer = Observer<MatchItem> { match ->
        baseDataState.showContentScene(listOf(MatchCenterTacklesStatCell(MatchCenterTacklesStatUI(match))))
    }

    /**
     * The loading scene shows first. observeForever has no lifecycle owner, so the observer must
     * be removed by hand.
     */
    init {
        baseDataState.showLoadingScene()
        matchCenterViewModel.match.observeForever(observer)
    }

    /**
     * This model makes no request of its own, because data comes only from the observer; a forced
     * refresh does nothing.
     */
    override fun subscribeData(force: Boolean): Disposable? = null

    /**
     * Removing the observer stops updates to a cleared model and drops the shared model's
     * reference to it.
     */
    override fun onCleared() {
        matchCenterViewModel.match.removeObserver(observer)
        super.onCleared()
    }
}
