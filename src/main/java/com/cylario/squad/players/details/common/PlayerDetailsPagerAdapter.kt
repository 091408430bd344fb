/*
 * Pager adapter of the player screen, where the tabs list holds tab codes. Code 0 builds the stats
 * page from the whole player, and any other code builds the biography page from the player's id
 * and squad type. Titles follow the same test and come from a Koin-injected ResourceProvider.
 */
package com.cylario.squad.players.details.common

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.cylario.core.SquadType
import com.cylario.core.repositories.squad.players.PlayerEntity
import com.cylario.core.utils.ResourceProvider
import com.cylario.squad.R
import com.cylario.squad.players.details.biography.PlayerBiographyFragment
import com.cylario.squad.players.details.stats.PlayerStatsFragment
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The player's pages, one per tab: 0 the stats, 1 the biography.
 */
class PlayerDetailsPagerAdapter(
    private val tabs: List<Int>,
    private val player: PlayerEntity,
    private val squadType: SquadType,
    fm: FragmentManager
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT), KoinComponent {

    /**
     * by inject() resolves the provider lazily, on the first title request.
     */
    private val resourceProvider: ResourceProvider by inject()

    override fun getCount() = tabs.size

    /**
     * Any tab code other than STAT_TAB, not just 1, gives the biography page. For example, tabs
     * [0, 1] give stats and then biography, while [1, 2] give two biography pages.
     */
    override fun getItem(position: Int): Fragment = when (tabs[position]) {
        STAT_TAB -> PlayerStatsFragment.newInstance(player)
        else -> PlayerBiographyFragment.newInstance(player.playerId, squadType)
    }

    /**
     * Titles use the same test as getItem, so a page and its title always agree.
     */
    override fun getPageTitle(position: Int): CharSequence = resourceProvider.getString(
        if (tabs[position] == STAT_TAB) R.string.squad_player_stats else R.string.squad_player_biography
    )

    private companion object {
        const val STAT_TAB = 0
    }
}
