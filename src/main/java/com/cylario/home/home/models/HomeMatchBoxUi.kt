/*
 * Home item passing the match-box entity to HomeUI, alongside its ranking match models and an
 * initialItem Int.
 */
package com.cylario.home.home.models

import com.cylario.core.repositories.home.HomeMatchBoxEntity
import com.cylario.squad.rankings.calendar.models.RankingsMatchUI

data class HomeMatchBoxUi(
    val initialItem: Int, val item: HomeMatchBoxEntity, val matches: List<RankingsMatchUI>
) : HomeUI(item)
