/*
 * Builds the standings list for a competition from the standings that MatchCenterViewModel
 * publishes. A forever observer turns each emission into a header cell plus one StandingsCell per
 * entry and pushes them straight to the content scene, which is why subscribeData returns null.
 * The observer is attached in init and removed in onCleared.
 */
package com.cylario.squad.matchcenter.standings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.cylario.core.repositories.config.CompetitionEntity
import com.cylario.core.repositories.config.ConfigProvider
import com.cylario.squad.matchcenter.flow.MatchCenterViewModel
import com.cylario.squad.rankings.standings.cells.StandingsCell
import com.cylario.squad.rankings.standings.cells.StandingsHeaderCell
import com.cylario.squad.rankings.standings.models.StandingHeaderUI
import com.cylario.squad.rankings.standings.models.StandingsUI
import com.galvimex.components.adapter.recycler.data.Cell
import com.galvimex.coreui.viewmodel.BaseStateViewModel
import com.galvimex.domainmodels.soccer.standing.SoccerStandingsEntity
import io.reactivex.disposables.Disposable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MatchCenterStandingsViewModel(
    private val matchCenterViewModel: MatchCenterViewModel,
    private val competitionEntity: CompetitionEntity?
) : BaseStateViewModel<List<Cell<*>>>(), KoinComponent {

    private val configProvider: ConfigProvider by inject()

    private val config
        get() = configProvider.config

    private val standings = MutableLiveData<List<SoccerStandingsEntity>?>()

    private val observer = Observer<List<SoccerStandingsEntity>?> {
        standings.value = it
        val cells = mutableListOf<Cell<*>>().apply {
            // The round name comes from the first entry's roundId; a null or empty list still
            // yields the header cell on its own.
            StandingHeaderUI(
                competitionId = competitionEntity?.id ?: "",
                roundName = it?.firstOrNull()?.roundId ?: "",
                competitionName = competitionEntity?.name ?: "",
                isCompetitionVisible = false
            ).also {
                add(StandingsHeaderCell(it))
            }

            addAll(
                it.orEmpty().map {
                    StandingsUI(
                        competitionId = competitionEntity?.id ?: "",
                        standingItem = it,
                        isActivated = config.squad.men.teamId == it.team.teamId ||
                            config.squad.women.teamId == it.team.teamId ||
                            config.squad.youth.teamId == it.team.teamId
                    )
                }.map {
                    StandingsCell(it)
                }
            )
        }

        baseDataState.showContentScene(cells)
    }

    init {
        baseDataState.showLoadingScene()
        // Forever observers ignore lifecycles, so onCleared removes this one before clearing.
        matchCenterViewModel.standings.observeForever(observer)
        reloadData()
    }

    override fun subscribeData(forceLoad: Boolean): Disposable? = null

    override fun onCleared() {
        matchCenterViewModel.standings.removeObserver(observer)
        super.onCleared()
    }
}
