package com.cylario.squad.teamstats.list

import androidx.lifecycle.Observer
import com.cylario.core.repositories.squad.players.PlayerEntity
import com.cylario.squad.R
import com.cylario.squad.teamstats.TeamStatsTab
import com.cylario.squad.teamstats.TeamStatsViewModel
import com.cylario.squad.teamstats.list.models.PlayerStatItemUI
import com.galvimex.components.adapter.recycler.data.Cell
import com.galvimex.coreui.viewmodel.BaseStateViewModel
import io.reactivex.disposables.Disposable

/**
 * One stat's ranking of the players the team stats screen loaded: highest first, the leader in a
 * big row.
 */
class TeamStatsListViewModel(
    private val teamStatsViewModel: TeamStatsViewModel,
    private val tab: TeamStatsTab
) : BaseStateViewModel<List<Cell<*>>>() {

    private val observer = Observer<List<PlayerEntity>> { players ->
        val ranking = players
            .map { PlayerStatItemUI(it, tab.positions.first()) }
            .sortedByDescending { it.statValue }
        baseDataState.showContentScene(ranking.mapIndexed { index, item ->
            Cell(item.id, item, if (index == 0) R.layout.player_stats_big_list_item else R.layout.player_stats_list_item)
        })
    }

    init {
        baseDataState.showLoadingScene()
        teamStatsViewModel.players.observeForever(observer)
    }

    /**
     * The players come from the team stats screen, which loads them per competition.
     */
    override fun subscribeData(force: Boolean): Disposable? = null

    override fun onCleared() {
        super.onCleared()
        teamStatsViewModel.players.removeObserver(observer)
    }
}
