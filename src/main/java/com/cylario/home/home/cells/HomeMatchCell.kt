/*
 * Binds the home screen's match card. It passes the match to the match view and shows at most one
 * of the vote, stats and vote-results panels according to the bottom mode. Each button is routed
 * to a replaceable callback field, which receives the match item or strings derived from the data.
 * Callback fields default to no-ops and are read at click time, so they can be assigned after
 * binding.
 */
package com.cylario.home.home.cells

import android.view.View
import com.cylario.core.repositories.squad.MatchItem
import com.cylario.home.R
import com.cylario.home.databinding.HomeMatchListItemBinding
import com.cylario.home.home.models.HomeMatchBottomMode
import com.cylario.home.home.models.HomeMatchDataUi
import com.cylario.squad.matchcenter.flow.models.MatchCenterMatchUi
import com.galvimex.components.adapter.recycler.data.Cell
import com.galvimex.components.adapter.recycler.holder.BindableViewHolder

/**
 * The id string is a constant, so every instance of this cell is created with the same one.
 */
class HomeMatchCell(data: HomeMatchDataUi) :
    Cell<HomeMatchDataUi>("top_cell_id", data, R.layout.home_match_list_item),
    CellBottomArrowable {

    var matchCenterClickListener: (MatchItem) -> Unit = { }
    var matchReportClickListener: (MatchItem) -> Unit = { }
    var matchStatClickListener: (MatchItem) -> Unit = { }
    var manOfMatchClickListener: (String, String) -> Unit = { _, _ -> }
    var jerseyButtonClickListener: (String) -> Unit = { }
    var liveAudioClickListener: (MatchItem, String) -> Unit = { _, _ -> }
    var highlightsClickListener: (MatchItem) -> Unit = { }
    /**
     * Unlike the other callbacks this one is nullable, so tapping the arrow does nothing until it
     * is set.
     */
    override var arrowClickListener: (() -> Unit)? = null

    /**
     * Only uniqueId is compared, so content changes do not make the items differ.
     */
    override fun areItemsTheSame(newItem: Cell<*>): Boolean = uniqueId == newItem.uniqueId

    override fun onBind(holder: BindableViewHolder, position: Int) {
        super.onBind(holder, position)
        (holder.bindings as HomeMatchListItemBinding).run {
            arrowDown.setOnClickListener { arrowClickListener?.invoke() }
            // The cast requires the match to be a MatchCenterMatchUi; any other type throws
            // ClassCastException.
            matchView.match = data.match as MatchCenterMatchUi
            matchCenter.setOnClickListener { matchCenterClickListener.invoke(data.match.matchItem) }
            matchReport.setOnClickListener { matchReportClickListener.invoke(data.match.matchItem) }
            matchView.highlightsContainerClickListener = {
                highlightsClickListener.invoke(
                    data.match.matchItem
                )
            }
            // Each panel is visible only for its own mode, and a mode that matches none of the
            // three hides them all.
            homeMatchVote.root.visibility =
                if (data.homeMatchBottomMode == HomeMatchBottomMode.VOTE) View.VISIBLE else View.GONE
            homeMatchStats.root.visibility =
                if (data.homeMatchBottomMode == HomeMatchBottomMode.STATS) View.VISIBLE else View.GONE
            homeMatchVoteResults.root.visibility =
                if (data.homeMatchBottomMode == HomeMatchBottomMode.VOTE_RESULTS) View.VISIBLE else View.GONE
            // Both this button and the man-of-the-match view send the match id and logo, with an
            // empty string when the logo is null.
            homeMatchVote.chooseMotm.setOnClickListener {
                manOfMatchClickListener.invoke(
                    data.match.matchItem.matchId,
                    data.motmLogo ?: ""
                )
            }
            homeMatchVote.manOfTheMatch.setOnClickListener {
                manOfMatchClickListener.invoke(
                    data.match.matchItem.matchId,
                    data.motmLogo ?: ""
                )
            }
            // Chooses the player with the most votes. maxByOrNull keeps the first on a tie and
            // returns null when there are no players. Any missing step yields an empty string.
            // Example: votes 12, 30, 30 pick the second player's store URL.
            homeMatchVoteResults.buyJersey.setOnClickListener {
                jerseyButtonClickListener.invoke(
                    data.manOfMatchResponseEntity?.players?.maxByOrNull { it.votes }?.playerEntity?.storeUrl
                        ?: ""
                )
            }
            homeMatchStats.root.setOnClickListener {
                matchStatClickListener.invoke(data.match.matchItem)
            }
            liveAudio.setOnClickListener {
                // Only the italian entry of the live button URL is passed along with the match
                // item.
                liveAudioClickListener.invoke(data.match.matchItem, data.liveButtonUrl.italian)
            }
        }
    }
}
