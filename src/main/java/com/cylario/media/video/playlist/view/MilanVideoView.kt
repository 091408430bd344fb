package com.cylario.media.video.playlist.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.ViewGroup
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import com.cylario.core.repositories.kentico.MediaEntity
import com.cylario.media.video.common.VideoUI
import com.dailymotion.android.player.sdk.PlayerWebView
import com.galvimex.dioptra.core.PlaybackState
import com.galvimex.dioptra.core.PlayerState
import com.galvimex.dioptra.core.ScreenMode
import com.galvimex.dioptra.core.SimpleObserver
import com.galvimex.dioptra.core.Source
import com.galvimex.dioptra.core.VideoPlayerPresenter
import com.galvimex.dioptra.core.VideoPlayerView
import com.galvimex.dioptra.dm.DmPlayerView
import io.reactivex.Observable
import java.io.IOException
import java.net.HttpURLConnection
import java.util.HashMap
import timber.log.Timber

class MilanVideoView : FrameLayout {
    /**
     * Marks a request as an asset lookup; the rest of the URL after this prefix is used as the
     * path inside the app assets.
     */
    val ASSETS_SCHEME = "asset://"

    private val dm: DmPlayerView
    private val controls: MilanControllerView
    private val player: VideoPlayerView<*, DmPlayerView, *, String, *, *>

    /**
     * Does nothing by default and can be replaced at any time after construction.
     */
    var screenModeListener: (ScreenMode) -> Unit = {}

    val playerState: Observable<PlayerState>
        get() = dm.presenter.playerState

    val state: SimpleObserver<PlaybackState>
        get() = dm.presenter.state

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        dm = DmPlayerView(context)
        controls = MilanControllerView(context).apply {
            // The outer property is read on every call, so a listener assigned after construction
            // still gets the events.
            screenModeListener = { this@MilanVideoView.screenModeListener(it) }
        }
        player = VideoPlayerView(
            context,
            controls,
            dm,
            VideoPlayerPresenter(controls.presenter, dm.presenter)
        )

        (dm as PlayerWebView).setWebViewClient(object : WebViewClient() {
            // Serves bundled font files from the app assets for "asset://" requests
            override fun shouldInterceptRequest(
                view: WebView,
                url: String
            ): WebResourceResponse? {
                if (url.startsWith(ASSETS_SCHEME)) {
                    val filePath = url.substring(ASSETS_SCHEME.length)
                    if (filePath.endsWith(".ttf") || filePath.endsWith(".otf")) {
                        try {
                            // The opened stream becomes the response body, and the wildcard CORS
                            // header lets the player page use the font from any origin.
                            val stream = context.assets.open(filePath)
                            val headers = HashMap<String, String>()
                            headers["Access-Control-Allow-Origin"] = "*"
                            // Both .ttf and .otf files are reported with the font/ttf type.
                            return WebResourceResponse(
                                "font/ttf",
                                "UTF-8",
                                HttpURLConnection.HTTP_OK,
                                "OK",
                                headers,
                                stream
                            )
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                }
                // Null lets the web view load the request itself; this covers non-asset URLs,
                // non-font files and assets that failed to open.
                return null
            }

            // Opens every navigation outside of the player
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                try {
                    Timber.e("webview redirect to %s", url)
                    val openBrowserIntent = Intent(Intent.ACTION_VIEW)
                    openBrowserIntent.data = Uri.parse(url)
                    // Lets the activity start from a context that is not an activity.
                    openBrowserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(openBrowserIntent)
                } catch (e: Exception) {
                }

                // True keeps the web view from loading the URL, even when the activity could not
                // be started and the error was swallowed.
                return true
            }
        })

        addView(player, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    fun setLifecycle(lifecycle: Lifecycle) {
        lifecycle.addObserver(player)
    }

    fun setFullScreen(fullScreen: Boolean) {
        // Toggles only when the requested state differs from the presenter's current mode, so
        // repeated calls with the same value change nothing.
        if (fullScreen != (controls.presenter.screenMode.value == ScreenMode.FULLSCREEN)) controls.toggleFullScreen()
    }

    fun setVideoUi(videoUI: VideoUI) {
        // Without a Dailymotion id, neither the controls nor the player source are updated.
        val id = videoUI.entity.dailyMotionId ?: return

        controls.setVideoUi(videoUI)
        player.setSource(Source(id))
    }

    fun playDmVideo(video: MediaEntity) {
        // Unlike setVideoUi, a missing id still updates the controls and passes a null source to
        // the player.
        player.setSource(video.dailyMotionId?.let { Source(it) })
        controls.setVideoUi(video)
    }
}
