/*
 * Drives RadioManagerImpl against a real MusicService subclass under Robolectric. setUp binds that
 * service under its own component with bindAs, so the manager's browser connection reaches it and
 * any transport command goes to its session callback. Tests play local MP3 or non-audio files by
 * their file URLs. They poll the player state with awaitState, because playback runs on the
 * player's own thread.
 */
package com.cylario.radio

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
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
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowTransportControls::class])
class RadioManagerImplTest {

    /**
     * Robolectric builds this service through its no-argument constructor, so its track source is
     * read from the companion's trackSource, the same object handed to the manager.
     */
    class TestMusicService : MusicService() {
        override fun provideTrackSource() = trackSource
        override fun createLaunchIntent(): PendingIntent =
            PendingIntent.getActivity(this, 0, Intent(), getPendingFlag())
    }

    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Only a controller here: the service is created in setUp and destroyed in tearDown.
     */
    private val serviceController = Robolectric.buildService(TestMusicService::class.java)
    private lateinit var manager: RadioManagerImpl

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        // A fresh TrackSource each test, set before the service exists so that anything the
        // service reads from it is this test's.
        trackSource = TrackSource()
        val component = ComponentName(app, TestMusicService::class.java)
        // bindAs registers the service's binder for the component and points
        // ShadowTransportControls at its session callback. It runs before the manager is built, so
        // the manager's connection finds a bound service.
        serviceController.create().get().bindAs(component)
        manager = RadioManagerImpl(app, trackSource, component)
        // Runs the main looper for 10 ms so the connection callback is delivered before
        // isConnected is checked.
        idle()
        assertEquals(true, manager.isConnected.value)
    }

    @After
    fun tearDown() {
        serviceController.destroy()
    }

    @Test
    fun playsTheTrackThenPausesResumesAndStops() {
        val stream = folder.newFile("stream.mp3").also { writeMp3(it) }

        // A file URI makes the player read the silent MP3 just written, 40 frames by default.
        manager.requirePlay(TrackEntity(7, Uri.fromFile(stream).toString(), "Live audio", "Home - Away"))
        assertEquals(PlayerState.STATE_PLAYING, manager.awaitState(PlayerState.STATE_PLAYING))
        assertFalse(manager.isStopped)

        // Toggled once from playing it should pause, and toggled again it should play.
        manager.togglePlay()
        assertEquals(PlayerState.STATE_PAUSED, manager.awaitState(PlayerState.STATE_PAUSED))
        manager.togglePlay()
        assertEquals(PlayerState.STATE_PLAYING, manager.awaitState(PlayerState.STATE_PLAYING))

        manager.stop()
        assertEquals(PlayerState.STATE_STOPPED, manager.awaitState(PlayerState.STATE_STOPPED))
        assertTrue(manager.isStopped)
    }

    @Test
    fun anUnplayableStreamIsAnErrorAndResumePlaysTheTrackAgain() {
        // Plain text under an .mp3 name is not decodable audio, so the player should end in
        // STATE_ERROR.
        val stream = folder.newFile("stream.mp3").apply { writeText("not audio") }

        manager.requirePlay(TrackEntity(8, Uri.fromFile(stream).toString(), "Live audio", "Home - Away"))
        assertEquals(PlayerState.STATE_ERROR, manager.awaitState(PlayerState.STATE_ERROR))
        assertTrue(manager.isStopped)

        // The same file is rewritten as real audio, so resume reopens the same URL and this time
        // reaches playing.
        writeMp3(stream)
        manager.resume()
        assertEquals(PlayerState.STATE_PLAYING, manager.awaitState(PlayerState.STATE_PLAYING))
    }

    @Test
    fun theTrackKeepsItsMatchThroughTheSessionMetadata() {
        val track = TrackEntity(9, "http://localhost/radio", "Live audio", "Home - Away").apply { matchId = "g1" }

        // A round trip through the session metadata; the match id must survive along with the four
        // constructor fields.
        val back = track.toMediaMetadata().toTrackEntity()

        assertEquals(listOf(9L, "http://localhost/radio", "Live audio", "Home - Away", "g1"),
            listOf(back.id, back.url, back.title, back.description, back.matchId))
    }

    companion object {
        lateinit var trackSource: TrackSource
    }
}
