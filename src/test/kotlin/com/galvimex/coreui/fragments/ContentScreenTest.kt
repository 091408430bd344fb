/*
 * Drives one content fragment through its loader, content and error states on a Robolectric main
 * looper. ScreenViewModel answers each load from a SingleSubject that the tests complete by hand,
 * and Screen shows the answer in a TextView inside a SimpleContentView. Each step emits an answer
 * or clicks a view, then idles the looper so posted work runs. shown() then reports which of the
 * three areas is visible.
 */
package com.galvimex.coreui.fragments

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.galvimex.coreui.R
import com.galvimex.coreui.utils.extensions.subscribeState
import com.galvimex.coreui.viewmodel.BaseStateViewModel
import com.galvimex.coreui.views.SimpleContentView
import io.reactivex.subjects.SingleSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A content screen through its states, as the app's screens run them. */
@RunWith(RobolectricTestRunner::class)
class ContentScreenTest {

    class ScreenViewModel : BaseStateViewModel<String>() {
        /**
         * A SingleSubject completes only once, so this is a var: the reload test swaps in a fresh
         * subject before asking for data again.
         */
        var answer = SingleSubject.create<String>()

        init {
            // The loading scene is set before firstLoad, so the screen's first visible state is
            // the loader, as showsTheLoaderThenTheContent checks before any answer arrives.
            baseDataState.showLoadingScene()
            firstLoad()
        }

        /**
         * Each load, forced or not, subscribes to whichever subject answer holds at that moment.
         */
        override fun subscribeData(force: Boolean) = answer.subscribeState(baseDataState, force)
    }

    class Screen : BaseContentFragment<String>() {
        lateinit var text: TextView

        override fun createViewModel() = ViewModelProvider(this).get(ScreenViewModel::class.java)

        /**
         * The TextView is kept in text, so onDataChanged and the tests can reach it. Its parent is
         * the area shown() calls content.
         */
        override fun createContentView(context: Context) = SimpleContentView(context, TextView(context).also { text = it })

        override fun onDataChanged(data: String?) {
            text.text = data
        }
    }

    private val screen = Screen()
    /**
     * This is a getter, so it reads the fragment's view model at each use. It is used only after
     * launch().
     */
    private val viewModel get() = screen.viewModel as ScreenViewModel

    private fun launch() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow attaches the fragment synchronously, so requireView() works as soon as idle()
        // has run the posted work.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Names every visible area, joined by ", ". A single name such as "loader" means the other two
     * are hidden, while "loader, content" would show two at once.
     */
    private fun shown(): String {
        val view = screen.requireView()
        return listOf(
            "loader" to view.findViewById<View>(R.id.loaderView),
            "error" to view.findViewById<View>(R.id.errorView),
            "content" to screen.text.parent as View,
        ).filter { it.second.visibility == View.VISIBLE }.joinToString { it.first }
    }

    @Test
    fun showsTheLoaderThenTheContent() {
        launch()
        assertEquals("loader", shown())

        viewModel.answer.onSuccess("Match report")
        idle()
        assertEquals("content", shown())
        assertEquals("Match report", screen.text.text.toString())
    }

    @Test
    fun showsTheErrorAndReloadsFromIt() {
        launch()
        viewModel.answer.onError(RuntimeException("offline"))
        idle()
        assertEquals("error", shown())
        // A RuntimeException with its own message still shows the screen's generic text, not
        // "offline".
        assertEquals("Something went wrong", screen.requireView().findViewById<TextView>(R.id.errorMessage).text.toString())

        // a reload keeps the error page, with its spinner turning, until the answer comes
        viewModel.answer = SingleSubject.create()
        // Clicking the error container is the reload the user triggers. It resubscribes to the
        // new, still pending subject.
        screen.requireView().findViewById<View>(R.id.errorContainer).performClick()
        idle()
        assertEquals("error", shown())
        assertTrue(screen.requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing)

        viewModel.answer.onSuccess("Back online")
        idle()
        assertEquals("content", shown())
        assertEquals("Back online", screen.text.text.toString())
        // Once the answer arrives, the spinner stops along with the switch to content.
        assertFalse(screen.requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing)
    }
}
