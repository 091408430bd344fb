/*
 * Binds the tackles block of the statistics page. Its fixed id "tackles" stays the same each time
 * the match refreshes.
 */
package com.cylario.squad.matchcenter.stats.cells

import com.cylario.squad.R
import com.cylario.squad.databinding.MatchCenterStatsTacklesItemBinding
import com.cylario.squad.matchcenter.stats.models.MatchCenterTacklesStatUI
import com.galvimex.components.adapter.recycler.data.Cell
import com.galvimex.components.adapter.recycler.holder.BindableViewHolder

/**
 * Tackles of both teams: total, won (in per cent), defensive clearances and fouls.
 */
class MatchCenterTacklesStatCell(data: MatchCenterTacklesStatUI) :
    Cell<MatchCenterTacklesStatUI>("tackles", data, R.layout.match_center_stats_tackles_item) {

    /**
     * The totals are plain strings on the UI model, while the other rows come from paired values.
     */
    override fun onBind(holder: BindableViewHolder, position: Int) {
        (holder.bindings as MatchCenterStatsTacklesItemBinding).apply {
            totalHome.text = data.totalTacklesHome
            totalAway.text = data.totalTacklesAway
            // The won row reads tacklesOnTarget. Each paired stat gives the home value as
            // firstValueLabel and the away value as secondValueLabel.
            wonHome.text = data.tacklesOnTarget.firstValueLabel
            wonAway.text = data.tacklesOnTarget.secondValueLabel
            clearancesHome.text = data.defenciveClearance.firstValueLabel
            clearancesAway.text = data.defenciveClearance.secondValueLabel
            foulsHome.text = data.foulsCommited.firstValueLabel
            foulsAway.text = data.foulsCommited.secondValueLabel
        }
    }
}
