/*
 * Hosts the standings list for one competition passed in as a fragment argument. newInstance
 * stores the CompetitionEntity in the arguments, the lazy competition property reads it back, and
 * createViewModel hands it, together with matchCenterViewModel, to MatchCenterStandingsViewModel
 * through a custom factory. onViewCreated adds a sticky-header decoration and a spacing decoration
 * to the content recycler, and swipe refresh is turned on.
 */
package com.cylario.squad.matchcenter.standings

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.cylario.core.repositories.config.CompetitionEntity
import com.cylario.squad.matchcenter.base.BaseMatchCenterFragment
import com.galvimex.components.adapter.recycler.decoration.SpaceItemDecoration
import com.galvimex.coreui.utils.extensions.toPx
import com.galvimex.coreui.views.decoration.StickyCell
import com.galvimex.coreui.views.decoration.StickyHeaderDecoration
import com.galvimex.kotlin.extensions.withArguments

class MatchCenterStandingsFragment : BaseMatchCenterFragment() {
    /**
     * Lazy so the arguments are read on first use rather than at construction; requireArguments
     * throws if there is no bundle, and a missing entry yields null.
     */
    private val competition by lazy {
        requireArguments().getSerializable(EXTRA_COMPETITION) as CompetitionEntity?
    }

    override fun getViewModel(): MatchCenterStandingsViewModel {
        return super.getViewModel() as MatchCenterStandingsViewModel
    }

    override fun createViewModel(): MatchCenterStandingsViewModel {
        // The factory ignores modelClass and always builds a MatchCenterStandingsViewModel, so it
        // only suits this get call. The provider calls it only when this fragment has no stored
        // instance yet, so the view model and its competition survive configuration changes.
        return ViewModelProviders.of(this, object : ViewModelProvider.Factory {

            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return MatchCenterStandingsViewModel(
                    matchCenterViewModel,
                    competition
                ) as T
            }

        }).get(MatchCenterStandingsViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        contentView.contentRecyclerView.apply {
            addItemDecoration(StickyHeaderDecoration())
            addItemDecoration(object : SpaceItemDecoration(
                start = 10.toPx(),
                end = 10.toPx(),
                top = 5.toPx(),
                firstTop = 10.toPx(),
                bottom = 5.toPx()
            ) {

                override fun onGetItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    itemPosition: Int,
                    itemCount: Int
                ) {
                    // Items that are StickyCell skip the spacing offsets, so headers drawn by
                    // StickyHeaderDecoration are not padded like ordinary rows.
                    if (this@MatchCenterStandingsFragment.adapter.getItem(itemPosition) is StickyCell) return
                    super.onGetItemOffsets(outRect, view, parent, itemPosition, itemCount)
                }
            })
        }
    }

    companion object {
        private const val EXTRA_COMPETITION = "competition"

        fun newInstance(entity: CompetitionEntity) = MatchCenterStandingsFragment()
            .withArguments { putSerializable(EXTRA_COMPETITION, entity) }
    }

    override fun isSwipeRefreshEnabled(): Boolean = true
}
