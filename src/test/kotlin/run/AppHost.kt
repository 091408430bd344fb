package run

import android.app.Activity
import android.app.Service
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.cylario.data.standInResources
import com.cylario.radio.ShadowTransportControls
import com.cylario.radio.service.MusicService
import org.koin.core.context.loadKoinModules
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowInstrumentation
import org.robolectric.util.ReflectionHelpers
import standin.server.StandInServer
import java.io.Closeable
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/** The server's answer to [url]: status, Location and page, redirects not followed. */
fun fetch(url: String, form: String? = null, bearer: String? = null): Triple<Int, String?, String> =
    (URL(url).openConnection() as HttpURLConnection).run {
        instanceFollowRedirects = false
        bearer?.let { setRequestProperty("Authorization", "Bearer $it") }
        if (form != null) {
            requestMethod = "POST"
            doOutput = true
            setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            outputStream.use { it.write(form.toByteArray()) }
        }
        Triple(responseCode, getHeaderField("Location"), (if (responseCode < 400) inputStream else errorStream).reader().readText())
    }

/**
 * A user fills in the web page shown in [web] (its hidden fields ride in its query) and sends it;
 * the server's redirect, if any, goes to the page's client as the WebView would hand it over.
 */
fun submit(web: WebView, form: String): String? {
    val (_, location, _) = fetch(shadowOf(web).lastLoadedUrl, form)
    location?.let { shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, it) }
    return location
}

/**
 * The device's part in running the app under Robolectric (the app itself is the manifest's
 * Application, started by Robolectric): points the app's URL settings at [server], starts the
 * launcher activity, or the activity that takes a link (as `am start -d <link>`), and then every
 * activity the app starts, finishing those the app finishes; it reads the windows on screen. As the
 * system's media session service, it hands a controller's commands to the session of the app's music
 * service once the app has bound it (with [ShadowTransportControls] in the test's shadows).
 */
class AppHost(server: StandInServer) : Closeable {

    private val app = RuntimeEnvironment.getApplication()
    private val activities = mutableListOf<ActivityController<out Activity>>()
    private val frames = java.util.WeakHashMap<View, Canvas>()

    init {
        loadKoinModules(standInResources(server))
        // As the system does: a bind to one of the app's services creates it and hands its binder over.
        System.setProperty("robolectric.bindRealServices", "true")
    }

    /** The app's process ends: services bind as Robolectric's own again. */
    override fun close() {
        System.clearProperty("robolectric.bindRealServices")
    }

    /** The activity on top. */
    val current: Activity? get() = activities.lastOrNull()?.get()

    fun launch(link: String? = null) {
        val intent = if (link == null) {
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        } else {
            Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
        }.setPackage(app.packageName)
        val target = app.packageManager.resolveActivity(intent, 0)?.activityInfo
            ?: error("no activity of the app takes $intent")
        start(intent.setClassName(target.packageName, target.name))
    }

    /** Runs the main thread, starting and finishing activities as the app asks, until [done] or [timeoutMs]. */
    fun runUntil(timeoutMs: Long = 10_000, done: () -> Boolean = { false }): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            step()
            if (done()) return true
            Thread.sleep(STEP_MS)
        }
        return false
    }

    /** A tap on the view on screen that shows [text] or is labelled so (or the tappable view holding it), as a user's finger. */
    fun tap(text: String) {
        var view = shown { (it as? TextView)?.text?.toString() == text || it.contentDescription?.toString() == text } ?: error("nothing on screen shows \"$text\"")
        while (!view.isClickable && view.parent is View) view = view.parent as View
        view.performClick()
    }

    /** The user fills in the web page on screen with [form] (`name=value&...`, URL-encoded) and sends it. */
    fun submitForm(form: String) {
        check(runUntil { shown { it is WebView && shadowOf(it).lastLoadedUrl != null } != null }) { "no web page on screen" }
        submit(shown { it is WebView } as WebView, form)
    }

    /** The topmost view on screen that [matches]. */
    private fun shown(matches: (View) -> Boolean): View? {
        fun find(v: View): View? = when {
            // a web page has no size here (Robolectric lays out no page)
            !onScreen(v) && !(v is WebView && v.isShown) -> null
            matches(v) -> v
            v is ViewGroup -> (v.childCount - 1 downTo 0).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        return windows().asReversed().firstNotNullOfOrNull(::find)
    }

    /** Texts on screen, window by window from the bottom one. */
    fun texts(): List<String> = windows().flatMap { root ->
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (!onScreen(v)) return
            if (v is TextView && v.text.isNotBlank()) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        out
    }

    /** Shown, and not wholly outside its window (as a closed drawer or another page of a pager). */
    private fun onScreen(v: View): Boolean {
        if (!v.isShown || v.width == 0 || v.height == 0) return false
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        val root = v.rootView
        return Rect(at[0], at[1], at[0] + v.width, at[1] + v.height).intersect(0, 0, root.width, root.height)
    }

    /** The windows on screen drawn into a PNG at [file]. */
    fun screenshot(file: File) {
        val screen = windows().first()
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        windows().forEach { root ->
            val at = IntArray(2).also { root.getLocationOnScreen(it) }
            canvas.save()
            canvas.translate(at[0].toFloat(), at[1].toFloat())
            root.draw(canvas)
            canvas.restore()
        }
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        return ReflectionHelpers.getField<List<View>>(global, "mViews").filter { it.isShown && it.width > 0 }
    }

    private fun step() {
        // The main thread's clock moves on with the real one, so animations and delayed work run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MS))
        musicService()?.let { ShadowTransportControls.session = it.sessionCallback }
        // A frame of every window, as the display draws them (views that scroll or slide move on in draw).
        windows().forEach { root -> root.draw(frames.getOrPut(root) { Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)) }) }
        activities.filter { it.get().isFinishing }.forEach {
            it.pause().stop().destroy()
            activities.remove(it)
        }
        shadowOf(app).nextStartedActivity?.let { intent ->
            val component = intent.component
            if (component != null && component.packageName == app.packageName) start(intent)
        }
    }

    /** The app's music service, once bound (Robolectric keeps the services it binds in its instrumentation). */
    private fun musicService(): MusicService? {
        val bound = ReflectionHelpers.getField<Any>(Shadow.extract(ShadowInstrumentation.getInstrumentation()), "realBoundServices")
        return ReflectionHelpers.getField<Map<*, Any>>(bound, "records").values
            .firstNotNullOfOrNull { ReflectionHelpers.getField<Service?>(it, "service") as? MusicService }
    }

    private fun start(intent: Intent) {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<out Activity>
        activities.lastOrNull()?.get()?.takeUnless { it.isFinishing }?.let { activities.last().pause().stop() }
        activities += Robolectric.buildActivity(type, intent).setup()
    }

    private companion object {
        const val STEP_MS = 20L
    }
}
