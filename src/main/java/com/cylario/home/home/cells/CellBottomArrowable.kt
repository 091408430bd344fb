package com.cylario.home.home.cells

/**
 * A header cell with an arrow that scrolls the feed past it.
 */
interface CellBottomArrowable {
    var arrowClickListener: (() -> Unit)?
}
