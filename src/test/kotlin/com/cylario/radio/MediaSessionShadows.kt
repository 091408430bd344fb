package com.cylario.radio

import android.content.ComponentName
import android.content.Intent
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.session.MediaController
import android.os.Bundle
import android.os.Looper
import android.support.v4.media.session.MediaSessionCompat
import androidx.media.MediaBrowserServiceCompat
import com.cylario.core.radio.PlayerState
import com.cylario.core.radio.RadioManager
import com.cylario.radio.service.MusicService
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.PlaybackInfoBuilder
import org.robolectric.shadows.ShadowMediaController
import standin.server.StandInServer
import java.io.File
import java.time.Duration

// Robolectric has no system media session service. These stand in for it: the radio's media
// browser service is bound by its component, and a controller's commands go to its session.

/** Hands a controller's transport controls to the session of the last bound service. */
@Implements(MediaController.TransportControls::class)
class ShadowTransportControls {
    @Implementation
    fun playFromMediaId(mediaId: String, extras: Bundle?) = session.onPlayFromMediaId(mediaId, extras)

    @Implementation
    fun play() = session.onPlay()

    @Implementation
    fun pause() = session.onPause()

    @Implementation
    fun stop() = session.onStop()

    companion object {
        lateinit var session: MediaSessionCompat.Callback
    }
}

/** A session playing locally: its volume is the music stream's, as the system reports and sets it. */
@Implements(MediaController::class)
class ShadowLocalPlaybackController : ShadowMediaController() {
    private val audio get() = RuntimeEnvironment.getApplication().getSystemService(AudioManager::class.java)

    @Implementation
    override fun getPlaybackInfo(): MediaController.PlaybackInfo = PlaybackInfoBuilder.newBuilder()
        .setVolumeType(MediaController.PlaybackInfo.PLAYBACK_TYPE_LOCAL)
        .setMaxVolume(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC))
        .setCurrentVolume(audio.getStreamVolume(AudioManager.STREAM_MUSIC))
        .setAudioAttributes(AudioAttributes.Builder().setLegacyStreamType(AudioManager.STREAM_MUSIC).build())
        .build()

    @Implementation
    fun setVolumeTo(value: Int, flags: Int) = audio.setStreamVolume(AudioManager.STREAM_MUSIC, value, flags)
}

/** Makes this service the one bound under [component], with its session taking the controls. */
fun MusicService.bindAs(component: ComponentName) {
    ShadowTransportControls.session = sessionCallback
    shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
        component,
        onBind(Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE).setComponent(component))
    )
}

/** The app keeps one radio manager a process (getInstance): a test starts with none. */
fun forgetRadioManager() =
    RadioManagerImpl::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)

fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))

/** The player works on its own thread: waits (a few seconds at most) for [state] to arrive. */
fun RadioManager.awaitState(state: PlayerState): PlayerState? {
    repeat(300) {
        idle()
        if (playerState.value == state) return state
        Thread.sleep(10)
    }
    return playerState.value
}

/** Silent MPEG audio, a second by default. */
fun writeMp3(file: File, frames: Int = 40) = file.writeBytes(StandInServer.silentMp3(frames))
