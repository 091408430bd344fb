package com.cylario.radio

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Intent
import android.media.session.MediaController
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.support.v4.media.session.MediaSessionCompat
import androidx.media.MediaBrowserServiceCompat
import com.cylario.core.radio.PlayerState
import com.cylario.core.radio.TrackEntity
import com.cylario.core.radio.TrackSource
import com.cylario.core.radio.matchId
import com.cylario.radio.service.MusicService
import com.cylario.radio.service.player.toMediaMetadata
import com.cylario.radio.service.player.toTrackEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RadioManagerImplTest.ShadowTransportControls::class])
class RadioManagerImplTest {

    class TestMusicService : MusicService() {
        override fun provideTrackSource() = trackSource
        override fun createLaunchIntent(): PendingIntent =
            PendingIntent.getActivity(this, 0, Intent(), getPendingFlag())
    }

    // Robolectric has no system media session service: hand the controller's commands to the
    // service's session callback as the system would.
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
    }

    @get:Rule
    val folder = TemporaryFolder()

    private val serviceController = Robolectric.buildService(TestMusicService::class.java)
    private lateinit var manager: RadioManagerImpl

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        trackSource = TrackSource()
        val service = serviceController.create().get()
        session = service.sessionCallback
        val component = ComponentName(app, TestMusicService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(
            component,
            service.onBind(Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE).setComponent(component))
        )
        manager = RadioManagerImpl(app, trackSource, component)
        idle()
        assertEquals(true, manager.isConnected.value)
    }

    @After
    fun tearDown() {
        serviceController.destroy()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))

    // The player works on its own thread; wait (a few seconds at most) for the state to arrive.
    private fun awaitState(state: PlayerState): PlayerState? {
        repeat(300) {
            idle()
            if (manager.playerState.value == state) return state
            Thread.sleep(10)
        }
        return manager.playerState.value
    }

    // A few silent MPEG-1 layer III frames (128 kbit/s, 44.1 kHz: 417 bytes each).
    private fun writeMp3(file: File) {
        val frame = ByteArray(417)
        byteArrayOf(0xFF.toByte(), 0xFB.toByte(), 0x90.toByte(), 0x64).copyInto(frame)
        file.writeBytes(ByteArray(frame.size * 40) { frame[it % frame.size] })
    }

    @Test
    fun playsTheTrackThenPausesResumesAndStops() {
        val stream = folder.newFile("stream.mp3").also { writeMp3(it) }

        manager.requirePlay(TrackEntity(7, Uri.fromFile(stream).toString(), "Live audio", "Home - Away"))
        assertEquals(PlayerState.STATE_PLAYING, awaitState(PlayerState.STATE_PLAYING))
        assertFalse(manager.isStopped)

        manager.togglePlay()
        assertEquals(PlayerState.STATE_PAUSED, awaitState(PlayerState.STATE_PAUSED))
        manager.togglePlay()
        assertEquals(PlayerState.STATE_PLAYING, awaitState(PlayerState.STATE_PLAYING))

        manager.stop()
        assertEquals(PlayerState.STATE_STOPPED, awaitState(PlayerState.STATE_STOPPED))
        assertTrue(manager.isStopped)
    }

    @Test
    fun anUnplayableStreamIsAnErrorAndResumePlaysTheTrackAgain() {
        val stream = folder.newFile("stream.mp3").apply { writeText("not audio") }

        manager.requirePlay(TrackEntity(8, Uri.fromFile(stream).toString(), "Live audio", "Home - Away"))
        assertEquals(PlayerState.STATE_ERROR, awaitState(PlayerState.STATE_ERROR))
        assertTrue(manager.isStopped)

        writeMp3(stream)
        manager.resume()
        assertEquals(PlayerState.STATE_PLAYING, awaitState(PlayerState.STATE_PLAYING))
    }

    @Test
    fun theTrackKeepsItsMatchThroughTheSessionMetadata() {
        val track = TrackEntity(9, "http://localhost/radio", "Live audio", "Home - Away").apply { matchId = "g1" }

        val back = track.toMediaMetadata().toTrackEntity()

        assertEquals(listOf(9L, "http://localhost/radio", "Live audio", "Home - Away", "g1"),
            listOf(back.id, back.url, back.title, back.description, back.matchId))
    }

    companion object {
        lateinit var trackSource: TrackSource
        lateinit var session: MediaSessionCompat.Callback
    }
}
