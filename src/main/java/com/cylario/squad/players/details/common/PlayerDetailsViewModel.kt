/*
 * Loads one player's details for the given squad, turns them into header UI state and supplies the
 * store link when the jersey button is clicked. Construction shows the loading scene and starts a
 * non-forced load. Each result from subscribeData is also written to the player LiveData, and
 * onJerseyButtonClick reads that later. A click before any result has arrived therefore tracks and
 * formats empty strings.
 */
package com.cylario.squad.players.details.common

import androidx.lifecycle.MutableLiveData

import com.cylario.core.SquadType
import com.cylario.core.repositories.profile.ProfileRepository
import com.cylario.core.repositories.squad.players.PlayerEntity
import com.cylario.core.repositories.squad.players.PlayerPosition
import com.cylario.squad.R
import com.cylario.squad.players.details.common.interactors.GetPlayerDetailsInteractor
import com.cylario.squad.players.details.common.models.PlayerHeaderDetailsUI
import com.galvimex.coreui.utils.SingleLiveEvent
import com.galvimex.coreui.utils.extensions.subscribeState
import com.galvimex.coreui.viewmodel.BaseStateViewModel

import io.reactivex.disposables.Disposable

import org.koin.core.component.get
import org.koin.core.component.inject

class PlayerDetailsViewModel(
    private val playerId: String,
    private val squadType: SquadType
) : BaseStateViewModel<PlayerHeaderDetailsUI>() {
    private val getPlayerInteractor: GetPlayerDetailsInteractor by inject()
    private val profileRepository: ProfileRepository = get()
    val player = MutableLiveData<PlayerEntity>()
    val customTabsLiveData = SingleLiveEvent<String>()

    init {
        baseDataState.showLoadingScene()
        loadData(false)
    }

    override fun subscribeData(force: Boolean): Disposable {
        // A forced refresh passes false as the second argument to the interactor, and a normal
        // load passes true.
        val request = getPlayerInteractor.getPlayerDetails(playerId, !force, squadType)
            .observeOnMain()
            .map {
                // This runs after observeOnMain, so the LiveData value is set on the main thread,
                // as MutableLiveData's value setter requires.
                player.value = it
                PlayerHeaderDetailsUI(it, getPlaceholder(it), squadType)
            }
        return request.subscribeState(baseDataState, force)
    }

    fun onJerseyButtonClick() {
        analytics.trackPlayerStore(player.value?.systemName ?: "")
        // If no player has loaded or storeUrl is null, an empty string is passed to formatUrl.
        val url = profileRepository.formatUrl(player.value?.storeUrl ?: "")
        customTabsLiveData.value = url
    }

    /**
     * WOMEN picks the women drawables, while YOUTH and every other squad type share the same
     * player drawables. Within each branch a goalkeeper gets the goalkeeper variant, so a YOUTH
     * goalkeeper resolves to player_placeholder_large_goalkeeper.
     */
    private fun getPlaceholder(player: PlayerEntity): Int {
        return when (squadType) {
            SquadType.WOMEN -> if (player.positionType == PlayerPosition.GOALKEEPER) R.drawable.women_placeholder_large_goalkeeper
            else R.drawable.women_placeholder_large
            SquadType.YOUTH -> if (player.positionType == PlayerPosition.GOALKEEPER) R.drawable.player_placeholder_large_goalkeeper
            else R.drawable.player_placeholder_large
            else -> if (player.positionType == PlayerPosition.GOALKEEPER) R.drawable.player_placeholder_large_goalkeeper
            else R.drawable.player_placeholder_large
        }
    }
}
