/*
 * Checks two presenters wired by hand with fake seek, view and playback objects.
 * SimpleMediaControllerPresenter turns clicks and seek-bar events into play, seek and visibility
 * streams. VideoPlayerPresenter joins the controller to a VideoPlayback, sending its requests to
 * the playback's subjects. It also reports back the playback's progress and state, and whether the
 * screen must stay on. UI work runs on the trampoline scheduler and timers run on a TestScheduler,
 * so hide timeouts fire only when the clock is advanced.
 */
package com.galvimex.dioptra

import com.galvimex.dioptra.core.AdState
import com.galvimex.dioptra.core.AudioTrack
import com.galvimex.dioptra.core.IMediaControlsView
import com.galvimex.dioptra.core.ISeekPresenter
import com.galvimex.dioptra.core.PlaybackState.PAUSED
import com.galvimex.dioptra.core.PlaybackState.PLAYING
import com.galvimex.dioptra.core.PlaybackState
import com.galvimex.dioptra.core.PlayerState
import com.galvimex.dioptra.core.Progress
import com.galvimex.dioptra.core.SchedulerProvider
import com.galvimex.dioptra.core.SeekEvent
import com.galvimex.dioptra.core.SimpleObserver
import com.galvimex.dioptra.core.Source
import com.galvimex.dioptra.core.VideoPlayback
import com.galvimex.dioptra.core.VideoPlayerPresenter
import com.galvimex.dioptra.core.VideoTrack
import com.galvimex.dioptra.core.Visibility
import com.galvimex.dioptra.core.VisibilityEvent.SOFT_TOGGLE
import com.galvimex.dioptra.simplecontroller.SimpleMediaControllerPresenter
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test

class PlayerPresentersTest {

    /**
     * Exposes seek events the test pushes, and records each progress value the seek bar is given.
     */
    private class FakeSeek : ISeekPresenter {
        val events = PublishSubject.create<SeekEvent>()
        val shown = mutableListOf<Long>()
        override fun getSeekEvents(): Observable<SeekEvent> = events
        override fun getProgress(): Observer<Progress> = object : SimpleObserver<Progress>() {
            override fun onNext(t: Progress) { shown += t.progress }
        }
    }

    private class FakeView : IMediaControlsView<FakeSeek> {
        override val seekPresenter = FakeSeek()
    }

    /**
     * Every stream the presenter reads or writes is a subject, so the test can both push player
     * state and watch the requests sent back.
     */
    private class FakePlayback : VideoPlayback<String> {
        override val isPlaybackSpeedSupported = Observable.just(false)
        override val videoTrack = BehaviorSubject.create<VideoTrack>()
        override val progress = BehaviorSubject.create<Progress>()
        override val playerState = BehaviorSubject.create<PlayerState>()
        override val availableVideoTracks = BehaviorSubject.create<List<VideoTrack>>()
        override val seekCompleted = PublishSubject.create<Boolean>()
        override val playbackSpeed = BehaviorSubject.create<Float>()
        override val availableAudioTracks = BehaviorSubject.create<List<AudioTrack>>()
        override val audioTrack = BehaviorSubject.create<AudioTrack>()
        override var source: Source<String>? = null
        override val mute = PublishSubject.create<Boolean>()
        override val seek = PublishSubject.create<Long>()
        override val goLive = PublishSubject.create<Unit>()
        override val state = PublishSubject.create<PlaybackState>()
    }

    private val clock = TestScheduler()
    /**
     * Computation work, such as the controls' hide timer, runs on the test clock.
     */
    private val schedulers = object : SchedulerProvider {
        override fun ui() = Schedulers.trampoline()
        override fun computation() = clock
    }
    private val view = FakeView()
    /**
     * JUnit makes a new instance for each test, so every test gets a fresh controller and view.
     */
    private val controller = SimpleMediaControllerPresenter(view, schedulers)

    @Test
    fun controlsAndPlaybackTalkThroughThePresenter() {
        val playback = FakePlayback()
        val presenter = VideoPlayerPresenter(controller, playback, schedulers)
        val requested = playback.state.test()
        val seeks = playback.seek.test()
        val mutes = playback.mute.test()
        val screenOn = presenter.keepScreenState.test()

        playback.playerState.onNext(PlayerState.READY(PLAYING))
        controller.playClicked.onNext(Unit)
        playback.progress.onNext(Progress(10_000, 0, 60_000))
        view.seekPresenter.events.onNext(SeekEvent.Progress(0.1f))
        view.seekPresenter.events.onNext(SeekEvent.Stop(0.25f))
        controller.rewind.onNext(-20_000)
        controller.muteClicked.onNext(Unit)
        playback.playerState.onNext(PlayerState.AD(AdState.ENDED))

        // The click came while READY(PLAYING), so the request is to pause.
        requested.assertValues(PAUSED)
        // only a finished seek reaches the player, scaled by the duration; a rewind stops at 0
        seeks.assertValues(15_000L, 0L)
        // The first mute click asks for mute on.
        mutes.assertValues(true)
        // The screen is kept on while PLAYING and released when the ad ends.
        screenOn.assertValues(true, false)
    }

    @Test
    fun playButtonFollowsThePlayerState() {
        val play = controller.play.test()
        controller.playClicked.onNext(Unit)
        controller.state.onNext(PlayerState.READY(PLAYING))
        controller.playClicked.onNext(Unit)
        controller.state.onNext(PlayerState.STUCK)
        controller.playClicked.onNext(Unit)
        // With no state yet, a click asks to play. A click while PLAYING asks to pause, and so
        // does a click while STUCK.
        play.assertValues(PLAYING, PAUSED, PAUSED)
    }

    @Test
    fun progressWaitsWhileTheUserSeeks() {
        val text = controller.progressText.test()
        controller.progress.onNext(Progress(10_000, 0, 600_000))
        view.seekPresenter.events.onNext(SeekEvent.Start(0.25f))
        controller.progress.onNext(Progress(11_000, 0, 600_000))
        view.seekPresenter.events.onNext(SeekEvent.Stop(0.5f))
        controller.seekCompleted.onNext(true)
        controller.progress.onNext(Progress(300_000, 0, 600_000))

        // 10,000 shows "00:10". Starting a seek at 0.25 of 600,000 shows "02:30", and the 11,000
        // tick is then skipped. The stop at 0.5 shows "05:00", and the 300,000 progress after the
        // completed seek shows "05:00" again.
        text.assertValues("00:10", "02:30", "05:00", "05:00")
        // The seek bar got nothing while the user held it, so 11,000 is missing.
        assertEquals(listOf(10_000L, 300_000L), view.seekPresenter.shown)
    }

    @Test
    fun controlsHideAfterTimeoutAndStayHiddenDuringAds() {
        controller.visibilityChange.onNext(SOFT_TOGGLE)
        assertEquals(Visibility.SOFT(true), controller.visible.value)
        clock.advanceTimeBy(3, TimeUnit.SECONDS)
        // Three seconds after a soft show, the controls hide themselves.
        assertEquals(Visibility.SOFT(false), controller.visible.value)

        controller.state.onNext(PlayerState.AD(AdState.PREPARING))
        controller.visibilityChange.onNext(SOFT_TOGGLE)
        // During an ad, a toggle forces the controls hidden.
        assertEquals(Visibility.FORCE(false), controller.visible.value)
        clock.advanceTimeBy(3, TimeUnit.SECONDS)

        controller.state.onNext(PlayerState.AD(AdState.ENDED))
        controller.visibilityChange.onNext(SOFT_TOGGLE)
        // Once the ad ends, toggling shows the controls softly again.
        assertEquals(Visibility.SOFT(true), controller.visible.value)
    }
}
