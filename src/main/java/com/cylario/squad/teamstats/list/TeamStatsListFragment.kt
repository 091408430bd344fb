/*
 * Shows one team stats tab as a recycler list. newInstance stores the tab in the arguments and
 * statElement reads it back. createViewModel pairs the tab with the TeamStatsViewModel scoped to
 * the parent fragment, so all tabs under one parent share that model's data.
 */
package com.cylario.squad.teamstats.list

import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import com.cylario.squad.teamstats.TeamStatsTab
import com.cylario.squad.teamstats.TeamStatsViewModel
import com.galvimex.components.adapter.recycler.decoration.SpaceItemDecoration
import com.galvimex.coreui.fragments.BaseRecyclerFragment
import com.galvimex.coreui.utils.extensions.toPx
import com.galvimex.kotlin.extensions.withArguments

class TeamStatsListFragment : BaseRecyclerFragment() {
    /**
     * Throws if the fragment has no arguments, so it must be created through newInstance.
     */
    private val statElement: TeamStatsTab
        get() = arguments!!.getSerializable(EXTRA_PLAYER_STAT) as TeamStatsTab

    override fun getViewModel() = super.getViewModel() as TeamStatsListViewModel

    override fun createViewModel(): TeamStatsListViewModel {
        return ViewModelProviders.of(this, object : ViewModelProvider.Factory {
            // requireParentFragment throws unless this fragment is nested inside another fragment.
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    TeamStatsListViewModel(ViewModelProviders.of(requireParentFragment()).get(TeamStatsViewModel::class.java), statElement) as T

        }).get(TeamStatsListViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        contentView.contentRecyclerView.apply {
            val fourStepSpacePx = 10.toPx()
            // The nonzero spacing values are all 10 converted by toPx; the other values are zero.
            addItemDecoration(SpaceItemDecoration(fourStepSpacePx, 0, 0, 10.toPx(), fourStepSpacePx, 0, 10.toPx(), 0))
        }
    }

    companion object {
        private const val EXTRA_PLAYER_STAT = "stat_element"

        fun newInstance(stat: TeamStatsTab) = TeamStatsListFragment().withArguments {
            putSerializable(EXTRA_PLAYER_STAT, stat)
        }
    }
}
