/*
 * Drives a man-of-the-match voting screen for one match. It zips three requests (match detail,
 * candidate players and the user's vote status) into one result, builds player cells from it and
 * maps the match detail to the screen state. The zipped request is repeated 30 seconds after each
 * completion and retried 30 seconds after each error. Cells and the voted flag go out through
 * their own LiveData, while the mapped match goes to the base state. Voting posts to the
 * repository, then marks the user as voted and calls loadData with true.
 */
package com.cylario.squad.manofthematch

import androidx.lifecycle.MutableLiveData
import com.cylario.core.repositories.man_of_match.ManOfMatchRepository
import com.cylario.core.repositories.man_of_match.ManOfMatchResponseEntity
import com.cylario.core.repositories.man_of_match.VoteEntity
import com.cylario.core.repositories.squad.MatchItem
import com.cylario.core.repositories.squad.OptaRepository
import com.cylario.core.repositories.squad.PlayerItem
import com.cylario.core.repositories.squad.players.PlayerEntity
import com.cylario.core.utils.Optional
import com.cylario.squad.manofthematch.cell.ManOfMatchPlayerCell
import com.cylario.squad.manofthematch.cell.ManOfMatchPlayerVoitedCell
import com.cylario.squad.manofthematch.mapper.ManOfTheMatchMapper
import com.cylario.squad.manofthematch.models.ManOfMatchPlayerUi
import com.cylario.squad.manofthematch.models.ManOfMatchUi
import com.galvimex.components.adapter.recycler.data.Cell
import com.galvimex.coreui.utils.SingleLiveEvent
import com.galvimex.coreui.utils.extensions.handleError
import com.galvimex.coreui.viewmodel.BaseStateViewModel
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import org.koin.core.component.inject
import java.util.concurrent.TimeUnit

class ManOfTheMatchViewModel(
    val matchId: String
) : BaseStateViewModel<ManOfMatchUi>() {

    // region data
    private val optaRepository: OptaRepository by inject()
    private val matchMapper: ManOfTheMatchMapper by inject()
    private val manOfMatchRepository: ManOfMatchRepository by inject()
    // endregion

    // region configuration
    private val autorefreshIntervalInSeconds: Long = 30
    // endregion

    // region liveData
    val players = MutableLiveData<List<Cell<*>>>()
    /**
     * Emits the item of whichever cell was tapped, for both voted and unvoted cells.
     */
    val onClicked = SingleLiveEvent<ManOfMatchPlayerUi>()
    /**
     * Set from the vote entity on each result that has at least one player, and set to true after
     * a successful vote.
     */
    val isVoted = MutableLiveData<Boolean>()
    // endregion

    init {
        // Shows the loading scene before firstLoad starts the first subscription.
        baseDataState.showLoadingScene()
        firstLoad()
    }

    override fun subscribeData(force: Boolean): Disposable {
        val matchDetailRequest =
            optaRepository
                .getMatchDetail(matchId)
                .toObservable()
        val manOfMatchPlayers =
            manOfMatchRepository
                .getPlayers(matchId)
                .toObservable()
        val votesRequest =
            manOfMatchRepository
                .isVoted(matchId)
                .toObservable()

        // Reloads periodically after each completion and retries after each error
        val refreshingRequest =
            observeOnMain(Observables.zip(matchDetailRequest, manOfMatchPlayers, votesRequest))
                .doOnError { baseDataState.handleError() }
                .repeatWhen { it.delay(autorefreshIntervalInSeconds, TimeUnit.SECONDS) }
                .retryWhen { it.delay(autorefreshIntervalInSeconds, TimeUnit.SECONDS) }
                .doOnSubscribe { baseDataState.showLoadingScene() }

        // Steps placed below repeatWhen and retryWhen run once per subscription, not on every
        // 30-second cycle, so the loading scene appears only at first subscribe. The inner
        // doOnError runs on every failed attempt before its retry.
        return observeOnMain(refreshingRequest)
            .doOnError { baseDataState.handleError() }
            .doOnSubscribe { baseDataState.showLoadingScene() }
            .map { (matchDetailPayload: MatchItem, playersOptional: Optional<ManOfMatchResponseEntity>, votes: VoteEntity) ->

                if (playersOptional.isPresent) {

                    // When the optional is empty, the players LiveData keeps its previous value,
                    // but the match is still mapped and shown.
                    val playerEntities = playersOptional.get().players
                    val playersUI = playerEntities.map { playerEntity ->

                        val player = getPlayer(playerEntity.providerId, matchDetailPayload)
                        // This shadows the constructor's matchId with the id carried by the
                        // payload.
                        val matchId = matchDetailPayload.matchId

                        // A null playerId on the vote entity counts as not voted.
                        val voted = votes.playerId?.contains(player?.playerId.orEmpty()) ?: false

                        ManOfMatchPlayerUi(matchId, playerEntity, player, voted)
                    }

                    val playersCell = playersUI.map {

                        // This is assigned inside the map, so it is set once per player, always
                        // with the same value, and not at all when the list is empty.
                        isVoted.value = votes.isVoted

                        // One flag from the vote entity picks the cell type for every row, so all
                        // rows are either voted cells or normal cells.
                        if(votes.isVoted) {
                            ManOfMatchPlayerVoitedCell(
                                it.copy(),
                                onClick = { item ->
                                    onClicked.value = item.item
                                }
                            )
                        } else {
                            ManOfMatchPlayerCell(
                                it.copy(),
                                onClick = { item ->
                                    onClicked.value = item.item
                                }
                            )
                        }
                    }
                    players.value = playersCell
                }

                // The mapped match becomes the emitted value, which subscribe passes to
                // showContentScene.
                matchMapper.mapFrom(matchDetailPayload)
            }
            .subscribe({ data: ManOfMatchUi ->
                baseDataState.showContentScene(data)
            }, {
                baseDataState.handleError()
            })
    }

    /**
     * Searches home players before away players and returns the first whose playerId is a
     * substring of providerId. For example, providerId "p123" matches playerId "123".
     */
    private fun getPlayer(providerId: String, match: MatchItem?): PlayerItem? {
        return match?.homeTeam?.players?.firstOrNull { providerId.contains(it.playerId) }
            ?: match?.awayTeam?.players?.firstOrNull { providerId.contains(it.playerId) }
    }

    /**
     * Uses the same substring match as getPlayer and returns that player's medium image, or null
     * when no player matches.
     */
    @Suppress("unused")
    private fun getImage(providerId: String, list: List<PlayerEntity>): String? {
        val player = list.firstOrNull { providerId.contains(it.playerId) }
        return player?.playerImage?.medium
    }

    /**
     * The repository call is kept together with the screen's other disposables through
     * setDisposable.
     */
    fun vote(motmId: String, matchId: String, playerId: String) {

        val labelsRequest =
            manOfMatchRepository
                .vote(motmId, matchId, playerId)

        setDisposable(
            observeOnMain(labelsRequest)
                .subscribe({
                    isVoted.value = true
                    // isVoted is set before reloading, so the flag is already true while the
                    // reload is in flight.
                    loadData(true)
                }, {
                    baseDataState.handleError()
                })
        )
    }

}
