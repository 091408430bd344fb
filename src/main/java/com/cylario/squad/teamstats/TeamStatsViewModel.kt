/*
 * Holds the state of the men's squad team stats screen: the competition picker, the stat tabs and
 * the per-player stats for the chosen competition. On construction it maps the configured
 * competitions, selects one, publishes the tabs and starts a load. selectCompetition repeats that
 * load for another index. Each load zips optaRepository stats with the playersRepository roster
 * and posts the merged list to players, or an empty list on error.
 */
package com.cylario.squad.teamstats

import androidx.lifecycle.MutableLiveData

import com.cylario.core.SquadType
import com.cylario.core.repositories.config.CompetitionEntity
import com.cylario.core.repositories.config.ConfigProvider
import com.cylario.core.repositories.drawermenu.DrawerMenuRepository
import com.cylario.core.repositories.kentico.KenticoContentRepository
import com.cylario.core.repositories.squad.OptaRepository
import com.cylario.core.repositories.squad.players.PlayerEntity
import com.cylario.squad.rankings.CompetitionUI
import com.cylario.squad.rankings.CompetitionsInfo
import com.galvimex.coreui.utils.SingleLiveEvent
import com.galvimex.coreui.viewmodel.BaseStateViewModel

import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Singles

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TeamStatsViewModel : BaseStateViewModel<List<TeamStatsTab>>(), KoinComponent {
    private val drawerMenuRepository: DrawerMenuRepository by inject()

    val openTab = SingleLiveEvent<Int>()

    private val optaRepository: OptaRepository by inject()
    private val configProvider: ConfigProvider by inject()

    /**
     * Read once when the view model is built, so the picker keeps this list, while teamId below
     * reads the config again on every access.
     */
    private val competitions: List<CompetitionEntity> = configProvider.config.getCompetitions(SquadType.MEN)

    private val teamId: String
        get() = configProvider.config.getHomeTeamId(SquadType.MEN)

    val competitionsInfo = MutableLiveData<CompetitionsInfo>()
    val players = MutableLiveData<List<PlayerEntity>>()

    private val playersRepository: KenticoContentRepository by inject()

    init {
        baseDataState.showLoadingScene()

        val competitionsUi = mapCompetitions(competitions)
        // mapCompetitions wraps every entry as SingleCompetitionUi, so this is 0 whenever any
        // competition exists. On an empty list, indexOfFirst gives -1, which takeIf turns into
        // null and the elvis turns into 0.
        val selectedPosition = competitionsUi.indexOfFirst { it is CompetitionUI.SingleCompetitionUi }.takeIf { it >= 0 }
                ?: 0
        competitionsInfo.value = CompetitionsInfo(
            selectedPosition,
            competitionsUi
        )

        // The tabs are every TeamStatsTab value and don't depend on loaded stats, so the content
        // scene is shown before the first load returns.
        baseDataState.showContentScene(TeamStatsTab.values().toList())

        with(competitionsInfo.value?.competitions!![selectedPosition] as CompetitionUI.SingleCompetitionUi) {
            loadStats(competitionEntity)
        }
    }

    private fun mapCompetitions(competitions: List<CompetitionEntity>): List<CompetitionUI> = competitions.map {
        CompetitionUI.SingleCompetitionUi(it)
    }

    /**
     * zip emits only when both requests succeed; a failure in either one goes to the error branch
     * below.
     */
    private fun loadStats(competitionEntity: CompetitionEntity) {
        val responses = observeOnMain(Singles.zip(
                optaRepository.getPlayersList(competitionEntity.id, competitionEntity.seasonId, teamId),
                playersRepository.getPlayersList(SquadType.MEN)
        ))
        // Attach the roster image of the matching player to each stats entry
        val mapped = responses.map { (stats, players) ->
            return@map stats.map { stat ->
                val matchedPlayer = players.firstOrNull {
                    // A stat with no roster entry of the same playerId gets a null playerImage; if
                    // ids repeat in the roster, the first match wins.
                    it.playerId == stat.playerId
                }
                stat.copy(playerImage = matchedPlayer?.playerImage)
            }
        }
        // On error, players becomes an empty list, so observers don't keep showing the previous
        // competition's players.
        setDisposable(mapped.subscribe({
            players.value = it
        }, {
            players.value = listOf()
        }))
    }

    fun openDrawer() {
        drawerMenuRepository.openDrawer()
    }

    /**
     * If competitionsInfo is null the size counts as 0, so nothing happens. With 3 competitions,
     * position 3 fails the check, while 2 updates the selection and reloads.
     */
    fun selectCompetition(position: Int) {
        if (position >= 0 && position < competitionsInfo.value?.competitions?.size ?: 0) {
            competitionsInfo.value = competitionsInfo.value?.copy(selectedCompetition = position)
            with(competitionsInfo.value?.competitions!![position] as CompetitionUI.SingleCompetitionUi) {
                loadStats(competitionEntity)
            }

        }
    }
    /**
     * Returns no disposable; loading is driven by the init block and selectCompetition instead.
     */
    override fun subscribeData(force: Boolean): Disposable? = null
}
