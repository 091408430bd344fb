/*
 * Shows team statistics as a tabbed pager with a competition spinner, with TeamStatsViewModel
 * driving every part of the screen. Its content data fills the pager adapter and the tab strip,
 * its competitions info fills the spinner, and its openTab value moves the pager to a page. User
 * actions go back through selectCompetition and openDrawer. The content binding is set in
 * createContentView and cleared in onDestroyView, so contentBinding can only be read between those
 * two calls.
 */
package com.cylario.squad.teamstats

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import androidx.viewpager.widget.ViewPager
import com.cylario.squad.R
import com.cylario.squad.databinding.TeamstatsFragmentBinding
import com.cylario.squad.rankings.CompetitionUI
import com.google.android.material.tabs.TabLayout
import com.galvimex.components.views2.base.content.IContentView
import com.galvimex.coreui.fragments.BaseContentFragment
import com.galvimex.coreui.utils.extensions.getViewModel
import com.galvimex.coreui.utils.extensions.nonNullObserve
import com.galvimex.coreui.views.SimpleContentView

class TeamStatsFragment : BaseContentFragment<List<TeamStatsTab>>() {
    override fun getLayoutId(): Int = R.layout.teamstats_container_fragment

    override fun getViewModel() = super.getViewModel() as TeamStatsViewModel

    override fun createViewModel(): TeamStatsViewModel {
        return getViewModel<TeamStatsViewModel>()
    }

    private var _contentBinding: TeamstatsFragmentBinding? = null
    /**
     * Throws if read before createContentView has run or after onDestroyView has cleared the
     * binding.
     */
    private val contentBinding get() = requireNotNull(_contentBinding)

    override fun createContentView(context: Context): IContentView {
        _contentBinding = TeamstatsFragmentBinding.inflate(LayoutInflater.from(context), containerView, false)
        return SimpleContentView(context, contentBinding.root)
    }

    override fun onDestroyView() {
        // Cleared before super so the fragment does not keep the destroyed view hierarchy alive.
        _contentBinding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewPager()
        initSpinner(view)
        // Tab titles come from the pager adapter, so tabs are rebuilt when initViewPager sets or
        // updates that adapter.
        contentBinding.tabLayout.setupWithViewPager(contentBinding.viewPager)
        view.findViewById<View>(R.id.burgerIcon).setOnClickListener {
            viewModel.openDrawer()
        }
        viewModel.openTab.nonNullObserve(viewLifecycleOwner) {
            // Jumps straight to the page without a smooth-scroll animation.
            contentBinding.viewPager.setCurrentItem(it!!, false)
        }
    }

    private fun initSpinner(view: View) {
        val spinner = view.findViewById<Spinner>(R.id.competitionsSelector)
        viewModel.competitionsInfo.nonNullObserve(viewLifecycleOwner) {
            spinner.adapter = ArrayAdapter(requireContext(), R.layout.view_spinner_item, it.competitions.map {
                when (it) {
                    is CompetitionUI.AllCompetitionsUI -> getString(R.string.squad_competition_all)
                    is CompetitionUI.SingleCompetitionUi -> it.competitionEntity.name
                }
            }).apply {
                setDropDownViewResource(R.layout.view_spinner_dropdown)
            }
            // The tag records the index the model chose, so the listener below can tell a real
            // change from a selection the model already knows about.
            spinner.tag = it.selectedCompetition
            spinner.setSelection(it.selectedCompetition)
        }
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // The first callback comes from the initial selection, not from the user
            var firstLaunch = true
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                // For example, if the model selected 2 and the tag is 2, picking 2 again sends
                // nothing and picking 0 calls selectCompetition(0). The first callback is skipped
                // whatever its position.
                if (!firstLaunch && spinner.tag != position) {
                    viewModel.selectCompetition(position)
                }
                firstLaunch = false
            }

            override fun onNothingSelected(parent: AdapterView<*>) {}
        }
    }

    override fun onDataChanged(data: List<TeamStatsTab>?) = Unit

    private fun initViewPager() {
        viewModel.baseDataState.contentData.nonNullObserve(viewLifecycleOwner) { data ->
            contentBinding.tabLayout.visibility =
                when {
                    // Zero or one tab hides the strip, because there is nothing to switch between.
                    requireNotNull(data).size <= 1 -> View.GONE
                    else -> View.VISIBLE
                }
            contentBinding.viewPager.apply {
                // The existing adapter is reused when present, so an update replaces its data
                // instead of building a new adapter. It is only assigned to the pager the first
                // time.
                val pagerAdapter =
                    (adapter as? TeamStatsPagerAdapter)
                        ?: TeamStatsPagerAdapter(childFragmentManager, requireContext())
                pagerAdapter.data = data
                if (adapter != pagerAdapter) {
                    adapter = pagerAdapter
                }
            }
            // Up to 3 tabs share the full width. With 4 or more the strip scrolls.
            contentBinding.tabLayout.tabMode =
                if (data.size <= 3) TabLayout.MODE_FIXED else TabLayout.MODE_SCROLLABLE
            contentBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

                override fun onPageSelected(position: Int) = Unit

                override fun onPageScrollStateChanged(state: Int) = Unit
            })
        }
    }
}
