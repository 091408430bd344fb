/*
 * Shows standings for the given competitions in a recycler list whose content and scroll position
 * come from a StandingsViewModel. newInstance stores the team id, competitions and squad type in
 * the arguments. The properties read them back, and createViewModel passes them to the view
 * model's constructor. onViewCreated adds sticky headers and spacing around non-sticky items, then
 * scrolls the list whenever the view model emits a position.
 */
package com.cylario.squad.rankings.standings

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.cylario.core.SquadType
import com.cylario.core.repositories.config.CompetitionEntity
import com.galvimex.components.adapter.recycler.decoration.SpaceItemDecoration
import com.galvimex.coreui.fragments.BaseRecyclerFragment
import com.galvimex.coreui.utils.extensions.nonNullObserve
import com.galvimex.coreui.utils.extensions.toPx
import com.galvimex.coreui.views.decoration.StickyCell
import com.galvimex.coreui.views.decoration.StickyHeaderDecoration
import com.galvimex.kotlin.extensions.withArguments

class StandingsFragment : BaseRecyclerFragment() {

    /**
     * Read on first access and cached after that; the unchecked cast and !! assume the fragment
     * was built through newInstance, and otherwise this throws.
     */
    private val competitions: ArrayList<CompetitionEntity> by lazy {
        arguments!!.getSerializable(EXTRA_COMPETITIONS) as ArrayList<CompetitionEntity>
    }

    private val squadType: SquadType by lazy {
        arguments!!.getSerializable(EXTRA_SQUAD_TYPE) as SquadType
    }

    /**
     * Unlike the lazy properties, this is read from arguments on every access; requireNotNull
     * throws IllegalArgumentException if no team id was stored.
     */
    private val teamId: String get() = requireNotNull(arguments?.getString(EXTRA_TEAM_ID))

    override fun getViewModel() = super.getViewModel() as StandingsViewModel

    /**
     * ViewModelProviders returns an existing StandingsViewModel for this fragment when one is
     * stored, so the factory runs only when none exists yet, and the arguments are read at that
     * point.
     */
    override fun createViewModel(): StandingsViewModel =
        ViewModelProviders.of(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>) =
                StandingsViewModel(teamId, competitions, squadType) as T
        }).get(StandingsViewModel::class.java)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        contentView.contentRecyclerView.addItemDecoration(StickyHeaderDecoration())
        // Adds 10dp of horizontal and 5dp of vertical spacing around each item, converted to
        // pixels by toPx.
        contentView.contentRecyclerView.addItemDecoration(object : SpaceItemDecoration(
            start = 10.toPx(), top = 5.toPx(), end = 10.toPx(),
            bottom = 5.toPx()
        ) {
            override fun onGetItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                itemPosition: Int,
                itemsCount: Int
            ) {
                // Sticky header cells get no spacing
                if (adapter.getItem(itemPosition) !is StickyCell) {
                    super.onGetItemOffsets(outRect, view, parent, itemPosition, itemsCount)
                }
            }
        })

        // Observed with the view as lifecycle owner, so scroll requests stop arriving once the
        // view is destroyed.
        viewModel.scrollToPosition.nonNullObserve(viewLifecycleOwner) { position ->
            contentView.contentRecyclerView.scrollToPosition(position)
        }
    }

    companion object {
        private const val EXTRA_COMPETITIONS = "competitions"
        private const val EXTRA_TEAM_ID = "team_id"
        private const val EXTRA_SQUAD_TYPE = "squad_type"

        fun newInstance(
            teamId: String,
            competitions: List<CompetitionEntity>,
            squadType: SquadType
        ): StandingsFragment {
            return StandingsFragment().withArguments {
                // Copied into an ArrayList because putSerializable needs a Serializable value, and
                // the List parameter type does not guarantee one.
                putSerializable(EXTRA_COMPETITIONS, ArrayList(competitions))
                putString(EXTRA_TEAM_ID, teamId)
                putSerializable(EXTRA_SQUAD_TYPE, squadType)
            }
        }
    }
}
