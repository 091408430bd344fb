/*
 * Drives a media playback service from app code through a MediaBrowserCompat connection that opens
 * as soon as the object is built. When the browser connects, a MediaControllerCompat is created,
 * and its callback pushes playback state, current track and volume into LiveData that callers
 * observe. Every transport and volume command first checks isServiceConnected and is silently
 * dropped while the service is not connected. Suspension, connection failure or a destroyed
 * session sets isConnected back to false and unregisters the volume observer. getInstance keeps
 * one shared instance.
 */
package com.cylario.radio

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.os.Handler
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaControllerCompat.PlaybackInfo
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.lifecycle.MutableLiveData
import com.cylario.core.radio.PlayerState
import com.cylario.core.radio.RadioManager
import com.cylario.core.radio.TrackEntity
import com.cylario.core.radio.TrackSource
import com.cylario.radio.service.player.toTrackEntity
import com.cylario.radio.service.player.exoplayer.ExoPlayerStateMapper
import com.cylario.radio.service.player.exoplayer.VolumeContentObserver

class RadioManagerImpl(
    private val application: Application,
    private val trackSource: TrackSource,
    serviceComponent: ComponentName
) : RadioManager {

    /**
     * Assigned only in onConnected. Every use sits behind isServiceConnected, which becomes true
     * only after that assignment.
     */
    private lateinit var mediaController: MediaControllerCompat

    /**
     * Handler() binds to the looper of the thread that constructs it, so this object must be built
     * on a thread that has a Looper.
     */
    private val volumeObserver = VolumeContentObserver(application, Handler())
    private val volume = volumeObserver.volume
    private val isConnected = MutableLiveData<Boolean>().apply { value = false }
    private val playerState = MutableLiveData<PlayerState>().apply { value = PlayerState.STATE_NONE }
    private val currentTrack = MutableLiveData<TrackEntity>()
    private val stateMapper = ExoPlayerStateMapper()
    private val mediaBrowserConnectionCallback = MediaBrowserConnectionCallback(application)
    private val mediaBrowser = MediaBrowserCompat(
        application,
        serviceComponent,
        mediaBrowserConnectionCallback,
        null
    )

    init {
        mediaBrowser.connect()
    }

    override fun getCurrentTrack() = currentTrack

    override fun getPlayerState() = playerState

    override fun getVolumeLiveData() = volume

    override fun isConnected() = isConnected

    override fun isStopped() = playerState.value == PlayerState.STATE_STOPPED
            || playerState.value == PlayerState.STATE_ERROR
            || playerState.value == PlayerState.STATE_NONE

    /**
     * MediaBrowserCompat.getRoot throws IllegalStateException unless the browser is connected.
     */
    override fun getRootMediaId(): String = mediaBrowser.root

    /**
     * The track is handed to trackSource and recorded as current before the connection check, so
     * both are kept even when the play command itself is dropped. The service is asked for the
     * track by its id, converted to a media id string.
     */
    override fun requirePlay(track: TrackEntity) {
        trackSource.setTrack(track)
        currentTrack.value = track

        if (isServiceConnected) {
            mediaController.transportControls.playFromMediaId(track.id.toString(), null)
        }
    }

    override fun pause() {
        if (isServiceConnected) {
            mediaController.transportControls.pause()
        }
    }

    override fun stop() {
        if (isServiceConnected) {
            mediaController.transportControls.stop()
        }
    }

    override fun resume() {
        if (isServiceConnected) {
            // In the error state with a known track, the track is started again through
            // requirePlay rather than with play().
            if (playerState.value == PlayerState.STATE_ERROR && currentTrack.value != null) {
                requirePlay(currentTrack.value!!)
            } else {
                mediaController.transportControls.play()
            }
        }
    }

    override fun togglePlay() {
        if (isServiceConnected) {
            // Buffering counts as playing, so toggling while buffering pauses.
            if (playerState.value == PlayerState.STATE_BUFFERING || playerState.value == PlayerState.STATE_PLAYING) {
                pause()
            } else {
                resume()
            }
        }
    }

    override fun close() {
        stop()
    }

    override fun setVolume(volume: Int) {
        if (isServiceConnected) {
            // The second argument, 0, passes no volume UI flags.
            mediaController.setVolumeTo(volume, 0)
        }
    }

    override fun getMaxVolume(): Int {
        return if (isServiceConnected) {
            mediaController.playbackInfo.maxVolume
        } else {
            0
        }
    }

    override fun getVolume(): Int {
        return if (isServiceConnected) {
            getVolume(mediaController.playbackInfo)
        } else {
            0
        }
    }

    private fun getVolume(playbackInfo: PlaybackInfo?): Int {
        if (playbackInfo == null) return 0

        return playbackInfo.currentVolume
    }

    private val isServiceConnected: Boolean
        get() = isConnected.value == true

    private inner class MediaControllerCallback : MediaControllerCompat.Callback() {

        override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
            state?.let { playerState.postValue(stateMapper.mapFrom(it.state)) }
        }

        override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
            metadata?.let { currentTrack.postValue(it.toTrackEntity()) }
        }

        override fun onQueueChanged(queue: MutableList<MediaSessionCompat.QueueItem>?) = Unit

        override fun onAudioInfoChanged(info: PlaybackInfo?) {
            volume.postValue(getVolume(info))
        }

        override fun onSessionDestroyed() {
            // A destroyed session is handled like a suspended connection: commands stop and the
            // volume observer is unregistered.
            mediaBrowserConnectionCallback.onConnectionSuspended()
        }
    }

    companion object {

        @Volatile
        private var instance: RadioManager? = null

        fun getInstance(
            application: Application,
            trackSource: TrackSource,
            serviceComponent: ComponentName
        ): RadioManager =
            instance ?: synchronized(this) {
                instance ?: RadioManagerImpl(application, trackSource, serviceComponent).also {
                    instance = it
                }
            }
    }

    private inner class MediaBrowserConnectionCallback(
        private val context: Context
    ) : MediaBrowserCompat.ConnectionCallback() {
        override fun onConnected() {
            mediaController = MediaControllerCompat(context, mediaBrowser.sessionToken).apply {
                registerCallback(MediaControllerCallback())
            }
            isConnected.postValue(true)
            // The observer listens to all system settings, including descendant URIs. It is
            // registered again on every successful connection.
            application.contentResolver.registerContentObserver(
                android.provider.Settings.System.CONTENT_URI,
                true,
                volumeObserver
            )

            // volumeObserver.volume is the same LiveData as volume. Any exception while reading
            // the starting volume is ignored, so that LiveData keeps its previous value.
            try {
                volumeObserver.volume.postValue(mediaController.playbackInfo.currentVolume)
            } catch (e: Exception) {
            }

        }

        override fun onConnectionSuspended() {
            isConnected.postValue(false)
            application.contentResolver.unregisterContentObserver(volumeObserver)
        }

        override fun onConnectionFailed() {
            isConnected.postValue(false)
            application.contentResolver.unregisterContentObserver(volumeObserver)
        }
    }
}
