/*
 * Shows a squad's players as a tab pager with one page per position group, plus a burger button
 * that opens the drawer menu. The squad type is read from the fragment arguments and handed to
 * PlayersViewModel through a custom factory. The view model publishes the tab list, and each
 * emission builds a pager adapter and wires tab-selection analytics. The content binding is
 * inflated in createContentView and must exist before onViewCreated reads contentBinding.
 */
package com.cylario.squad.players

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.cylario.core.analytics.PlayersTab
import com.cylario.squad.R
import com.cylario.squad.databinding.PlayersFragmentBinding
import com.cylario.squad.players.list.models.PlayerItemUI
import com.galvimex.components.views2.base.content.IContentView
import com.galvimex.coreui.fragments.BaseContentFragment
import com.galvimex.coreui.utils.extensions.nonNullObserve
import com.galvimex.coreui.views.SimpleContentView

class PlayersFragment : BaseContentFragment<List<PlayerItemUI>>() {
    override fun getLayoutId() = R.layout.common_burger_fragment

    /**
     * Narrows the base class's view model to PlayersViewModel so its tab and drawer members can be
     * used.
     */
    override fun getViewModel() = super.getViewModel() as PlayersViewModel
    /**
     * Read from the arguments again on each access; a missing squadType key falls back to
     * SquadType.MEN inside fromBundle.
     */
    private val squadType get() =
        PlayersFragmentArgs.fromBundle(requireArguments()).squadType

    /**
     * The factory passes squadType into the constructor, which a no-argument factory cannot do;
     * the provider keeps the instance in this fragment's store, so create runs only when no
     * PlayersViewModel is stored yet.
     */
    override fun createViewModel() = ViewModelProviders
        .of(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                PlayersViewModel(squadType) as T
        }).get(PlayersViewModel::class.java)

    private var _contentBinding: PlayersFragmentBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getViewModel().playerTabs.nonNullObserve(viewLifecycleOwner) { tabs ->
            val adapter = PlayersTabsPagerAdapter(tabs, this, childFragmentManager)
            contentBinding.viewPager.adapter = adapter
            contentBinding.viewPager.addOnPageChangeListener(object :
                ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    // Matches by enum value rather than by index, so the order of the tab list
                    // does not matter; e.g. position 2 in the view model's list is DEFENDERS and
                    // is tracked as PlayersTab.DEFENDERS.
                    when (tabs[position]) {
                        SquadPositionsTab.ALL -> analytics.trackPlayersTab(PlayersTab.ALL)
                        SquadPositionsTab.GOALKEEPERS -> analytics.trackPlayersTab(
                            PlayersTab.GOALKEEPERS
                        )
                        SquadPositionsTab.MIDFIELDERS -> analytics.trackPlayersTab(
                            PlayersTab.MIDFIELDERS
                        )
                        SquadPositionsTab.FORWARDS -> analytics.trackPlayersTab(PlayersTab.FORWARDS)
                        SquadPositionsTab.DEFENDERS -> analytics.trackPlayersTab(PlayersTab.DEFENDERS)
                    }
                }
            })
        }
        // Links the tab strip to the same pager whose adapter the observer above sets.
        contentBinding.tabLayout.setupWithViewPager(contentBinding.viewPager)

        view.findViewById<View>(R.id.burgerIcon).setOnClickListener {
            getViewModel().drawerClick()
        }
    }

    /**
     * Throws IllegalArgumentException if read before createContentView has set the binding.
     */
    private val contentBinding get() = requireNotNull(_contentBinding)

    override fun createContentView(context: Context): IContentView {
        // attachToParent is false, so the container only supplies layout parameters and the root
        // is handed to SimpleContentView unattached.
        _contentBinding =
            PlayersFragmentBinding.inflate(
                LayoutInflater.from(context),
                containerView as ViewGroup?,
                false
            )
        return SimpleContentView(context, contentBinding.root)
    }

    /**
     * Player data is not drawn here; this fragment only hosts the tab pager.
     */
    override fun onDataChanged(data: List<PlayerItemUI>?) = Unit
}
