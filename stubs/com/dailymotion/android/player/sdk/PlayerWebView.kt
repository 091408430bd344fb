// Stand-in for PlayerWebView of the Dailymotion Android player SDK (not served on Maven Central), written from
// this tree's callers. It takes the player calls and reports the player events for them to its listener; it
// loads no page, so nothing is shown or played and the video's length stays unknown (0).
package com.dailymotion.android.player.sdk

import android.content.Context
import android.webkit.WebView
import com.dailymotion.android.player.sdk.events.PlayerEvent

open class PlayerWebView(context: Context) : WebView(context) {

    private var listener: ((PlayerEvent) -> Unit)? = null

    /** In milliseconds. */
    var position: Long = 0L
        private set

    /** In seconds. */
    var duration: Double = 0.0
        private set

    /** In seconds. */
    var bufferedTime: Double = 0.0
        private set

    fun setPlayerEventListener(listener: ((PlayerEvent) -> Unit)?) {
        this.listener = listener
    }

    fun load(videoId: String, startSeconds: Double = 0.0) {
        position = (startSeconds * 1000.0).toLong()
        report("apiready")
    }

    fun play() = report("playing")

    fun pause() = report("pause")

    fun seek(seconds: Double) {
        position = (seconds * 1000.0).toLong()
        report("seeked")
    }

    /** There is no sound to silence. */
    fun mute() {}

    fun unmute() {}

    private fun report(name: String) {
        listener?.invoke(PlayerEvent(name, ""))
    }
}
