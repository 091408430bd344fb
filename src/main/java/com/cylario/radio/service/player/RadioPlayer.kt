package com.cylario.radio.service.player

import android.content.Context
import android.support.v4.media.session.PlaybackStateCompat
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.audio.AudioAttributes

/**
 * Plays a stream URL with ExoPlayer and reports each change as a PlaybackStateCompat state.
 * Create, use and release it on the main thread.
 */
class RadioPlayer(context: Context, private val onStateChanged: (Int) -> Unit) {

    private val exoPlayer = SimpleExoPlayer.Builder(context).build().apply {
        // Pauses for calls and other apps' audio, and when headphones are unplugged.
        setAudioAttributes(
            AudioAttributes.Builder().setUsage(C.USAGE_MEDIA).setContentType(C.CONTENT_TYPE_MUSIC).build(),
            true
        )
        setHandleAudioBecomingNoisy(true)
        addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(state: Int) = onStateChanged(state())

            override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) = onStateChanged(state())

            override fun onPlayerError(error: ExoPlaybackException) = onStateChanged(state())
        })
    }

    fun play(url: String) {
        exoPlayer.setMediaItem(MediaItem.fromUri(url))
        exoPlayer.prepare()
        exoPlayer.playWhenReady = true
    }

    /**
     * After a stop or an error the player is idle and loads the stream again.
     */
    fun resume() {
        if (exoPlayer.playbackState == Player.STATE_IDLE) exoPlayer.prepare()
        exoPlayer.playWhenReady = true
    }

    fun pause() {
        exoPlayer.playWhenReady = false
    }

    fun stop() = exoPlayer.stop()

    fun release() = exoPlayer.release()

    // Paused while still buffering counts as paused, so that a toggle resumes it.
    private fun state(): Int = when (exoPlayer.playbackState) {
        Player.STATE_BUFFERING, Player.STATE_READY -> when {
            !exoPlayer.playWhenReady -> PlaybackStateCompat.STATE_PAUSED
            exoPlayer.playbackState == Player.STATE_BUFFERING -> PlaybackStateCompat.STATE_BUFFERING
            else -> PlaybackStateCompat.STATE_PLAYING
        }
        Player.STATE_ENDED -> PlaybackStateCompat.STATE_STOPPED
        else -> if (exoPlayer.playerError != null) PlaybackStateCompat.STATE_ERROR else PlaybackStateCompat.STATE_STOPPED
    }
}
