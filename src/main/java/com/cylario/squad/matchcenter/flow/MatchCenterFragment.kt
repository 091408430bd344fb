/*
 * Hosts the match center screen: a collapsing header showing the match, with a tabbed ViewPager of
 * child pages below it. Config lookups and navigation arguments feed a MatchCenterViewModel that
 * the child fragments also read through this fragment. The first non-null match data binds the
 * header, sends a one-time analytics event and starts the pager, whose adapter is rebuilt on each
 * tab list emission. App bar offset changes are republished through AppbarViewModel for the
 * children and drive the header fade and the match view's transform.
 */
package com.cylario.squad.matchcenter.flow

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updatePadding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.viewpager.widget.ViewPager
import com.cylario.core.SquadType
import com.cylario.core.repositories.config.CompetitionEntity
import com.cylario.core.repositories.config.ConfigEntity
import com.cylario.core.repositories.config.ConfigProvider
import com.cylario.core.repositories.config.findSquadType
import com.cylario.core.repositories.squad.matchcenter.MatchCenterArgs
import com.cylario.core.repositories.squad.matchcenter.MatchCenterTab
import com.cylario.core.utils.AppbarCollapseValue
import com.cylario.squad.R
import com.cylario.squad.databinding.MatchCenterFragmentBinding
import com.cylario.squad.matchcenter.flow.models.ActiveMatchUi
import com.cylario.squad.matchcenter.flow.models.MatchCenterMatchUi
import com.jakewharton.rxbinding3.material.offsetChanges
import com.galvimex.components.views2.base.content.IContentView
import com.galvimex.coreui.fragments.BaseContentFragment
import com.galvimex.coreui.utils.extensions.doOnApplyWindowInsets
import com.galvimex.coreui.utils.extensions.getViewModel
import com.galvimex.coreui.utils.extensions.nonNullObserve
import com.galvimex.coreui.viewmodel.AppbarViewModel
import com.galvimex.coreui.views.SimpleContentView
import com.galvimex.kotlin.extensions.getAttrDimen
import io.reactivex.disposables.Disposable
import kotlin.math.abs
import org.koin.android.ext.android.inject

class MatchCenterFragment : BaseContentFragment<ActiveMatchUi>() {
    private val configProvider: ConfigProvider by inject()
    private val config: ConfigEntity
        get() = configProvider.config
    /**
     * Resolved once from the competition id and cached, because the view model factory,
     * competition and teamId all depend on it.
     */
    private val squadType: SquadType by lazy {
        config.findSquadType(args.competitionId)
    }

    private val competition: CompetitionEntity?
        get() = config.getCompetitions(squadType).firstOrNull {
            args.competitionId == it.id
        }

    private val teamId
        get() = config.getHomeTeamId(squadType)

    /**
     * Parsed from the fragment arguments on every access; requireNotNull throws if the fragment
     * was created without arguments.
     */
    private val args: MatchCenterArgs
        get() = requireNotNull(arguments).let {
            MatchCenterFragmentArgs.fromBundle(it).matchcenterArgs
        }
    private val initialTab
        get() = args.initialTab

    override fun getViewModel() = super.getViewModel() as MatchCenterViewModel

    private var _contentBinding: MatchCenterFragmentBinding? = null
    private val contentBinding get() = requireNotNull(_contentBinding)

    private var wasAnalyticsSent = false

    override fun createContentView(context: Context): IContentView =
        MatchCenterFragmentBinding.inflate(
            LayoutInflater.from(context),
            containerView as ViewGroup,
            false
        ).apply {
            // The binding is stored before the root is wrapped, so contentBinding is usable from
            // onViewCreated until onDestroyView clears it.
            _contentBinding = this
        }.let {
            SimpleContentView(
                context,
                it.root
            )
        }

    override fun getLayoutId() = R.layout.common_header_back_fragment

    override fun onDataChanged(data: ActiveMatchUi?) {
        data ?: return
        // The flag lives on the fragment instance, so the match center event is sent once per
        // instance even if data is delivered again.
        if (!wasAnalyticsSent) {
            wasAnalyticsSent = true
            analytics.trackMatchCenter(args.matchCenterType, args.source, data.matchItem)
        }
        contentBinding.matchView.highlightsContainerClickListener = {
            val index = getViewModel().tabs.value?.indexOfFirst {
                it.type == MatchCenterTab.Type.HIGHLIGHTS
            } ?: 1
            contentBinding.viewPager.currentItem = index
        }
        // The data must be a MatchCenterMatchUi here, otherwise this cast throws.
        contentBinding.matchView.match = data as MatchCenterMatchUi
        // initViewPager returns at once after the adapter exists, so later data updates do not
        // register another tabs observer.
        initViewPager()
    }

    override fun createViewModel() =
        ViewModelProviders.of(
            this,
            object : ViewModelProvider.Factory {
                // ViewModelProviders keeps the instance in this fragment's store, so this factory
                // only runs when no MatchCenterViewModel exists there yet.
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    @Suppress("UNCHECKED_CAST")
                    return MatchCenterViewModel(args.matchId, competition, teamId, squadType) as T
                }
            }
        ).get(MatchCenterViewModel::class.java)

    val matchCenterViewModel: MatchCenterViewModel
        get() = getViewModel()

    // Shared with the child fragments, which read the app bar offset
    private val appbarViewModel: AppbarViewModel
        get() = getViewModel<AppbarViewModel>()

    private var appBarDisposable: Disposable? = null

    private var pageChangeListener: ViewPager.OnPageChangeListener? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        contentBinding.tabLayout.setupWithViewPager(contentBinding.viewPager)
        initToolbar(view)
        contentBinding.collapsingToolbar.doOnApplyWindowInsets { _, insets, _ ->
            contentBinding.toolbar.updatePadding(top = insets.systemWindowInsetTop)
            contentBinding.header.updatePadding(top = insets.systemWindowInsetTop)
            insets
        }
        // The subscription is kept so onDestroyView can dispose it.
        appBarDisposable = contentBinding.appBar.offsetChanges()
            .subscribe { offset ->
                appbarViewModel.data.value =
                    AppbarCollapseValue(
                        offset,
                        contentBinding.appBar.totalScrollRange
                    )
                // With an offset of -150 and a scroll range of 300, the percent is 0.5 and the
                // background alpha becomes 0.5. An offset of 0 divides by 1 instead, giving 0 even
                // when the scroll range is 0.
                val translationPercent = abs(offset).toFloat() / (
                    if (offset == 0)
                        1
                    else
                        contentBinding.appBar.totalScrollRange
                    )
                contentBinding.background.alpha = 1f - translationPercent
                contentBinding.matchView.transform(translationPercent)

                // The action bar height from the theme is the size the match view shrinks toward.
                val toolbarSize = requireContext().getAttrDimen(R.attr.actionBarSize).toInt()

                contentBinding.matchView.translationY = MatchView.getTranslateY(
                    containerHeight = contentBinding.header.height - toolbarSize,
                    destinationHeight = toolbarSize,
                    viewHeight = contentBinding.matchView.height,
                    viewBottom = contentBinding.matchView.height + toolbarSize,
                    percent = translationPercent
                )
            }
    }

    private fun initToolbar(view: View) {
        view.findViewById<View>(R.id.toolbarContainer)
        view.findViewById<View>(R.id.burgerIcon).setOnClickListener {
            findNavController().navigateUp()
        }
        view.findViewById<View>(R.id.logo).visibility = View.GONE
    }

    private fun initViewPager() {
        if (contentBinding.viewPager.adapter != null) return
        getViewModel().tabs.nonNullObserve(viewLifecycleOwner) { tabs ->
            val shouldInitTab =
                contentBinding.viewPager.adapter == null && initialTab != null
            contentBinding.viewPager.apply {
                adapter = MatchCenterPagerAdapter(
                    tabs,
                    this@MatchCenterFragment,
                    childFragmentManager
                )
                // Checking currentItem == 0 keeps any page that is already selected rather than
                // overriding it with the initial tab.
                if (shouldInitTab && currentItem == 0) {
                    val tabIndex = getViewModel().tabs.value?.indexOfFirst {
                        it.type == initialTab
                    } ?: 0
                    setCurrentItem(tabIndex, false)
                }
            }
            // Each tabs emission creates a new listener, so the old one is removed first to keep
            // page events from being tracked more than once.
            pageChangeListener?.let { contentBinding.viewPager.removeOnPageChangeListener(it) }
            pageChangeListener = object :
                ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    trackMatchCenterTab(tabs.getOrNull(position))
                }
            }.also { contentBinding.viewPager.addOnPageChangeListener(it) }
            // onPageSelected does not fire for the page already shown, so the current tab is
            // tracked here directly.
            trackMatchCenterTab(tabs.getOrNull(contentBinding.viewPager.currentItem))
        }
    }

    private fun trackMatchCenterTab(tab: MatchCenterTab?) {
        analytics.trackMatchCenterTab(tab?.type?.name)
    }

    override fun onDestroyView() {
        // The binding is cleared and the offset subscription disposed before the view is released,
        // so no callback runs against a destroyed view.
        _contentBinding = null
        appBarDisposable?.dispose()
        super.onDestroyView()
    }

}
