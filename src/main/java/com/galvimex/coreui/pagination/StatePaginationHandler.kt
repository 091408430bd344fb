package com.galvimex.coreui.pagination

import androidx.lifecycle.LiveData
import com.galvimex.components.adapter.recycler.data.Cell
import com.galvimex.coreui.R
import com.galvimex.coreui.pagination.cells.ErrorCell
import com.galvimex.coreui.utils.extensions.handleContent
import com.galvimex.coreui.utils.extensions.handleError
import com.galvimex.coreui.utils.extensions.showLoading
import com.galvimex.coreui.viewmodel.BaseDataState
import io.reactivex.Scheduler

/**
 * Pages into a list state: the first page replaces the list (loader or spinner while it loads, the
 * error page if it fails with nothing shown), later pages are appended, with a loading cell at the end
 * while one loads and an error cell that retries it when it fails.
 */
abstract class StatePaginationHandler(
    private val dataState: BaseDataState<List<Cell<*>>>,
    observerUI: Scheduler,
    startPage: Int
) : PaginationHandler<Cell<*>>(observerUI, startPage) {

    val data: LiveData<List<Cell<*>>>
        get() = dataState.contentData

    private val loadingCell = Cell("loading_cell_id", Unit, R.layout.common_include_loader)
    private val errorCell = ErrorCell { loadNextPage() }

    private val items: List<Cell<*>>
        get() = data.value.orEmpty().filter { it !== loadingCell && it !== errorCell }

    override fun onLoadPage(page: Int, force: Boolean) {
        if (page == startPage) dataState.showLoading(force) else showLoadingCell()
    }

    override fun onPageDataLoaded(page: Int, items: List<Cell<*>>) {
        dataState.handleContent(if (page == startPage) items else this.items + items)
    }

    override fun onErrorLoadPage(page: Int) {
        if (page == startPage) dataState.handleError() else showErrorCell()
    }

    open fun showLoadingCell() = dataState.showContentScene(items + loadingCell)

    open fun showErrorCell() = dataState.showContentScene(items + errorCell)
}
