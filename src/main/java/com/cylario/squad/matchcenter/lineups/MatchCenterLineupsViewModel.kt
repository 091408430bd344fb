/*
 * Shows the parent match center's current match as a list of lineup cells. It starts in the
 * loading scene, then stores each match item the parent publishes and maps it into cells that are
 * shown as content.
 */
package com.cylario.squad.matchcenter.lineups

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.cylario.core.repositories.squad.MatchItem
import com.cylario.squad.matchcenter.flow.MatchCenterViewModel
import com.galvimex.components.adapter.recycler.data.Cell
import com.galvimex.coreui.viewmodel.BaseStateViewModel

import io.reactivex.disposables.Disposable

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MatchCenterLineupsViewModel(
    private val matchCenterViewModel: MatchCenterViewModel
) : BaseStateViewModel<List<Cell<*>>>(), KoinComponent {

    private val mapper: MatchCenterLineupsMapper by inject()
    private val matchDetails = MutableLiveData<MatchItem>()

    private val observer = Observer<MatchItem> { matchItem ->
        matchDetails.value = matchItem
        mapper.mapFrom(matchItem).apply {
            baseDataState.showContentScene(this)
        }
    }

    override fun subscribeData(force: Boolean): Disposable? {
        return null
    }

    init {
        baseDataState.showLoadingScene()

        // observeForever has no lifecycle owner, so the observer stays attached until onCleared
        // removes it; otherwise the parent would keep this view model referenced.
        matchCenterViewModel.match.observeForever(observer)

        reloadData()
    }

    override fun onCleared() {
        matchCenterViewModel.match.removeObserver(observer)

        super.onCleared()
    }
}
