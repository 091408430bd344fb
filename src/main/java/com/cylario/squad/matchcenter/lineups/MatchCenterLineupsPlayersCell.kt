/*
 * Binds one lineup row that pairs a home player with an away player. It loads each photo as a
 * round image, dims all of a player's views when that player is marked out, and tells each icon
 * view which side it belongs to.
 */
package com.cylario.squad.matchcenter.lineups

import com.cylario.squad.R
import com.cylario.squad.databinding.MatchCenterLineupsPlayersListItemBinding
import com.galvimex.components.adapter.recycler.data.Cell
import com.galvimex.components.adapter.recycler.holder.BindableViewHolder
import com.galvimex.coreui.utils.loadRoundImg

class MatchCenterLineupsPlayersCell(data: MatchCenterLineupsPlayersUI) :
        Cell<MatchCenterLineupsPlayersUI>(data.id, data, R.layout.match_center_lineups_players_list_item) {
    override fun onBind(holder: BindableViewHolder, position: Int) {
        super.onBind(holder, position)

        (holder.bindings as MatchCenterLineupsPlayersListItemBinding).apply {
            // Each photo is loaded rounded, with the player placeholder drawable passed as the
            // fallback.
            imageHome.loadRoundImg(data.homeIcon, R.drawable.placeholder_player)
            awayImage.loadRoundImg(data.awayIcon, R.drawable.placeholder_player)

            // A player flagged out is faded to 0.3 opacity across photo, number, name and icons;
            // otherwise every view is reset to 1, so a reused row never keeps an earlier fade.
            imageHome.alpha = if (data.isHomePlayerOut) 0.3f else 1f
            homePlayerNumber.alpha = if (data.isHomePlayerOut) 0.3f else 1f
            homePlayerName.alpha = if (data.isHomePlayerOut) 0.3f else 1f
            homePlayerIcons.alpha = if (data.isHomePlayerOut) 0.3f else 1f

            awayImage.alpha = if (data.isAwayPlayerOut) 0.3f else 1f
            awayPlayerNumber.alpha = if (data.isAwayPlayerOut) 0.3f else 1f
            awayPlayerName.alpha = if (data.isAwayPlayerOut) 0.3f else 1f
            // The condition is inverted here but gives the same result as the other lines: out
            // yields 0.3, otherwise 1.
            awayPlayerIcons.alpha = if (data.isAwayPlayerOut.not()) 1f else 0.3f


            // Both flags are set on every bind, so each icon view always knows its side.
            homePlayerIcons.isHome = true
            awayPlayerIcons.isHome = false
        }
    }

}
