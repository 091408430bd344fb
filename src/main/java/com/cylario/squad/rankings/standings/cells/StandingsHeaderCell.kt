package com.cylario.squad.rankings.standings.cells

import com.cylario.squad.R
import com.cylario.squad.rankings.standings.models.StandingHeaderUI
import com.galvimex.components.adapter.recycler.data.Cell
import com.galvimex.coreui.views.decoration.StickyCell

/**
 * A table's header, kept at the top while its rows scroll by.
 */
class StandingsHeaderCell(data: StandingHeaderUI) :
    Cell<StandingHeaderUI>(data.id, data, R.layout.standing_header_list_item), StickyCell
