/*
 * Hosts the web page screen in a NavHostFragment and checks what each entry shows. It covers the
 * URL the WebView loads and whether the burger or the close icon is visible. The first entry gets
 * its URL from the graph's start arguments and a second one is pushed with createBundle. Pressing
 * close must then bring back the first entry with its URL.
 */
package com.galvimex.coreui.fragments

import android.os.Looper
import android.view.View
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.cylario.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The web page screen in its nav graph: root with the burger, stacked with close. */
@RunWith(RobolectricTestRunner::class)
class WebViewFragmentTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun loadsTheUrlArgumentAndClosesBackToTheScreenBelow() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The args bundle is passed as the start destination's arguments, so the root screen opens
        // at this URL.
        val host = NavHostFragment.create(R.navigation.webview_graph, WebViewFragmentArgs("https://shop.test/").toBundle())
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        idle()
        // The primary navigation fragment of the host's child manager is the destination on top.
        // These helpers therefore always look at the current screen.
        fun screen() = host.childFragmentManager.primaryNavigationFragment!!.requireView()
        fun shownUrl() = shadowOf(screen().findViewById<WebView>(R.id.webView)).lastLoadedUrl
        fun visible(id: Int) = screen().findViewById<View>(id).visibility == View.VISIBLE

        assertEquals("https://shop.test/", shownUrl())
        // The root entry shows the burger and hides close.
        assertEquals(listOf(true, false), listOf(visible(R.id.burgerIcon), visible(R.id.close)))

        // Pushing a second WebViewFragment onto the same graph gives a stacked entry. It shows
        // close and no burger.
        host.navController.navigate(R.id.webViewFragment, WebViewFragment.createBundle("https://tickets.test/"))
        idle()
        assertEquals("https://tickets.test/", shownUrl())
        assertEquals(listOf(false, true), listOf(visible(R.id.burgerIcon), visible(R.id.close)))

        screen().findViewById<View>(R.id.close).performClick()
        idle()
        // Close pops the stacked entry, so the root screen and its first URL are on top again.
        assertEquals("https://shop.test/", shownUrl())
    }
}
