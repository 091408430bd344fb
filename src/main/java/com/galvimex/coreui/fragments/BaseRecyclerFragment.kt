package com.galvimex.coreui.fragments

import com.galvimex.components.adapter.recycler.data.Cell

/**
 * A list screen of any cells.
 */
abstract class BaseRecyclerFragment : BaseTypedRecyclerFragment<Cell<*>>()
