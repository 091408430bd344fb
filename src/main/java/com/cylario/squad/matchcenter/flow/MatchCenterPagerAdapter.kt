/*
 * Builds the match centre's pager by mapping each tab's type to a new page fragment and to a title
 * string. The tab list is handed once to the base adapter's data. Both getItem and getPageTitle
 * then switch on data[position].type, so a page and its title always come from the same tab.
 * Titles are read from the owning MatchCenterFragment's resources. The standings page also reads
 * that fragment's matchCenterViewModel.
 */
package com.cylario.squad.matchcenter.flow

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.cylario.core.repositories.squad.matchcenter.MatchCenterTab
import com.cylario.squad.R
import com.cylario.squad.matchcenter.events.MatchCenterEventsFragment
import com.cylario.squad.matchcenter.highlights.MatchCenterHighlightsFragment
import com.cylario.squad.matchcenter.info.MatchCenterInfoFragment
import com.cylario.squad.matchcenter.lineups.MatchCenterLineupsFragment
import com.cylario.squad.matchcenter.news.MatchCenterNewsFragment
import com.cylario.squad.matchcenter.results.MatchCenterResultsFragment
import com.cylario.squad.matchcenter.standings.MatchCenterStandingsFragment
import com.cylario.squad.matchcenter.stats.MatchCenterStatsFragment
import com.cylario.squad.matchcenter.video.MatchCenterVideoFragment
import com.galvimex.coreui.adapter.BaseFragmentStatePagerAdapter

/**
 * One page per tab of the match centre; the standings page shows the match's competition.
 */
class MatchCenterPagerAdapter(
    tabs: List<MatchCenterTab>,
    private val fragment: MatchCenterFragment,
    fm: FragmentManager
) : BaseFragmentStatePagerAdapter<MatchCenterTab>(fm) {

    /**
     * Both overrides below index data by position, so the tab list must be set here before the
     * pager asks for any page or title.
     */
    init {
        data = tabs
    }

    /**
     * Each call builds a fresh fragment, and most pages take no arguments. The when has no else
     * branch, so a new tab type needs a case here and in getPageTitle.
     */
    override fun getItem(position: Int): Fragment = when (data[position].type) {
        MatchCenterTab.Type.LIVE_FEED -> MatchCenterEventsFragment.newInstance()
        MatchCenterTab.Type.HIGHLIGHTS -> MatchCenterHighlightsFragment.newInstance()
        MatchCenterTab.Type.LINEUPS -> MatchCenterLineupsFragment.newInstance()
        MatchCenterTab.Type.STATISTICS -> MatchCenterStatsFragment.newInstance()
        MatchCenterTab.Type.MATCH_INFO -> MatchCenterInfoFragment.newInstance()
        MatchCenterTab.Type.NEWS -> MatchCenterNewsFragment.newInstance()
        MatchCenterTab.Type.VIDEOS -> MatchCenterVideoFragment.newInstance()
        MatchCenterTab.Type.RESULTS -> MatchCenterResultsFragment.newInstance()
        // The competition must already be loaded: requireNotNull throws IllegalArgumentException
        // if matchCenterViewModel.competition is still null when this page is created.
        MatchCenterTab.Type.STANDINGS ->
            MatchCenterStandingsFragment.newInstance(requireNotNull(fragment.matchCenterViewModel.competition))
    }

    /**
     * The same tab type picks the title resource, e.g. a STANDINGS tab gets
     * R.string.matchcenter_tab_standings, resolved through the owning fragment.
     */
    override fun getPageTitle(position: Int): CharSequence = fragment.getString(
        when (data[position].type) {
            MatchCenterTab.Type.LIVE_FEED -> R.string.matchcenter_tab_live_feed
            MatchCenterTab.Type.HIGHLIGHTS -> R.string.matchcenter_tab_highlights
            MatchCenterTab.Type.LINEUPS -> R.string.matchcenter_tab_lineups
            MatchCenterTab.Type.STATISTICS -> R.string.matchcenter_tab_statistics
            MatchCenterTab.Type.MATCH_INFO -> R.string.matchcenter_tab_info
            MatchCenterTab.Type.NEWS -> R.string.matchcenter_tab_news
            MatchCenterTab.Type.VIDEOS -> R.string.matchcenter_tab_videos
            MatchCenterTab.Type.RESULTS -> R.string.matchcenter_tab_results
            MatchCenterTab.Type.STANDINGS -> R.string.matchcenter_tab_standings
        }
    )
}
