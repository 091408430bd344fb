/*
 * A home list item that pairs a standings entity, which is passed to HomeUI, with its ContentState
 * and the StandingsUI rows to show.
 */
package com.cylario.home.home.models

import com.cylario.core.repositories.home.ContentState
import com.cylario.core.repositories.home.HomeStandingsEntity
import com.cylario.squad.rankings.standings.models.StandingsUI

data class HomeStandingsUi(
    val item: HomeStandingsEntity,
    val contentState: ContentState,
    val standings: List<StandingsUI>
) : HomeUI(item)
