/*
 * Loads the player list of one squad type and turns each PlayerEntity into a PlayerItemUI with a
 * placeholder image based on position. It also publishes the fixed list of position tabs and
 * forwards drawer clicks to the drawer repository. Results flow through baseDataState from the
 * base class: players exposes its content data, and subscribeData feeds it on the main thread.
 */
package com.cylario.squad.players

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cylario.core.SquadType
import com.cylario.core.repositories.drawermenu.DrawerMenuRepository
import com.cylario.core.repositories.kentico.KenticoContentRepository
import com.cylario.core.repositories.squad.players.PlayerEntity
import com.cylario.core.repositories.squad.players.PlayerPosition
import com.cylario.squad.R
import com.cylario.squad.players.list.models.PlayerItemUI
import com.galvimex.coreui.utils.extensions.subscribeState
import com.galvimex.coreui.viewmodel.BaseStateViewModel
import org.koin.core.component.inject

class PlayersViewModel(private val squadType: SquadType) : BaseStateViewModel<List<PlayerItemUI>>() {
    /**
     * Resolved lazily through Koin on first access.
     */
    private val playersRepository by inject<KenticoContentRepository>()
    private val drawerMenuRepository by inject<DrawerMenuRepository>()

    private val _playerTabs = MutableLiveData<List<SquadPositionsTab>>()

    val players: LiveData<List<PlayerItemUI>> = baseDataState.contentData
    val playerTabs: LiveData<List<SquadPositionsTab>> = _playerTabs

    init {
        // This order is the pager order: ALL, GOALKEEPERS, DEFENDERS, MIDFIELDERS, FORWARDS, which
        // differs from the enum's declaration order.
        _playerTabs.value = listOf(
            SquadPositionsTab.ALL,
            SquadPositionsTab.GOALKEEPERS,
            SquadPositionsTab.DEFENDERS,
            SquadPositionsTab.MIDFIELDERS,
            SquadPositionsTab.FORWARDS
        )
        // The loading scene is shown before firstLoad starts the first request.
        baseDataState.showLoadingScene()
        firstLoad()
    }

    /**
     * force is passed on to subscribeState; the list mapping runs before observeOnMain, so only
     * delivery into baseDataState is moved to the main thread.
     */
    override fun subscribeData(force: Boolean) =
        playersRepository
            .getPlayersList(squadType)
            .map { list ->
                list.map {
                    PlayerItemUI(it, getPlaceholder(it))
                }
            }
            .observeOnMain()
            .subscribeState(baseDataState, force)

    /**
     * Only WOMEN gets its own images; YOUTH and every other squad type share the player images,
     * and within each group only GOALKEEPER differs. Example: a YOUTH defender gets
     * player_placeholder_medium.
     */
    private fun getPlaceholder(player: PlayerEntity): Int {
        return when (squadType) {
            SquadType.WOMEN ->
                when (player.positionType) {
                    PlayerPosition.GOALKEEPER ->
                        R.drawable.women_placeholder_medium_goalkeeper
                    else ->
                        R.drawable.women_placeholder_medium
                }
            SquadType.YOUTH -> {
                when (player.positionType) {
                    PlayerPosition.GOALKEEPER ->
                        R.drawable.player_placeholder_medium_goalkeeper
                    else ->
                        R.drawable.player_placeholder_medium
                }
            }
            else ->
                when (player.positionType) {
                    PlayerPosition.GOALKEEPER -> R.drawable.player_placeholder_medium_goalkeeper
                    else -> R.drawable.player_placeholder_medium
                }

        }
    }

    fun drawerClick() {
        drawerMenuRepository.openDrawer()
    }

    /**
     * Reloads by passing false to the base class's loadData.
     */
    fun refreshData() {
        loadData(false)
    }
}
