/*
 * Pager adapter that shows one team statistics list page per tab in its data. Each page fragment
 * is created from its tab, and the page is titled with the tab's string resource.
 */
package com.cylario.squad.teamstats

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.cylario.squad.teamstats.list.TeamStatsListFragment
import com.galvimex.coreui.adapter.BaseFragmentStatePagerAdapter

/**
 * The context is kept only to resolve tab title strings.
 */
class TeamStatsPagerAdapter(fm: FragmentManager, val context: Context) :
    BaseFragmentStatePagerAdapter<TeamStatsTab>(fm) {

    override fun getItem(position: Int): Fragment {
        return TeamStatsListFragment.newInstance(data[position])
    }

    override fun getPageTitle(position: Int): CharSequence {
        return context.getString(data[position].title)
    }

}
