package com.cylario.radio.service

import android.app.PendingIntent
import android.os.Build
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.annotation.VisibleForTesting
import androidx.media.MediaBrowserServiceCompat
import com.cylario.core.radio.TrackSource
import com.cylario.radio.service.player.RadioPlayer
import com.cylario.radio.service.player.toMediaMetadata

/**
 * The radio's media browser service. RadioManagerImpl connects to it and sends the transport
 * controls of its media session; a track is played by media id (the track id as a string), looked
 * up in the TrackSource the app provides, and its stream URL is played.
 */
abstract class MusicService : MediaBrowserServiceCompat() {

    private lateinit var mediaSession: MediaSessionCompat
    private lateinit var player: RadioPlayer

    abstract fun provideTrackSource(): TrackSource

    /**
     * Opens the app from the media session (lock screen, system media controls).
     */
    abstract fun createLaunchIntent(): PendingIntent

    // Android 12 requires the mutability flag on every PendingIntent.
    fun getPendingFlag(): Int =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0

    override fun onCreate() {
        super.onCreate()
        player = RadioPlayer(this) { state ->
            mediaSession.setPlaybackState(
                PlaybackStateCompat.Builder()
                    .setActions(ACTIONS)
                    .setState(state, PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 1f)
                    .build()
            )
        }
        mediaSession = MediaSessionCompat(this, TAG).apply {
            setSessionActivity(createLaunchIntent())
            setCallback(sessionCallback)
        }
        sessionToken = mediaSession.sessionToken
    }

    override fun onDestroy() {
        mediaSession.release()
        player.release()
        super.onDestroy()
    }

    // The radio offers nothing to browse: clients connect only for the session.
    override fun onGetRoot(clientPackageName: String, clientUid: Int, rootHints: Bundle?) =
        BrowserRoot(ROOT_ID, null)

    override fun onLoadChildren(parentId: String, result: Result<MutableList<MediaBrowserCompat.MediaItem>>) {
        result.sendResult(mutableListOf())
    }

    // Robolectric has no system media session service to route controller calls, so tests call it.
    @VisibleForTesting
    internal val sessionCallback = object : MediaSessionCompat.Callback() {

        override fun onPlayFromMediaId(mediaId: String?, extras: Bundle?) {
            val track = mediaId?.let { provideTrackSource().getTrack(it) } ?: return
            mediaSession.setMetadata(track.toMediaMetadata())
            mediaSession.isActive = true
            player.play(track.url)
        }

        override fun onPlay() = player.resume()

        override fun onPause() = player.pause()

        override fun onStop() {
            player.stop()
            mediaSession.isActive = false
        }
    }

    private companion object {
        const val TAG = "MusicService"
        const val ROOT_ID = "root"
        const val ACTIONS = PlaybackStateCompat.ACTION_PLAY or PlaybackStateCompat.ACTION_PAUSE or
                PlaybackStateCompat.ACTION_PLAY_PAUSE or PlaybackStateCompat.ACTION_STOP or
                PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID
    }
}
