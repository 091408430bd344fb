/*
 * Loads standings for every given competition, turns them into one list of header and row cells,
 * and reloads them on a fixed interval. subscribeData builds one request per competition and zips
 * the results, repeating after each success and retrying after each error with the same delay. It
 * then flattens the results into cells, marking rows whose team id matches one of the configured
 * squads. The first matching row's index is kept in positionToScroll and is published to
 * scrollToPosition each time content is shown.
 */
package com.cylario.squad.rankings.standings

import androidx.lifecycle.MutableLiveData
import com.cylario.core.SquadType
import com.cylario.core.di.ApiQualifiersMapper
import com.cylario.core.repositories.config.CompetitionEntity
import com.cylario.core.repositories.config.ConfigEntity
import com.cylario.core.repositories.config.ConfigProvider
import com.cylario.core.utils.TypedKeyQualifier
import com.cylario.squad.rankings.standings.cells.StandingsCell
import com.cylario.squad.rankings.standings.cells.StandingsHeaderCell
import com.cylario.squad.rankings.standings.interactors.StandingsInteractor
import com.cylario.squad.rankings.standings.models.StandingHeaderUI
import com.cylario.squad.rankings.standings.models.StandingsUI
import com.galvimex.components.adapter.recycler.data.Cell
import com.galvimex.coreui.utils.SingleLiveEvent
import com.galvimex.coreui.utils.extensions.handleError
import com.galvimex.coreui.viewmodel.BaseStateViewModel
import com.galvimex.domainmodels.soccer.standing.SoccerStandingStageEntity
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.concurrent.TimeUnit

class StandingsViewModel(
    private val teamId: String,
    private val competitions: List<CompetitionEntity>,
    squadType: SquadType
) : BaseStateViewModel<List<Cell<*>>>(), KoinComponent {
    private val configProvider: ConfigProvider by inject()
    private val apiQualifiersMapper: ApiQualifiersMapper by inject()

    /**
     * The qualifier is built from squadType through apiQualifiersMapper, so the squad type picks
     * which interactor binding Koin resolves.
     */
    private val standingsInteractor: StandingsInteractor by inject(
        TypedKeyQualifier(
            StandingsInteractor::class,
            apiQualifiersMapper.mapFrom(squadType).name
        )
    )
    /**
     * Read from the provider on every access, so each row check uses the provider's current config
     * rather than a value stored here.
     */
    private val config: ConfigEntity
        get() {
            return configProvider.getConfig()
        }
    /**
     * Used both as the pause before each periodic reload and as the wait before retrying after an
     * error.
     */
    private val autorefreshIntervalInSeconds = 60L
    /**
     * Nothing in this class clears this value, so after the first own-team row is found, later
     * refreshes keep that first index.
     */
    private val positionToScroll = MutableLiveData<Int>()
    val scrollToPosition = SingleLiveEvent<Int>()

    init {
        baseDataState.showLoadingScene()
        firstLoad()
    }

    /**
     * The returned disposable covers the whole chain, so disposing it stops both the requests and
     * the periodic reloads.
     */
    override fun subscribeData(force: Boolean): Disposable {
        val requests = competitions.map {
            standingsInteractor.getStandings(
                it.id,
                it.seasonId,
                teamId
            ).onErrorReturn {
                // A failed competition becomes a stage with no groups, so it adds no cells and
                // does not fail the zip; the other competitions still show.
                SoccerStandingStageEntity("", "", listOf())
            }.map { data -> Pair(it, data) }
        }

        // Zip hands back untyped results in the same order as competitions, so each one is cast
        // back to its pair.
        return Single.zip(requests) {
            return@zip it.asList()
                .map { entity -> entity as Pair<CompetitionEntity, SoccerStandingStageEntity> }
        }
            .observeOnMain<List<Pair<CompetitionEntity, SoccerStandingStageEntity>>>()
            .doOnError { baseDataState.handleError() }
            .repeatWhen {
                // After each successful emission, waits 60 seconds and then resubscribes, which
                // sends every competition request again.
                it.delay(
                    autorefreshIntervalInSeconds,
                    TimeUnit.SECONDS
                )
            }
            .retryWhen {
                // Errors raised before this point are retried after 60 seconds rather than passed
                // to the subscriber; doOnError has already updated the state by then.
                it.delay(
                    autorefreshIntervalInSeconds,
                    TimeUnit.SECONDS
                )
            }
            .map<List<Cell<*>>> { response ->
                val list = mutableListOf<Cell<*>>()

                // Example: with two competitions this is true, so the single-group headers show
                // the competition name.
                val standingsIsDivide = response.size > 1
                response.map {
                    // A competition gets its own header only when it has at most one group and the
                    // first group has rows; multi-group competitions get one header per group
                    // instead.
                    if (!it.second.groups.firstOrNull()?.standings.isNullOrEmpty() && it.second.groups.size <= 1) {
                        list.add(
                            StandingsHeaderCell(
                                StandingHeaderUI(
                                    competitionId = it.first.id,
                                    roundName = it.second.groups.firstOrNull()?.standings?.firstOrNull()?.roundId
                                        ?: "",
                                    competitionName = it.first.name,
                                    isCompetitionVisible = standingsIsDivide
                                )
                            )
                        )
                    }

                    it.second.groups.forEach { soccerStandingGroupEntity ->
                        if (it.second.groups.size > 1) {
                            // Uses the group id as the header id and joins the competition and
                            // group names, for example "Cup - A".
                            list.add(
                                StandingsHeaderCell(
                                    StandingHeaderUI(
                                        competitionId = soccerStandingGroupEntity.groupId,
                                        roundName = soccerStandingGroupEntity.standings.firstOrNull()?.roundId
                                            ?: "",
                                        competitionName = it.first.name + " - ${soccerStandingGroupEntity.name ?: ""}",
                                        isCompetitionVisible = true
                                    )
                                )
                            )
                        }

                        // mapIndexed finishes before addAll runs, so list.size counts only earlier
                        // cells. Example: seven earlier cells and idx 2 give position 9.
                        list.addAll(soccerStandingGroupEntity.standings.mapIndexed { idx, data ->
                            val isMyTeam =
                                config.squad.men.teamId == data.team.teamId ||
                                        config.squad.women.teamId == data.team.teamId ||
                                        config.squad.youth.teamId == data.team.teamId

                            if (isMyTeam && positionToScroll.value == null) {
                                // Position of the own team row, after every cell already added.
                                // This runs after observeOnMain, so setting the LiveData value
                                // directly is on the main thread.
                                positionToScroll.value = list.size + idx
                            }

                            // Each row carries the competition id, even when its header uses a
                            // group id.
                            return@mapIndexed StandingsCell(StandingsUI(it.first.id, data, isMyTeam))
                        })
                    }
                }
                list.toList()
            }
            .observeOnMain()
            .subscribe({
                baseDataState.showContentScene(it)
                // Sent on every refresh. The value is null when no own-team row has been found.
                scrollToPosition.value = positionToScroll.value
            }, {
                baseDataState.handleError()
            })
    }
}
