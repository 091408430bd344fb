/*
 * Checks the links handed to the share sheet, the store page opening with its fallback, and the
 * query parameters added to image URLs. A reflective Analytics proxy is registered in Koin, where
 * the share code finds it. It records each call as its method name followed by its arguments.
 * sharedText() takes the next started chooser and returns the text inside it. Koin is started
 * before each test and stopped after it.
 */
package com.galvimex.coreui.utils

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import com.cylario.core.analytics.Analytics
import com.cylario.core.analytics.ShareType
import com.cylario.core.repositories.kentico.VideoEntity
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The links the app shares or opens, and the sized image URLs it loads. */
@RunWith(RobolectricTestRunner::class)
class ShareAndImageUrlTest {

    /**
     * One entry per analytics call: the method name, then the arguments in order.
     */
    private val tracked = mutableListOf<List<Any?>>()
    /**
     * Intents started from this activity are recorded by Robolectric and read back in order with
     * nextStartedActivity.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Before
    fun setUp() {
        // Object methods are answered by identity and not recorded. Every Analytics call is
        // recorded and returns null.
        val analytics = Proxy.newProxyInstance(Analytics::class.java.classLoader, arrayOf(Analytics::class.java)) { proxy, method, args ->
            if (method.declaringClass == Any::class.java) return@newProxyInstance if (method.name == "equals") proxy === args[0] else System.identityHashCode(proxy)
            tracked += listOf(method.name) + args.orEmpty()
            null
        } as Analytics
        // Single Koin definition, so the share code gets this same recorder.
        startKoin { modules(module { single { analytics } }) }
    }

    @After
    fun tearDown() = stopKoin()

    private fun video(shareUrl: String?) =
        VideoEntity("v1", "x7", "Derby highlights", null, null, null, null, 0, shareUrl, null, null, "en", false, false, "video")

    /**
     * nextStartedActivity removes the intent it returns, so each call reads the next share. The
     * chooser wraps the real share intent in EXTRA_INTENT.
     */
    private fun sharedText(): String? {
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        return chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getCharSequenceExtra(Intent.EXTRA_TEXT)?.toString()
    }

    @Test
    fun sharesAVideoWithItsLinkAndTracksIt() {
        ShareUtils.shareVideo(activity, video("https://club.test/v/derby"))
        // The text is a blank line, the title, a blank line, then the link.
        assertEquals("\n\nDerby highlights\n\nhttps://club.test/v/derby", sharedText())
        // Exactly one share is tracked, with the VIDEO type, the entity's id, its title and its
        // language.
        assertEquals(listOf("trackShare", ShareType.VIDEO, "v1", "Derby highlights", "en"), tracked.single())

        ShareUtils.shareVideo(activity, video(null))
        // With no share URL, the separators stay and the text ends right after them.
        assertEquals("\n\nDerby highlights\n\n", sharedText())
    }

    @Test
    fun sharesTheAppAndOpensItsStorePageWithABrowserFallback() {
        ShareUtils.shareApp(activity)
        // The app share uses the http store URL.
        assertEquals("Get the club app\nhttp://play.google.com/store/apps/details?id=com.cylario", sharedText())

        ShareUtils.openAppOnGooglePlay(activity)
        // The first attempt uses the market scheme.
        assertEquals("market://details?id=com.cylario", shadowOf(activity).nextStartedActivity.dataString)

        val store = "https://play.google.com/store/apps/details?id=com.cylario"
        shadowOf(activity.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(store)),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } })
        // With checkActivities on, starting an intent that no activity resolves throws. Only the
        // https store intent resolves here, so the market attempt fails.
        shadowOf(activity.application).checkActivities(true)
        ShareUtils.openAppOnGooglePlay(activity)
        // After the market link fails, the https store page opens instead.
        assertEquals(store, shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun sizesImageUrlsByType() {
        // The size parameters follow a "?" for a URL with no query. For a URL with a query, as in
        // the next line, they follow an "&".
        assertEquals("https://cdn.test/a.jpg?w=560&h=1130&fm=pjpg", getImageUrl("https://cdn.test/a.jpg", ImageType.VERTICAL))
        assertEquals("https://cdn.test/a.jpg?x=1&w=125&h=110&fm=pjpg", "https://cdn.test/a.jpg?x=1".getImageUrl(ImageType.PLAYER))
        // For this .png URL with PLAYER_BIG, no fm parameter is added.
        assertEquals("https://cdn.test/p.png?w=1130&h=1130", getImageUrl("https://cdn.test/p.png", ImageType.PLAYER_BIG))
        // An empty URL stays empty, and a null receiver gives null.
        assertEquals("", getImageUrl("", ImageType.HOME_TOP))
        assertEquals(null, null.getImageUrl(ImageType.GALLERY_SMALL))
    }
}
