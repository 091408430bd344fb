/*
 * Binds the line-up pitch cell. Its fixed id "field" stays the same across updates.
 */
package com.cylario.squad.matchcenter.lineups

import com.cylario.squad.R
import com.cylario.squad.databinding.MatchCenterLineupsFieldItemBinding
import com.galvimex.components.adapter.recycler.data.Cell
import com.galvimex.components.adapter.recycler.holder.BindableViewHolder

/**
 * The pitch with both starting line-ups placed by formation line.
 */
class MatchCenterLineupsFieldCell(data: MatchCenterLineupsFieldUi) :
    Cell<MatchCenterLineupsFieldUi>("field", data, R.layout.match_center_lineups_field_item) {

    /**
     * All pitch data is handed to the field view in a single assignment.
     */
    override fun onBind(holder: BindableViewHolder, position: Int) {
        (holder.bindings as MatchCenterLineupsFieldItemBinding).field.data = data
    }
}
