/*
 * Turns the player list published by the parent players view model into recycler cells, keeping
 * only players whose position is in the given list. Each position with players becomes a group,
 * and groups are ordered by the position's order value. Within a group, players are sorted by last
 * name. The observer is registered when the view model is built and removed when it is cleared. A
 * refresh only marks this state as refreshing and asks the parent to reload, so new data always
 * arrives through the observer.
 */
package com.cylario.squad.players.list

import androidx.lifecycle.Observer
import com.cylario.core.repositories.squad.players.PlayerPosition
import com.cylario.squad.players.PlayersViewModel
import com.cylario.squad.players.list.cells.PlayerItemCell
import com.cylario.squad.players.list.cells.PlayersPositionCell
import com.cylario.squad.players.list.models.PlayerItemUI
import com.galvimex.components.adapter.recycler.data.Cell
import com.galvimex.components.adapter.recycler.holder.ClickItem
import com.galvimex.coreui.utils.SingleLiveEvent
import com.galvimex.coreui.viewmodel.BaseStateViewModel
import io.reactivex.disposables.Disposable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PlayersListViewModel(
    private val playersViewModel: PlayersViewModel,
    private val playerPositions: List<PlayerPosition>
) : BaseStateViewModel<List<Cell<*>>>(), KoinComponent {

    val onClicked = SingleLiveEvent<ClickItem<PlayerItemUI>>()

    private val playersPositionUiMapper: PlayersPositionUiMapper by inject()

    /**
     * If the parent publishes null, the list stays null and null is passed to the content scene.
     */
    private val observer = Observer<List<PlayerItemUI>?> {
        // Position header cells are only shown when more than one position is listed
        val isGroupable = playerPositions.size > 1

        val list = it?.filter { playerPositions.contains(it.playerPosition) }
            ?.groupBy { it.playerPosition }
            ?.toSortedMap(compareBy { it.order })
            ?.flatMap { (position, uis) ->
                mutableListOf<Cell<*>>().apply {
                    if (isGroupable) add(PlayersPositionCell(playersPositionUiMapper.mapFrom(position)))
                    // Each cell gets a copy of its item, and a tap on it is published once through
                    // onClicked.
                    addAll(uis.sortedBy { it.lastName }.map { PlayerItemCell(it.copy()) { onClicked.value = it } })
                }
            }

        baseDataState.showContentScene(list)
    }

    init {
        // observeForever needs no lifecycle owner, so the observer stays registered until
        // removeObserver in onCleared runs.
        playersViewModel.baseDataState.contentData.observeForever(observer)
    }

    /**
     * Returns null because this view model owns no subscription to dispose.
     */
    override fun subscribeData(force: Boolean): Disposable? {
        baseDataState.showRefresh()
        playersViewModel.refreshData()
        return null
    }

    override fun onCleared() {
        super.onCleared()
        playersViewModel.baseDataState.contentData.removeObserver(observer)
    }
}
