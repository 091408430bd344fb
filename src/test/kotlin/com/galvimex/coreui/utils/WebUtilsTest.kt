/*
 * Checks where WebUtilsImpl sends a URL. From a screen, the Custom Tab starts there. From the app
 * context, or when the screen cannot start it, the tab starts as a new task with the app's black
 * toolbar and a session extra. When no Custom Tab can start at all, a plain ACTION_VIEW intent
 * without the session extra opens instead. Throwing startActivity overrides decide which path is
 * taken, and Robolectric records which context started the intent.
 */
package com.galvimex.coreui.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ContextWrapper
import android.content.Intent
import android.os.Bundle
import androidx.browser.customtabs.CustomTabsIntent
import com.galvimex.coreui.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Links opened outside the app: a Custom Tab in the club's colour, else the browser. */
@RunWith(RobolectricTestRunner::class)
class WebUtilsTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * The toolbar colour every Custom Tab must carry.
     */
    private val black = app.getColor(R.color.app_black)

    /** A screen with no app to show a Custom Tab. */
    class NoTabActivity : Activity() {
        // Activity's one-argument startActivity goes through this two-argument form, so every
        // start from this screen throws.
        override fun startActivity(intent: Intent, options: Bundle?) = throw ActivityNotFoundException()
    }

    /**
     * Kotlin's named infix "and" binds tighter than "!=", so this tests the bit.
     */
    private fun Intent.isNewTask() = flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0

    @Test
    fun opensACustomTabFromAScreenOrFromTheApp() {
        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
        WebUtilsImpl(app).openCustomTab(screen, "https://shop.test/")
        val fromScreen = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, fromScreen.action)
        assertEquals("https://shop.test/", fromScreen.dataString)
        assertTrue(fromScreen.hasExtra(CustomTabsIntent.EXTRA_SESSION))
        assertEquals(black, fromScreen.getIntExtra(CustomTabsIntent.EXTRA_TOOLBAR_COLOR, 0))
        // Started from an activity, the tab joins that activity's task.
        assertFalse(fromScreen.isNewTask())

        WebUtilsImpl(app).openCustomTab("https://tickets.test/")
        val fromApp = shadowOf(app).nextStartedActivity
        assertEquals("https://tickets.test/", fromApp.dataString)
        assertTrue(fromApp.hasExtra(CustomTabsIntent.EXTRA_SESSION))
        assertEquals(black, fromApp.getIntExtra(CustomTabsIntent.EXTRA_TOOLBAR_COLOR, 0))
        // An application context has no task of its own, so FLAG_ACTIVITY_NEW_TASK is set.
        assertTrue(fromApp.isNewTask())

        WebUtilsImpl(app).openCustomTab("")
        // An empty URL starts nothing.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun fallsBackWhenNoCustomTabOpens() {
        // the screen can't start the tab: the app starts it in a new task
        val screen = Robolectric.buildActivity(NoTabActivity::class.java).setup().get()
        WebUtilsImpl(app).openCustomTab(screen, "https://shop.test/")
        val tab = shadowOf(app).nextStartedActivity
        assertEquals("https://shop.test/", tab.dataString)
        assertTrue(tab.hasExtra(CustomTabsIntent.EXTRA_SESSION) && tab.isNewTask())

        // nothing shows Custom Tabs: the plain browser link opens
        val noTabs = object : ContextWrapper(app) {
            // Only the two-argument startActivity is overridden to throw. The browser intent still
            // arrives at the application, as the next lines check.
            override fun startActivity(intent: Intent, options: Bundle?) = throw ActivityNotFoundException()
        }
        WebUtilsImpl(noTabs).openCustomTab("https://tickets.test/")
        val browser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("https://tickets.test/", browser.dataString)
        assertFalse(browser.hasExtra(CustomTabsIntent.EXTRA_SESSION))
        assertTrue(browser.isNewTask())
    }
}
