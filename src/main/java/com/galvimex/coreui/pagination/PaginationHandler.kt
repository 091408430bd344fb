package com.galvimex.coreui.pagination

import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.Disposable

/**
 * Class PaginationHandler uses for the pagination in application.
 */
abstract class PaginationHandler<T>(
    private val observerUI: Scheduler,
    // initial page
    val startPage: Int = DEFAULT_INITIAL_PAGE
) {

    companion object {
        const val DEFAULT_INITIAL_PAGE = 1
    }

    private var currentPage = startPage
    private var forceLoad = false
    private var disposable: Disposable? = null
    private var lastPageAlreadyLoaded = false
    private var isCleared = false

    /**
     * call this method to load next page
     */
    fun loadNextPage() {
        // check disabled state and current loading status
        if (isCleared || lastPageAlreadyLoaded) return
        // A request still running blocks a new one. A Single's disposable reports disposed once it
        // has succeeded or failed, so the next page can load after that.
        if (disposable != null && disposable?.isDisposed == false) return
        // dispose previous one (just in case)
        disposable?.dispose()
        // remember disposable
        disposable = requestPage(currentPage)
            .observeOn(observerUI)
            .doOnSubscribe { onLoadPage(currentPage, forceLoad) }
            .subscribe({
                // Cleared only on success, so a failed forced reload still reports force = true on
                // the next attempt.
                forceLoad = false
                onPageDataLoaded(currentPage, it)
                // An empty page ends pagination. Further calls do nothing until reloadData.
                if (it.isEmpty()) {
                    // last page reached, all data loaded
                    lastPageAlreadyLoaded = true
                } else {
                    // increment page for next load
                    currentPage += 1
                }
            }, { onErrorLoadPage(currentPage) })
    }

    /**
     * Force reload data
     */
    fun reloadData() {
        // Dispose first. This stops the old request from delivering its page after the reset, and
        // lets the running-request check in loadNextPage pass.
        disposable?.dispose()
        currentPage = startPage
        lastPageAlreadyLoaded = false
        forceLoad = true
        loadNextPage()
    }

    /**
     * abstract method to implement data loading request, used data may have different request parameters
     * @param page - data page number for reload or loading first/next
     */
    abstract fun requestPage(page: Int): Single<List<T>>

    abstract fun onLoadPage(page: Int, force: Boolean)

    abstract fun onPageDataLoaded(page: Int, items: List<T>)

    abstract fun onErrorLoadPage(page: Int)

    /**
     * Permanent. reloadData still calls loadNextPage, which returns early once cleared.
     */
    open fun clear() {
        isCleared = true
        disposable?.dispose()
    }
}
