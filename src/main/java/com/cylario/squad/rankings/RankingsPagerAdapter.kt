/*
 * Creates a new page fragment for a tab position on each getItem call; with this behaviour, only
 * the page in view is resumed.
 */
package com.cylario.squad.rankings

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.ViewModelProviders
import com.cylario.squad.rankings.calendar.CalendarListFragment
import com.cylario.squad.rankings.standings.StandingsFragment

/**
 * The calendar page and the standings page of the competitions picked on the screen.
 */
class RankingsPagerAdapter(
    private val tabs: List<RankingsTab>,
    private val fragment: RankingsFragment,
    fm: FragmentManager
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount() = tabs.size

    override fun getItem(position: Int): Fragment = when (tabs[position].type) {
        RankingsTab.Type.CALENDAR_AND_RESULTS -> CalendarListFragment.newInstance()
        // The standings page gets the competitions selected at the moment it is created, read from
        // the view model scoped to the host fragment. A later pick reaches it only when the page
        // is created again.
        RankingsTab.Type.STANDINGS -> StandingsFragment.newInstance(
            fragment.teamId,
            ViewModelProviders.of(fragment).get(RankingsViewModel::class.java).selectedCompetitions,
            fragment.squadType
        )
    }

    override fun getPageTitle(position: Int): CharSequence = fragment.getString(tabs[position].title)
}
