/*
 * Checks RadioDialogFragment against a RadioManager playing a local MP3. setUp starts Koin with
 * only the radio module, then creates and binds MilanMusicService so that the manager has a
 * service to drive. The single test shows the dialog over a bare FragmentActivity and works its
 * controls in turn: play and pause, the volume bar, and stop. After each action it checks the
 * player state, the button icon or the system music volume. The order matters, because each step
 * starts from the state the previous step left.
 */
package com.cylario.home.radio

import android.content.ComponentName
import android.media.AudioManager
import android.net.Uri
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.cylario.app.di.radioModule
import com.cylario.core.radio.PlayerState
import com.cylario.core.radio.RadioManager
import com.cylario.core.radio.TrackEntity
import com.cylario.home.R
import com.cylario.radio.ShadowLocalPlaybackController
import com.cylario.radio.ShadowTransportControls
import com.cylario.radio.awaitState
import com.cylario.radio.bindAs
import com.cylario.radio.forgetRadioManager
import com.cylario.radio.idle
import com.cylario.radio.writeMp3
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowTransportControls::class, ShadowLocalPlaybackController::class])
class RadioDialogFragmentTest {

    @get:Rule
    val folder = TemporaryFolder()

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Only built here; setUp calls onCreate itself rather than going through the controller's
     * create, for the reason given in setUp.
     */
    private val service = Robolectric.buildService(MilanMusicService::class.java)
    private lateinit var radio: RadioManager

    @Before
    fun setUp() {
        forgetRadioManager()
        // Only radioModule is loaded, which is enough to build the RadioManager this test drives.
        radio = startKoin { androidContext(app); modules(radioModule) }.koin.get()
        // The service's start makes the radio manager, whose binding waits on the main looper until
        // the service is there to bind (ServiceController.create would run the looper first).
        service.get().apply { onCreate() }.bindAs(ComponentName(app, MilanMusicService::class.java))
        idle()
    }

    @After
    fun tearDown() {
        service.destroy()
        // The service is destroyed before Koin stops, while the radio objects it may use are still
        // registered.
        stopKoin()
    }

    @Test
    fun theDialogPausesPlaysSetsTheVolumeAndStopsTheRadio() {
        val stream = folder.newFile("stream.mp3").also { writeMp3(it) }
        // The artist text holds a line break. The dialog shows it on one line, so "Cylario
        // -\nAurora FC" is expected back as "Cylario - Aurora FC".
        radio.requirePlay(TrackEntity(1, Uri.fromFile(stream).toString(), "Live audio", "Cylario -\nAurora FC"))
        assertEquals(PlayerState.STATE_PLAYING, radio.awaitState(PlayerState.STATE_PLAYING))

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // A null tag is enough here; idle then lets the transaction run so that requireView has a
        // view to return.
        val dialog = RadioDialogFragment().also { it.show(activity.supportFragmentManager, null) }
        idle()
        val view = dialog.requireView()
        val playPause = view.findViewById<ImageView>(R.id.playPauseButton)
        assertEquals("Cylario - Aurora FC", view.findViewById<TextView>(R.id.description).text.toString())
        // createdFromResId names the drawable resource, so the button's icon is checked by its ID:
        // pause while playing, play while paused.
        assertEquals(R.drawable.ic_pause, shadowOf(playPause.drawable).createdFromResId)

        // One button toggles both ways. The first click pauses, the icon turns to play, and the
        // second click resumes.
        playPause.performClick()
        assertEquals(PlayerState.STATE_PAUSED, radio.awaitState(PlayerState.STATE_PAUSED))
        assertEquals(R.drawable.ic_play, shadowOf(playPause.drawable).createdFromResId)
        playPause.performClick()
        assertEquals(PlayerState.STATE_PLAYING, radio.awaitState(PlayerState.STATE_PLAYING))

        // The bar shows the music volume and sets it.
        val audio = app.getSystemService(AudioManager::class.java)
        val volume = view.findViewById<SeekBar>(R.id.volume)
        // The bar's range is the music stream's own maximum, and its start position is the current
        // stream volume.
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), volume.max)
        assertEquals(audio.getStreamVolume(AudioManager.STREAM_MUSIC), volume.progress)
        // Setting the progress changes the stream volume right away, with no looper run in
        // between.
        volume.progress = 3
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC))

        view.findViewById<android.view.View>(R.id.stopButton).performClick()
        assertEquals(PlayerState.STATE_STOPPED, radio.awaitState(PlayerState.STATE_STOPPED))
        // Stopping the radio also removes the dialog from its fragment manager.
        assertFalse(dialog.isAdded)
    }
}
