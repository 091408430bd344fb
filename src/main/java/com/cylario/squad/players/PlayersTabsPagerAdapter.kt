/*
 * Pager adapter of the players screen. Each position tab becomes a players list filtered by that
 * tab's positions, and every page shares the squad type from the screen's arguments.
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the page on screen.
 */
package com.cylario.squad.players

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.cylario.squad.players.list.PlayersListFragment

/**
 * One page of players per position tab, of the squad the players screen was opened with.
 */
class PlayersTabsPagerAdapter(
    private val tabs: List<SquadPositionsTab>,
    private val fragment: PlayersFragment,
    fm: FragmentManager
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Read once at construction, so the fragment's arguments must be set before the adapter is
     * built; requireArguments throws otherwise.
     */
    private val squadType = PlayersFragmentArgs.fromBundle(fragment.requireArguments()).squadType

    override fun getCount() = tabs.size

    override fun getItem(position: Int): Fragment =
        PlayersListFragment.newInstance(tabs[position].positions, squadType)

    override fun getPageTitle(position: Int): CharSequence = fragment.getString(tabs[position].title)
}
