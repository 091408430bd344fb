/*
 * Runs both paging handlers against one BaseDataState of cells and reads its contentData and
 * scene. The plain handler is fed by a page lambda that records each requested page. Its tests
 * cover appending, the loading and error cells, retry, and the stop at an empty page. A failed or
 * empty first page sets the error scene. The auto-refresh handler reloads page 1 on the
 * computation scheduler, which is replaced by a TestScheduler. That page is swapped in place, and
 * only while refresh is resumed.
 */
package com.galvimex.coreui.pagination

import android.view.LayoutInflater
import android.widget.FrameLayout
import org.robolectric.RuntimeEnvironment
import com.galvimex.components.adapter.recycler.data.Cell
import com.galvimex.coreui.R
import com.galvimex.coreui.databinding.CommonIncludeErrorBinding
import com.galvimex.coreui.pagination.cells.ErrorCell
import com.galvimex.coreui.viewmodel.BaseDataState
import com.galvimex.coreui.viewmodel.BaseDataState.Scene
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import io.reactivex.subjects.SingleSubject
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Paging a list into its state, once and with the first page refreshing by itself. */
@RunWith(RobolectricTestRunner::class)
class PaginationTest {

    private val state = BaseDataState<List<Cell<*>>>()
    /**
     * Every page number the loader is asked for, in order, including retries and refreshes.
     */
    private val requested = mutableListOf<Int>()

    /**
     * Cells built from plain ids, so shown() can print them by their uniqueId.
     */
    private fun cells(vararg ids: String): List<Cell<*>> = ids.map { Cell(it, it, R.layout.common_include_error) }

    /**
     * Prints the list as uniqueIds joined by ", ", with any ErrorCell written as "error". A null
     * list prints as "".
     */
    private fun shown() = state.contentData.value.orEmpty().joinToString { if (it is ErrorCell) "error" else it.uniqueId }

    @After
    fun tearDown() = RxJavaPlugins.reset()

    @Test
    fun appendsPagesShowsLoadingAndErrorCellsAndStopsAtAnEmptyPage() {
        val answers = mutableMapOf<Int, Single<List<Cell<*>>>>(1 to Single.just(cells("a", "b")))
        // The trampoline scheduler runs each answer at once on the calling thread. Answers already
        // completed, like Single.just, therefore land before loadNextPage returns.
        val handler = PaginationHandlerImpl(state, { page -> requested += page; answers.getValue(page) }, Schedulers.trampoline())

        handler.loadNextPage()
        assertEquals("a, b", shown())
        assertEquals(Scene.CONTENT, state.scene.value)

        val page2 = SingleSubject.create<List<Cell<*>>>()
        answers[2] = page2
        handler.loadNextPage()
        // While page 2 is pending, a cell with the id "loading_cell_id" is appended after the
        // loaded cells.
        assertEquals("a, b, loading_cell_id", shown())
        page2.onError(RuntimeException("offline"))
        // A failed later page replaces the loading cell with an ErrorCell. The scene is not
        // switched to an error.
        assertEquals("a, b, error", shown())

        // the error cell's retry button asks for the failed page again
        answers[2] = Single.just(cells("c"))
        // The ErrorCell is the last cell. It is bound into a real view holder so its retry button
        // can be clicked.
        val errorCell = state.contentData.value!!.last()
        val context = RuntimeEnvironment.getApplication()
        val holder = errorCell.onCreateViewHolder(LayoutInflater.from(context), FrameLayout(context), 0)
        errorCell.onBind(holder, 2)
        (holder.bindings as CommonIncludeErrorBinding).retry.performClick()
        // The retry asks for page 2 again and gets "c", which replaces the error cell.
        assertEquals("a, b, c", shown())

        answers[3] = Single.just(emptyList())
        handler.loadNextPage()
        handler.loadNextPage()
        assertEquals("a, b, c", shown())
        // Page 2 is requested twice, once failed and once retried. After the empty page 3, the
        // second loadNextPage asks for nothing, so 3 appears once.
        assertEquals(listOf(1, 2, 2, 3), requested)
    }

    @Test
    fun aFailedFirstPageShowsTheErrorSceneAndAnEmptyOneNoData() {
        // When the first page fails, there is nothing to keep, so the whole scene becomes ERROR
        // with the common_error message.
        val handler = PaginationHandlerImpl(state, { Single.error(RuntimeException("offline")) }, Schedulers.trampoline())
        handler.loadNextPage()
        assertEquals(Scene.ERROR, state.scene.value)
        assertEquals(R.string.common_error, (state.errorContent.value as com.galvimex.coreui.viewmodel.ResourceErrorMessage).id)

        // A fresh handler on the same state whose first page is empty shows common_no_data
        // instead.
        PaginationHandlerImpl(state, { Single.just(emptyList()) }, Schedulers.trampoline()).loadNextPage()
        assertEquals(R.string.common_no_data, (state.errorContent.value as com.galvimex.coreui.viewmodel.ResourceErrorMessage).id)
    }

    @Test
    fun refreshesTheFirstPageInPlaceOnlyWhileResumed() {
        val clock = TestScheduler()
        // Any work the handlers schedule on the computation scheduler now waits for this clock.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        val pages = mutableMapOf<Int, List<Cell<*>>>(1 to cells("a1", "a2"), 2 to cells("b1"))
        // The loader subscribes on the clock, so each page arrives only when triggerActions or
        // advanceTimeBy runs the clock. The test then advances the clock by 30 seconds to see a
        // refresh.
        val handler = AutorefreshPaginationHandlerImpl(
            state, { page -> Observable.fromCallable { requested += page; pages.getValue(page) }.subscribeOn(clock) },
            Schedulers.trampoline(), 30, 1
        )
        handler.resumeAutoRefresh()
        handler.loadNextPage()
        clock.triggerActions()
        handler.loadNextPage()
        clock.triggerActions()
        assertEquals("a1, a2, b1", shown())

        pages[1] = cells("n1", "n2", "n3")
        clock.advanceTimeBy(30, TimeUnit.SECONDS)
        // Page 1 grew from two cells to three and replaced "a1, a2" where they stood. Page 2's
        // "b1" stays after it.
        assertEquals("n1, n2, n3, b1", shown())

        handler.pauseAutoRefresh()
        pages[1] = cells("x1")
        clock.advanceTimeBy(90, TimeUnit.SECONDS)
        assertEquals("n1, n2, n3, b1", shown())
        // Page 1 was asked for twice, at the first load and at the one refresh. The 90 paused
        // seconds asked for nothing.
        assertTrue(requested.count { it == 1 } == 2)

        handler.clear()
        handler.resumeAutoRefresh()
        clock.advanceTimeBy(90, TimeUnit.SECONDS)
        // After clear(), resuming brings no refresh. The list already in the state is left as it
        // was.
        assertEquals("n1, n2, n3, b1", shown())
    }
}
