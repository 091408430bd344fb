/*
 * Shows a swipeable strip of match cards with a page indicator, inside a container that switches
 * between loader, content and error. Each card's layout is picked from the match state. Page
 * selections, card clicks and error-view refreshes go to the public listener properties, which are
 * read when each event fires, so they can be reassigned after construction. The items setter feeds
 * the adapter and drives the container state, while currentPosition keeps the pager on a
 * remembered page.
 */
package com.cylario.home.home.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.ViewDataBinding
import androidx.viewpager.widget.ViewPager
import com.cylario.core.repositories.home.ContentState
import com.cylario.core.repositories.squad.MatchItem
import com.cylario.home.R
import com.cylario.home.databinding.HomeMatchboxViewBinding
import com.cylario.home.home.models.HomeMatchBoxUi
import com.cylario.squad.databinding.MatchLastResultListItemBinding
import com.cylario.squad.databinding.MatchLiveListItemBinding
import com.cylario.squad.databinding.MatchNextListItemBinding
import com.cylario.squad.rankings.calendar.models.RankingsMatchUI
import com.galvimex.components.adapter.pager.BaseViewPagerBindingAdapter
import com.galvimex.coreui.utils.extensions.toPx
import com.galvimex.coreui.viewmodel.ResourceErrorMessage
import com.galvimex.coreui.views.ScrolledErrorView

class HomeMatchBoxView@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val teamNameTextSize = 14f

    /**
     * Remembered page index. The pager is not moved while the adapter has no data, so a position
     * set early is applied later by the items setter once matches arrive.
     */
    var currentPosition: Int? = null
        set(value) {
            field = value
            if (!adapter.data.isNullOrEmpty() && currentPosition != null)
                binding.viewPager.setCurrentItem(requireNotNull(currentPosition))
        }

    private val adapter = object : BaseViewPagerBindingAdapter<RankingsMatchUI>() {
        override val hasInnerClickListener = true
        override fun getLayoutId(position: Int): Int {
            val item = getItem(position)
            // Pre-match is tested before live, so an item flagged as both gets the next-match
            // layout. Anything that is neither is shown as a last result.
            return when {
                item.isPreMatch -> R.layout.match_next_list_item
                item.isLive -> R.layout.match_live_list_item
                else -> R.layout.match_last_result_list_item
            }
        }

        // Returning POSITION_NONE makes ViewPager drop and rebuild every page on
        // notifyDataSetChanged instead of keeping the existing ones.
        override fun getItemPosition(obj: Any): Int = POSITION_NONE

        // Runs the base binding first, then adjusts by layout. All three layouts set both team
        // names to teamNameTextSize, and the live card also hides its match-center button.
        override fun bindItem(bindings: ViewDataBinding, position: Int) {
            super.bindItem(bindings, position)
            when (getLayoutId(position)) {
                R.layout.match_live_list_item -> {
                    (bindings as MatchLiveListItemBinding).run {
                        matchCenterButton.visibility = View.GONE
                        homeTeamName.setTextSize(teamNameTextSize)
                        awayTeamName.setTextSize(teamNameTextSize)
                    }
                }
                R.layout.match_next_list_item -> {
                    (bindings as MatchNextListItemBinding).run {
                        homeTeamName.setTextSize(teamNameTextSize)
                        awayTeamName.setTextSize(teamNameTextSize)
                    }
                }
                R.layout.match_last_result_list_item -> {
                    (bindings as MatchLastResultListItemBinding).run {
                        homeTeamName.setTextSize(teamNameTextSize)
                        awayTeamName.setTextSize(teamNameTextSize)
                    }
                }
            }
        }
    }

    var items: HomeMatchBoxUi? = null
        set(value) {
            field = value
            value?.let {
                // Matches are loaded only into an empty adapter. Later assignments still update
                // the field and the container state but keep the first list, so setting 5 matches
                // and then 6 still shows 5.
                if (adapter.data.isNullOrEmpty()) {
                    adapter.data = value.matches
                }
                if (currentPosition != null) {
                    binding.viewPager.setCurrentItem(requireNotNull(currentPosition))
                }
                when (value.item.contentState) {
                    // While loading, the loader only appears over an empty list, so matches
                    // already shown stay visible during a reload.
                    ContentState.LOADING -> if (value.matches.isNullOrEmpty()) {
                        binding.container.showLoader()
                    }
                    ContentState.CONTENT -> binding.container.showContent()
                    ContentState.ERROR -> binding.container.showError()
                }
            }
        }

    var itemClickListener: (MatchItem) -> Unit = {}
    var refreshListener: () -> Unit = {}
    var pageChangeListener: (position: Int) -> Unit = {}

    /**
     * The currentPosition and items setters use this binding, so they must not run before
     * construction has finished.
     */
    private val binding = HomeMatchboxViewBinding.inflate(LayoutInflater.from(context), this, true).also {
        it.viewPager.adapter = adapter
        it.viewPager.setPageMargin(10.toPx())
        it.viewPager.setPageMargin(10.toPx())
        it.circlePagerIndicator.setViewPager(it.viewPager)
        adapter.itemClickListener = { clickItem -> itemClickListener.invoke(clickItem.item.match.matchItem) }
        it.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                pageChangeListener.invoke(position)
            }
        })
        // The error view is part of the inflated layout. Its retry calls this view's
        // refreshListener, and its message is fixed to the no-data string.
        findViewById<ScrolledErrorView>(R.id.errorView)
            .apply {
                refreshListener = { this@HomeMatchBoxView.refreshListener.invoke() }
                setErrorMessage(ResourceErrorMessage(R.string.common_no_data))
            }
    }
}
