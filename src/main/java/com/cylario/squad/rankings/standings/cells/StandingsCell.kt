/*
 * Binds one standings row into a recycler list item, keyed by the row's id and inflated from the
 * standing list item layout. On each bind it reads the current dark-mode setting and uses it for
 * the colours. The background tint depends on whether the row is activated. Every text field gets
 * white in dark mode and black otherwise.
 */
package com.cylario.squad.rankings.standings.cells

import android.content.res.ColorStateList
import android.graphics.Color
import androidx.core.view.ViewCompat
import com.cylario.squad.R
import com.cylario.squad.databinding.StandingListItemBinding
import com.cylario.squad.rankings.standings.models.StandingsUI
import com.galvimex.components.adapter.recycler.data.Cell
import com.galvimex.components.adapter.recycler.holder.BindableViewHolder
import com.galvimex.coreui.utils.isDarkMode

class StandingsCell(data: StandingsUI) : Cell<StandingsUI>(data.id, data, R.layout.standing_list_item) {

    override fun onBind(holder: BindableViewHolder, position: Int) {
        super.onBind(holder, position)
        val context = holder.context
        // The cast assumes the holder was built from the standing list item layout; any other
        // binding type throws a ClassCastException here.
        val listItemBinding = holder.bindings as StandingListItemBinding

        // Only rows that are not activated get their background tinted here: black in dark mode,
        // white otherwise. Activated rows have any earlier tint cleared.
        if (!data.isActivated) ViewCompat.setBackgroundTintList(listItemBinding.background,
            ColorStateList.valueOf(if (context.isDarkMode()) Color.BLACK else Color.WHITE))
        else ViewCompat.setBackgroundTintList(listItemBinding.background, null)

        // Text colours are set on every bind, for activated rows too, so a recycled view never
        // keeps colours from an earlier row.
        listItemBinding.position.setTextColor(if (context.isDarkMode()) Color.WHITE else Color.BLACK)
        listItemBinding.name.setTextColor(if (context.isDarkMode()) Color.WHITE else Color.BLACK)
        listItemBinding.points.setTextColor(if (context.isDarkMode()) Color.WHITE else Color.BLACK)
        listItemBinding.played.setTextColor(if (context.isDarkMode()) Color.WHITE else Color.BLACK)
        listItemBinding.win.setTextColor(if (context.isDarkMode()) Color.WHITE else Color.BLACK)
        listItemBinding.draw.setTextColor(if (context.isDarkMode()) Color.WHITE else Color.BLACK)
        listItemBinding.lose.setTextColor(if (context.isDarkMode()) Color.WHITE else Color.BLACK)
        listItemBinding.diff.setTextColor(if (context.isDarkMode()) Color.WHITE else Color.BLACK)
    }
}
