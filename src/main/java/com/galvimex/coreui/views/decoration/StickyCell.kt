package com.galvimex.coreui.views.decoration

/**
 * A cell that [StickyHeaderDecoration] keeps at the top of the list while its section scrolls by.
 */
interface StickyCell
