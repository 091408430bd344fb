/*
 * Drives the match center screen. It chooses the visible tabs from the competition, then polls the
 * match detail and the competition standings together every 30 seconds. Each pair becomes an
 * ActiveMatchUi scene. Before the scene is shown, each poll also publishes the raw match and the
 * flattened standings through LiveData on the main thread. The init block shows the loading scene
 * and sets tabs before it calls firstLoad.
 */
package com.cylario.squad.matchcenter.flow

import androidx.lifecycle.MutableLiveData
import com.cylario.core.SquadType
import com.cylario.core.repositories.config.CompetitionEntity
import com.cylario.core.repositories.config.CompetitionType
import com.cylario.core.repositories.squad.MatchItem
import com.cylario.core.repositories.squad.OptaRepository
import com.cylario.core.repositories.squad.matchcenter.MatchCenterRepository
import com.cylario.core.repositories.squad.matchcenter.MatchCenterTab
import com.cylario.squad.matchcenter.flow.mapper.MatchCenterUiMapper
import com.cylario.squad.matchcenter.flow.models.ActiveMatchUi
import com.galvimex.coreui.utils.extensions.handleError
import com.galvimex.coreui.viewmodel.BaseStateViewModel
import com.galvimex.domainmodels.soccer.standing.SoccerStandingsEntity
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Singles
import org.koin.core.component.inject
import java.util.concurrent.TimeUnit

class MatchCenterViewModel(val matchId: String,
                           val competition: CompetitionEntity?,
                           val teamId: String,
                           private val squadType: SquadType) :
        BaseStateViewModel<ActiveMatchUi>() {

    val tabs = MutableLiveData<List<MatchCenterTab>>()
    val match = MutableLiveData<MatchItem>()
    val standings = MutableLiveData<List<SoccerStandingsEntity>>()
    private val matchCenterMapper: MatchCenterUiMapper by inject()
    private val optaRepository: OptaRepository by inject()
    private val matchCenterRepository: MatchCenterRepository by inject()

    private val autorefreshIntervalInSeconds = 30L
    private val autorefreshStandingsIntervalInSeconds = 60L

    init {
        baseDataState.showLoadingScene()

        // In qualifiers mode, both STANDINGS and RESULTS are dropped. Otherwise the filter only
        // drops STANDINGS for CUP competitions, because the second clause runs only when the type
        // is already CUP. A null competition keeps every tab.
        tabs.value = if (competition?.isQualifiersMode == true) {
            matchCenterRepository.getPages(squadType).filterNot { tab -> tab.type == MatchCenterTab.Type.STANDINGS || tab.type == MatchCenterTab.Type.RESULTS }
        } else {
            matchCenterRepository.getPages(squadType).filterNot { tab -> competition?.type == CompetitionType.CUP && (competition.type != CompetitionType.CUP || tab.type == MatchCenterTab.Type.STANDINGS) }
        }

        firstLoad()
    }

    /**
     * repeatWhen resubscribes to the zip 30 seconds after each successful pair. retryWhen
     * resubscribes 30 seconds after a failure, once handleError has run, so upstream errors never
     * stop the polling. doOnSubscribe sits below both, so the loading scene appears once per
     * subscription and not on each refresh.
     */
    override fun subscribeData(force: Boolean): Disposable =
            Singles.zip(optaRepository.getMatchDetail(matchId),
                    optaRepository.getStandings(competition?.id, competition?.seasonId, teamId))
                    .repeatWhen { it.delay(autorefreshIntervalInSeconds, TimeUnit.SECONDS) }
                    .observeOnMain()
                    .doOnError { baseDataState.handleError() }
                    .retryWhen { it.delay(autorefreshIntervalInSeconds, TimeUnit.SECONDS) }
                    .doOnSubscribe { baseDataState.showLoadingScene() }
                    .map { (newMatch, standingsEntity) ->
                        match.value = newMatch
                        standings.value = standingsEntity.groups.flatMap { it.standings }
                        // The home and away standings are the first entries, across all groups,
                        // whose team id matches. Either one is null when that team is absent.
                        matchCenterMapper.mapFrom(newMatch!!,
                                standingsEntity.groups.flatMap { it.standings }.firstOrNull { newMatch.homeTeam.teamId == it.team.teamId },
                                standingsEntity.groups.flatMap { it.standings }.firstOrNull { newMatch.awayTeam.teamId == it.team.teamId })
                    }
                    .subscribe({ activeMatch ->
                        baseDataState.showContentScene(activeMatch)
                    }, {
                        // This handler only receives errors raised after retryWhen, in the map
                        // step or the mapper, and such an error ends the polling.
                        baseDataState.handleError()
                    })
}
