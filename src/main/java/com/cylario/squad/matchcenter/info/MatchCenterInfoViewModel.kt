/*
 * Builds the match info cells from the match published by the shared MatchCenterViewModel and a
 * list of stadium locations from the content repository. At construction it shows a loading scene
 * and observes the match forever. Each new match is stored and reloadData is called. subscribeData
 * fetches the locations and passes the stored match, plus the location whose venueId equals the
 * match's, to the mapper. onCleared removes the observer from the shared view model.
 */
package com.cylario.squad.matchcenter.info

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.cylario.core.repositories.kentico.KenticoContentRepository
import com.cylario.core.repositories.squad.MatchItem
import com.cylario.squad.matchcenter.flow.MatchCenterViewModel
import com.galvimex.components.adapter.recycler.data.Cell
import com.galvimex.coreui.viewmodel.BaseStateViewModel

import io.reactivex.disposables.Disposable

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MatchCenterInfoViewModel(private val matchCenterViewModel: MatchCenterViewModel) :
    BaseStateViewModel<List<Cell<*>>>(), KoinComponent {
    private val mapper by inject<MatchCenterInfoMapper>()
    private val matchDetails = MutableLiveData<MatchItem>()
    private val kenticoContentRepository: KenticoContentRepository by inject()
    private val observer = Observer<MatchItem> {
        matchDetails.value = it
        reloadData()
    }

    init {
        getBaseDataState().showLoadingScene()
        matchCenterViewModel.match.observeForever(observer)
    }

    /**
     * A failed fetch becomes an empty list, so content is still shown and the location argument is
     * null.
     */
    override fun subscribeData(force: Boolean): Disposable? =
        kenticoContentRepository.getStadiumsLocations()
            .observeOnMain()
            .onErrorReturn { emptyList() }
            .subscribe {
                // matchDetails.value is null if this runs before any match has arrived, and the
                // mapper receives that null.
                getBaseDataState().showContentScene(
                    mapper.mapFrom(
                        matchDetails.value,
                        // stadium location of the current match's venue, if any
                        it.firstOrNull { venue -> venue.venueId == matchDetails.value?.venueId }
                    )
                )
            }


    override fun onCleared() {
        // Removing this exact observer instance stops the shared view model from holding this one.
        matchCenterViewModel.match.removeObserver(observer)
        super.onCleared()
    }
}
