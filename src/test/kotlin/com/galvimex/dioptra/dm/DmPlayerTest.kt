/*
 * Joins a seek-bar control view, SimpleMediaControllerPresenter, a DmPlayerView and
 * VideoPlayerPresenter into a VideoPlayerView, the way the video screens join them. It then sets a
 * source and drives playback through the controller's click subject and the player's seek subject.
 * After each step it idles the main looper and checks the button states, the spinner, the seek
 * completions, the position and the screen-on flag.
 */
package com.galvimex.dioptra.dm

import android.content.Context
import android.os.Looper
import android.widget.FrameLayout
import android.widget.SeekBar
import com.galvimex.dioptra.core.IMediaControlsView
import com.galvimex.dioptra.core.PlaybackState.PAUSED
import com.galvimex.dioptra.core.PlaybackState.PLAYING
import com.galvimex.dioptra.core.Source
import com.galvimex.dioptra.core.VideoPlayerPresenter
import com.galvimex.dioptra.core.VideoPlayerView
import com.galvimex.dioptra.simplecontroller.SeekBarPresenter
import com.galvimex.dioptra.simplecontroller.SeekBarViewImpl
import com.galvimex.dioptra.simplecontroller.SimpleMediaControllerPresenter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The Dailymotion player with the controls, joined as the video screens join them, on the player stand-in. */
@RunWith(RobolectricTestRunner::class)
class DmPlayerTest {

    private class Controls(context: Context) : FrameLayout(context), IMediaControlsView<SeekBarPresenter> {
        /**
         * The control view supplies a real SeekBar to its seek presenter.
         */
        override val seekPresenter = SeekBarPresenter(SeekBarViewImpl(SeekBar(context)))
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun controlsPlayPauseAndSeekTheDailymotionPlayer() {
        val context = RuntimeEnvironment.getApplication()
        val controls = Controls(context)
        val controller = SimpleMediaControllerPresenter(controls)
        val dm = DmPlayerView(context)
        val presenter = VideoPlayerPresenter(controller, dm.presenter)
        val player = VideoPlayerView(context, controls, dm, presenter)
        // Subscribed before the source is set, so the first values are recorded too.
        val buttons = controller.playbackStateSubject.test()
        val spinner = controller.progressVisibility.test()
        val seeked = controller.seekCompleted.test()

        player.setSource(Source("x7", 1_500))
        idle()
        // the start time in ms reaches the player in seconds
        assertEquals(1_500L, dm.position)
        // Setting the source starts playback, which keeps the screen on.
        assertEquals(true, player.keepScreenOn)

        controller.playClicked.onNext(Unit)
        idle()
        controller.playClicked.onNext(Unit)
        idle()
        dm.presenter.seek.onNext(15_000)
        idle()

        // PAUSED comes before any click. The first click then plays and the second pauses.
        buttons.assertValues(PAUSED, PLAYING, PAUSED)
        spinner.assertValues(true, false)
        // Pausing releases the screen.
        assertEquals(false, player.keepScreenOn)
        assertEquals(15_000L, dm.position)
        // The seek to 15,000 moves the position and is reported complete once.
        seeked.assertValues(true)
    }
}
