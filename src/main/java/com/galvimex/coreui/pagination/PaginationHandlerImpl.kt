/*
 * Plugs a page-loading lambda into the list-state pagination, so a caller gives only how to fetch
 * page n, while StatePaginationHandler replaces, appends and shows loading or errors.
 */
package com.galvimex.coreui.pagination

import com.galvimex.components.adapter.recycler.data.Cell
import com.galvimex.coreui.viewmodel.BaseDataState
import io.reactivex.Scheduler
import io.reactivex.Single

/**
 * Pages that loadBlock loads, by page number.
 */
class PaginationHandlerImpl(
    dataState: BaseDataState<List<Cell<*>>>,
    private val loadBlock: (Int) -> Single<List<Cell<*>>>,
    observerUI: Scheduler,
    startPage: Int = DEFAULT_INITIAL_PAGE
) : StatePaginationHandler(dataState, observerUI, startPage) {

    override fun requestPage(page: Int): Single<List<Cell<*>>> = loadBlock(page)
}
