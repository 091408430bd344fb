/*
 * Shows rankings as a tabbed pager with a competition spinner, both driven by a RankingsViewModel
 * built from the navigation arguments when the fragment attaches. In onViewCreated the view
 * model's tabs, competitionsInfo and openTab streams are observed: tabs rebuild the pager adapter,
 * competitionsInfo rebuilds the spinner, and openTab jumps to a page. Spinner choices made by the
 * user go back through selectCompetition. Page changes and each tabs update reach onTabSelected,
 * which reports the tab and filter to analytics only when either differs from the last pair sent.
 */
package com.cylario.squad.rankings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.cylario.core.SquadType
import com.cylario.core.repositories.config.CompetitionEntity
import com.cylario.core.repositories.config.ConfigProvider
import com.cylario.core.repositories.drawermenu.MenuType
import com.cylario.squad.R
import com.cylario.squad.databinding.FragmentRankingsBinding
import com.galvimex.coreui.fragments.BaseFragment
import com.galvimex.coreui.utils.extensions.nonNullObserve
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RankingsFragment : BaseFragment(), KoinComponent {

    override fun getLayoutId(): Int = R.layout.fragment_rankings

    /**
     * Resolved through Koin and read on each teamId access, so the home team id follows the
     * current config.
     */
    private val configProvider: ConfigProvider by inject()

    private lateinit var viewModel: RankingsViewModel

    /**
     * Lazy, so the value is read from the arguments once; arguments must be set before first
     * access or requireArguments throws.
     */
    internal val squadType: SquadType by lazy { args.squadType }

    private val initialTab: MenuType by lazy { args.tabId }

    internal val teamId: String
        get() = configProvider.config.getHomeTeamId(squadType)

    private val initialCompetition: CompetitionEntity?
        get() = args.competition

    /**
     * Parses the bundle again on every access; squadType and initialTab cache their results
     * through lazy, initialCompetition does not.
     */
    private val args: RankingsFragmentArgs
        get() = RankingsFragmentArgs.fromBundle(requireArguments())

    /**
     * Last tab and filter labels sent to analytics, used to skip repeat events; both start null,
     * so the first selection is always tracked.
     */
    private var currentTab: String? = null
    private var currentFilter: String? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The factory passes the navigation arguments into the constructor; the provider keeps one
        // instance per fragment, so the factory runs only when none exists yet.
        viewModel = ViewModelProviders.of(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                RankingsViewModel(
                    squadType,
                    initialTab,
                    initialCompetition,
                    teamId,
                ) as T
        }).get(RankingsViewModel::class.java)
    }

    private var _binding: FragmentRankingsBinding? = null
    /**
     * Throws when used before onCreateView or after onDestroyView.
     */
    private val binding get() = requireNotNull(_binding)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentRankingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Cleared because the fragment can outlive its view, and the old hierarchy should not stay
        // referenced.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initSpinner()
        initViewPager()
        binding.tabLayout.setupWithViewPager(binding.viewPager)

        view.findViewById<View>(R.id.burgerIcon).setOnClickListener {
            viewModel.openDrawer()
        }

        // Jumps without animation to the index the view model asks for.
        viewModel.openTab.nonNullObserve(viewLifecycleOwner) { tabIndex ->
            binding.viewPager.setCurrentItem(tabIndex, false)
        }
    }

    private fun initViewPager() {
        viewModel.tabs.nonNullObserve(viewLifecycleOwner) { tabs ->
            binding.tabLayout.isVisible = tabs.size >= 2
            // Read before the adapter is replaced and reapplied afterward, so the user stays on
            // the same page index.
            val currentPosition = binding.viewPager.currentItem
            binding.viewPager.adapter = RankingsPagerAdapter(tabs, this, childFragmentManager)
            // Removed before adding so repeated tabs emissions do not stack duplicate listeners.
            binding.viewPager.removeOnPageChangeListener(pageListener)
            binding.viewPager.addOnPageChangeListener(pageListener)
            binding.viewPager.setCurrentItem(currentPosition, false)
            // Called directly because restoring the same position may not fire onPageSelected, and
            // the rebuilt tab list still needs tracking.
            onTabSelected(binding.viewPager.currentItem)
        }
    }

    /**
     * One shared instance, so it can be removed and re-added across adapter rebuilds.
     */
    private val pageListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            onTabSelected(position)
        }
    }

    private fun onTabSelected(tabPosition: Int) {
        // Does nothing when tabs is unset or the position is out of range, such as position 2 with
        // two tabs.
        viewModel.tabs.value?.getOrNull(tabPosition)?.let { tab ->
            val selectedCompetition =
                viewModel.competitionsInfo.value?.let { it.competitions.getOrNull(it.selectedCompetition) }
            val tabToTrack = when (tab.type) {
                RankingsTab.Type.CALENDAR_AND_RESULTS -> "calendar"
                RankingsTab.Type.STANDINGS -> "standings"
            }
            // The filter label matches the spinner text, or is null when competitionsInfo is unset
            // or its index is out of range.
            val filterToTrack = when (selectedCompetition) {
                is CompetitionUI.AllCompetitionsUI -> getString(R.string.squad_competition_all)
                is CompetitionUI.SingleCompetitionUi -> selectedCompetition.competitionEntity.name
                null -> null
            }
            // Swiping from standings to calendar with the same filter tracks once; a rebuild that
            // leaves both labels unchanged tracks nothing.
            if (tabToTrack != currentTab || filterToTrack != currentFilter) {
                analytics.trackCalendarAndStandings(tabToTrack, filterToTrack)
                currentTab = tabToTrack
                currentFilter = filterToTrack
            }
        }
    }

    private fun initSpinner() {
        viewModel.competitionsInfo.nonNullObserve(viewLifecycleOwner) { competitionInfo ->
            val spinnerAdapter = ArrayAdapter(
                requireContext(),
                R.layout.view_spinner_item,
                competitionInfo.competitions.map { competitionUi ->
                    when (competitionUi) {
                        is CompetitionUI.AllCompetitionsUI -> getString(R.string.squad_competition_all)
                        is CompetitionUI.SingleCompetitionUi -> competitionUi.competitionEntity.name
                    }
                }
            )
            spinnerAdapter.setDropDownViewResource(R.layout.view_spinner_dropdown)

            with(binding.competitionsSelector) {
                adapter = spinnerAdapter
                // The applied index is stored in tag so the listener can tell a user change from
                // this programmatic selection.
                tag = competitionInfo.selectedCompetition
                setSelection(competitionInfo.selectedCompetition)
                // Hidden when there is one choice or none.
                isGone = competitionInfo.competitions.size <= 1
            }
        }
        // Set once, outside the observer, so it stays in place across adapter swaps.
        binding.competitionsSelector.onItemSelectedListener =
            object : android.widget.AdapterView.OnItemSelectedListener {

                // The first callback is skipped, since a spinner reports its initial selection
                // without user input.
                var firstLaunch: Boolean = true

                override fun onNothingSelected(parent: android.widget.AdapterView<*>?) {
                    // nothing to do
                }

                override fun onItemSelected(
                    parent: android.widget.AdapterView<*>?,
                    view: View?,
                    newCompetition: Int,
                    id: Long,
                ) {
                    // A position equal to tag is also ignored: tag 0 and position 0 after
                    // setSelection(0) sends nothing to the view model.
                    if (firstLaunch.not() && binding.competitionsSelector.tag != newCompetition) {
                        viewModel.selectCompetition(newCompetition)
                    }
                    firstLaunch = false
                }
            }
    }

    companion object {
        /**
         * Builds an instance without arguments; a bundle carrying the navigation args must be set
         * before the fragment attaches.
         */
        fun newInstance() = RankingsFragment()
    }
}
