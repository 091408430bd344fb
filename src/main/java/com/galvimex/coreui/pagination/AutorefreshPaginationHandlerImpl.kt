/*
 * Loads pages of cells for the base pagination handler and keeps the start page fresh. A
 * start-page request starts one long-lived loop that re-runs loadBlock after each completion,
 * first waiting refreshIntervalInSeconds and then until auto-refresh is resumed. The loop's first
 * result goes through initialBlockData to the Single the base handler awaits. Later successes
 * replace the leading block of the shown data in place, and clear stops the loop.
 */
package com.galvimex.coreui.pagination

import com.galvimex.components.adapter.recycler.data.Cell
import com.galvimex.coreui.utils.extensions.handleContent
import com.galvimex.coreui.viewmodel.BaseDataState
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class AutorefreshPaginationHandlerImpl(
    dataState: BaseDataState<List<Cell<*>>>,
    private val loadBlock: (Int) -> Observable<List<Cell<*>>>,
    private val observerUI: Scheduler,
    private val refreshIntervalInSeconds: Long,
    startPage: Int,
) : StatePaginationHandler(dataState, observerUI, startPage) {

    private val dataState = dataState
    /**
     * Carries the loop's first result, after a start-page request, to the Single returned by
     * requestPage.
     */
    private val initialBlockData = PublishSubject.create<Resource<List<Cell<*>>>>()
    private var initialBlockSize = 0
    private var firstLoad = true
    private var initialBlockDisposable: Disposable? = null
    /**
     * Has no initial value, so no refresh happens until resumeAutoRefresh has been called once.
     */
    private val isResumed = BehaviorSubject.create<Boolean>()

    override fun requestPage(page: Int): Single<List<Cell<*>>> {
        return if (page == startPage) {
            firstLoad = true
            // Only one refresh loop runs; a new start-page request replaces the previous one and
            // routes its next result to the new Single.
            initialBlockDisposable?.dispose()
            initialBlockDisposable = loadBlock(page)
                .observeOn(observerUI)
                .map<Resource<List<Cell<*>>>> { Resource.Success(it) }
                .onErrorReturn { Resource.Error(it.message ?: "") }
                // reload the first block periodically, but only while refresh is resumed
                .repeatWhen { flowable ->
                    flowable.delay(refreshIntervalInSeconds, TimeUnit.SECONDS)
                        .flatMap { isResumed.filter { it }.take(1) }
                }
                .subscribe(
                    {
                        // Refresh results update the state directly; refresh errors are dropped
                        // and leave the shown data unchanged.
                        if (!firstLoad) {
                            when (it) {
                                is Resource.Success -> synchronized(this) {
                                    dataState.handleContent(
                                        mergeWithInitialPage(
                                            it.data ?: listOf(),
                                            data.value.orEmpty(),
                                            initialBlockSize,
                                        ),
                                    )
                                }
                                else -> {}
                            }
                        } else {
                            initialBlockData.onNext(it)
                        }
                        // Updated after the merge, so the merge drops the previous block's size,
                        // not the new one.
                        if (it is Resource.Success) {
                            initialBlockSize = it.data?.size ?: 0
                        }
                        firstLoad = false
                    },
                    {},
                )
            // An Error fails the Single with its message; other non-Success kinds yield an empty
            // page.
            initialBlockData
                .flatMap {
                    when (it) {
                        is Resource.Success -> Observable.just(it.data.orEmpty())
                        is Resource.Error -> Observable.error<List<Cell<*>>>(Throwable(it.message))
                        else -> Observable.just(listOf<Cell<*>>())
                    }
                }
                .firstElement()
                .toSingle()
        } else {
            // Other pages use only the first emission and are never refreshed.
            loadBlock(page).firstElement().toSingle()
        }
    }

    /**
     * Locks on this, like the merge in the refresh loop, so base page updates and refresh merges
     * don't interleave.
     */
    @Synchronized
    override fun onPageDataLoaded(page: Int, items: List<Cell<*>>) {
        super.onPageDataLoaded(page, items)
    }

    @Synchronized
    override fun onErrorLoadPage(page: Int) {
        super.onErrorLoadPage(page)
    }

    @Synchronized
    override fun showLoadingCell() {
        super.showLoadingCell()
    }

    @Synchronized
    override fun showErrorCell() {
        super.showErrorCell()
    }

    fun pauseAutoRefresh() {
        isResumed.onNext(false)
    }

    fun resumeAutoRefresh() {
        isResumed.onNext(true)
    }

    /**
     * Also stops the refresh loop.
     */
    override fun clear() {
        super.clear()
        initialBlockDisposable?.dispose()
    }

    /**
     * Example: current [A1,A2,A3,B1], previous block size 3, new block [N1,N2] gives [N1,N2,B1].
     */
    private fun mergeWithInitialPage(
        initialItems: List<Cell<*>>,
        currentData: List<Cell<*>>,
        currentInitialBlockSize: Int,
    ): List<Cell<*>> = currentData.drop(currentInitialBlockSize).toMutableList().apply {
        addAll(0, initialItems)
    }
}
