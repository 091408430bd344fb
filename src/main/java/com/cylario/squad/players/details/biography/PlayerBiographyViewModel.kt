/*
 * Loads one player's biography. On creation it shows a loading state, fetches the squad's player
 * list and picks the player by id. It then maps that player through BiographyUiMapper and shows
 * either content or an error. The repository and mapper come from Koin injection.
 */
package com.cylario.squad.players.details.biography

import com.cylario.core.SquadType
import com.cylario.core.repositories.kentico.KenticoContentRepository
import com.galvimex.coreui.viewmodel.BaseStateViewModel
import org.koin.core.component.inject

class PlayerBiographyViewModel(
    private val playerId: String,
    private val squadType: SquadType
) : BaseStateViewModel<BiographyUI>() {
    private val kenticoContentRepository: KenticoContentRepository by inject()
    private val biographyUiMapper : BiographyUiMapper by inject()

    init {
        baseDataState.showLoadingScene()
        loadData(false)
    }

    /**
     * force is inverted before it is passed as the repository's second argument. If no player
     * matches the id, first throws, and that error reaches the error scene.
     */
    override fun subscribeData(force: Boolean) =
        kenticoContentRepository.getPlayersList(squadType, !force)
            .map { it.first { it.playerId == playerId } }
            .map { biographyUiMapper.map(it) }
            .observeOnMain()
            .subscribe({
                baseDataState.showContentScene(it)
            }, {
                baseDataState.showErrorScene()
            })
}
