/*
 * Shows a loading scene, then turns every match published by the shared MatchCenterViewModel into
 * a list of highlight cells and shows them as content. The observer is registered with
 * observeForever at construction, so onCleared must remove that same observer instance.
 */
package com.cylario.squad.matchcenter.highlights

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.cylario.core.repositories.squad.MatchItem
import com.cylario.squad.matchcenter.flow.MatchCenterViewModel
import com.galvimex.components.adapter.recycler.data.Cell
import com.galvimex.coreui.viewmodel.BaseStateViewModel

import io.reactivex.disposables.Disposable

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MatchCenterHighlightsViewModel(private val matchCenterViewModel: MatchCenterViewModel) :
    BaseStateViewModel<List<Cell<*>>>(), KoinComponent {
    private val matchDetails = MutableLiveData<MatchItem>()
    private val mapper by inject<MatchCenterHighlightsMapper>()
    /**
     * Each match replaces the stored copy and rebuilds the whole cell list through the mapper.
     */
    private val observer = Observer<MatchItem> {
        matchDetails.value = it
        getBaseDataState().showContentScene(mapper.mapFrom(it))
    }

    init {
        getBaseDataState().showLoadingScene()
        matchCenterViewModel.match.observeForever(observer)
    }

    /**
     * Returns null because content comes only from the match observer.
     */
    override fun subscribeData(force: Boolean): Disposable? = null

    override fun onCleared() {
        matchCenterViewModel.match.removeObserver(observer)
        super.onCleared()
    }
}
