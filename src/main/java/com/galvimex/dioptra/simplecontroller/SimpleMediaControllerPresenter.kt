/*
 * Wires view clicks, seek events and player state into the Rx subjects that the view and player
 * observe, all inside the init block, so seekPresenter must be reachable from the view while the
 * object is being built. Play, mute and fullscreen clicks toggle against the latest value of their
 * target subject. Progress reaches the text and the seek presenter only while canUpdateProgress is
 * true: any seek event sets it to false, and a completed seek sets it back to true once the latest
 * seek event is a Stop. Visibility events are folded with the previous visibility, and
 * soft-visible states are hidden again after a debounce timeout.
 */
package com.galvimex.dioptra.simplecontroller

import com.galvimex.dioptra.core.DefaultSchedulerProvider
import com.galvimex.dioptra.core.IMediaControlsView
import com.galvimex.dioptra.core.ISeekPresenter
import com.galvimex.dioptra.core.MediaControls
import com.galvimex.dioptra.core.PlaybackState
import com.galvimex.dioptra.core.PlayerState
import com.galvimex.dioptra.core.Progress
import com.galvimex.dioptra.core.SchedulerProvider
import com.galvimex.dioptra.core.ScreenMode
import com.galvimex.dioptra.core.SeekEvent
import com.galvimex.dioptra.core.VideoTrack
import com.galvimex.dioptra.core.Visibility
import com.galvimex.dioptra.core.VisibilityEvent
import com.galvimex.dioptra.core.AdState
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import java.util.concurrent.TimeUnit

/**
 * Media controller presenter: turns view clicks, seek events and player state
 * into the controller state observed by the view.
 */
open class SimpleMediaControllerPresenter<SEEK : ISeekPresenter, out VIEW : IMediaControlsView<SEEK>>
constructor(
        protected val view: VIEW,
        protected val schedulerProvider: SchedulerProvider = DefaultSchedulerProvider()
) : MediaControls {


    /**
     * A getter rather than a stored field, so each getSeekEvents call in init asks the view for
     * its presenter at that moment.
     */
    protected val seekPresenter: SEEK
        get() = view.seekPresenter

    protected val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Read inside the debounce selector on each emission rather than during init, so an override's
     * value is the one used.
     */
    open val hideTimeoutInSeconds: Long = DEFAULT_HIDE_TIMEOUT

    val progressText = PublishSubject.create<String>()!!

    val totalText = PublishSubject.create<String>()!!

    val progressVisibility = BehaviorSubject.create<Boolean>()!!

    val playClicked = PublishSubject.create<Unit>()!!

    val muteClicked = PublishSubject.create<Unit>()!!

    val fullscreenClicked = PublishSubject.create<Unit>()!!

    val playbackStateSubject = BehaviorSubject.create<PlaybackState>()!!

    override val visibilityChange = BehaviorSubject.create<VisibilityEvent>()!!

    override val screenMode = BehaviorSubject.createDefault(ScreenMode.NORMAL)!!

    override val videoTrack: Subject<VideoTrack> = BehaviorSubject.create()!!

    override val progress: BehaviorSubject<Progress> = BehaviorSubject.create()!!

    override val state: BehaviorSubject<PlayerState> = BehaviorSubject.create()!!

    override val videoTracks = BehaviorSubject.create<List<VideoTrack>>()

    override val seekCompleted: PublishSubject<Boolean> = PublishSubject.create()!!

    override val seek = seekPresenter.getSeekEvents()!!

    override val goLive = BehaviorSubject.create<Unit>()!!

    override val play = BehaviorSubject.create<PlaybackState>()!!

    override val rewind = BehaviorSubject.create<Long>()!!

    override val isMuted = BehaviorSubject.createDefault(false)!!

    val visible = BehaviorSubject.createDefault<Visibility>(Visibility.SOFT(false))!!

    // error screen can be visible even when visible is still false, so we have to take care of it
    val playbackErrorVisibility = BehaviorSubject.createDefault(false)!!

    /**
     * Starts true so progress flows before any seek has happened.
     */
    internal val canUpdateProgress = BehaviorSubject.createDefault(true)


    init {
        /**
         * block progress updates while the user is seeking,
         * update the text views and delegate progress to the seek presenter.
         */
        seekPresenter.getSeekEvents()
                .map { false }
                .subscribe(canUpdateProgress)

        // True for every seek event except Stop, so the gate below reopens only when the last seek
        // event was a Stop.
        val isSeeking = seekPresenter.getSeekEvents()
                .map { it !is SeekEvent.Stop }
        // withLatestFrom drops seekCompleted values that arrive before any seek event has been
        // seen.
        seekCompleted.withLatestFrom(isSeeking, BiFunction { seekCompleted: Boolean, isSeeking: Boolean ->
            seekCompleted && !isSeeking
        })
                .subscribe(canUpdateProgress)

        // Passes a progress value only while the gate is true, e.g. during a drag the player's
        // progress is dropped so the thumb and text stay under the user's control.
        val progressDelegate = progress.withLatestFrom(canUpdateProgress,
                BiFunction<Progress, Boolean, Pair<Progress, Boolean>> { p, lock -> p to lock })
                .filter { (_, lock) -> lock }
                .map { (p) -> p }

        progressDelegate
                .map { timeToString(it.progress) }
                .subscribe(progressText)

        // The total duration text is not gated, so it keeps updating during a seek.
        progress
                .map { timeToString(it.duration) }
                .subscribe(totalText)

        // Shows the seek position while dragging: progress 0.25 with duration 200000 ms gives
        // 50000 ms, shown as "00:50".
        seekPresenter.getSeekEvents().withLatestFrom(progress, BiFunction { event: SeekEvent, p: Progress ->
            timeToString(progressToTime(event.progress, p.duration))
        }).subscribe(progressText)

        progressDelegate.subscribe(seekPresenter.getProgress())

        // STUCK counts as playing, READY uses its own playbackState and every other state counts
        // as paused; repeats are suppressed.
        state.map { if (it == PlayerState.STUCK) PlaybackState.PLAYING else (it as? PlayerState.READY)?.playbackState ?: PlaybackState.PAUSED }
                .distinctUntilChanged()
                .subscribe(playbackStateSubject)

        // An error or a finished ad lets soft visibility through, an ad that is preparing, ready
        // or buffering forces the controls hidden, and other states emit nothing.
        state.flatMap {
            when (it) {
                is PlayerState.ERROR -> Observable.just(VisibilityEvent.ACCEPT_SOFT)

                is PlayerState.AD -> when (it.adState) {
                    AdState.SKIPPED, AdState.ENDED ->
                        Observable.just(VisibilityEvent.ACCEPT_SOFT)

                    AdState.PREPARING, AdState.READY, AdState.BUFFERING -> Observable.just(VisibilityEvent.FORCE(false))

                    else -> Observable.empty()
                }

                else -> Observable.empty()
            }
        }.subscribe(visibilityChange)

        // Toggles against the last derived state; before any state has arrived the value is null,
        // so a click requests PLAYING.
        playClicked.map {
            if (playbackStateSubject.value == PlaybackState.PLAYING)
                PlaybackState.PAUSED
            else
                PlaybackState.PLAYING
        }.subscribe(play)

        // The progress indicator is shown only for STUCK or PREPARING.
        state.map {
            when (it) {
                PlayerState.STUCK, PlayerState.PREPARING -> true

                else -> false
            }
        }.distinctUntilChanged()
                .subscribe(progressVisibility)

        muteClicked.map { isMuted.value != true }
                .subscribe(isMuted)

        fullscreenClicked.map {
            // Falls back to NORMAL if the subject holds no value.
            when (screenMode.value ?: ScreenMode.NORMAL) {
                ScreenMode.NORMAL -> ScreenMode.FULLSCREEN
                ScreenMode.FULLSCREEN -> ScreenMode.NORMAL
            }
        }.subscribe(screenMode)

        val f = { event: VisibilityEvent, previous: Visibility ->
            Defaults.calculateVisibility(event, previous)
        }
        // Each visibility event is combined with the current visibility to compute the next one.
        val newVisibleStates = visibilityChange.withLatestFrom(visible, BiFunction(f))

        // Only forced or visible states restart the timer; if no such state follows within the
        // timeout and the last one was SOFT, the controls are soft-hidden, while a FORCE state is
        // never auto-hidden.
        newVisibleStates.filter {
            it is Visibility.FORCE || it.isVisible
        }.debounce { Observable.timer(hideTimeoutInSeconds, TimeUnit.SECONDS, schedulerProvider.computation()) }
                .filter { it is Visibility.SOFT }
                .map { Visibility.SOFT(false) }
                .subscribe(visible)

        newVisibleStates.subscribe(visible)

        // IDLE is skipped, so the error screen keeps its last value through IDLE.
        state.filter { it != PlayerState.IDLE }
                .map { it is PlayerState.ERROR }
                .subscribe(playbackErrorVisibility)
    }

    override fun onDestroy() {
        disposables.dispose()
    }

    /**
     * Splits the absolute milliseconds into hours, minutes and seconds, e.g. -61500 gives "-01:01"
     * and 3723000 gives "01:02:03"; the minus sign is dropped when every part is zero, so -500
     * gives "00:00".
     */
    open fun timeToString(time: Long): String {
        val time1 = Math.abs(time)
        val hours = time1 / (1000 * 60 * 60)
        val minutes = time1 % (1000 * 60 * 60) / (1000 * 60)
        val seconds = time1 % (1000 * 60) / 1000
        val sign = if (time < 0 && (hours != 0L || minutes != 0L || seconds != 0L)) "-" else ""
        return if (hours > 0)
            String.format("%s%02d:%02d:%02d", sign, hours, minutes, seconds)
        else
            String.format("%s%02d:%02d", sign, minutes, seconds)
    }

    /**
     * Scales a 0..1 fraction by the total and truncates toward zero.
     */
    private fun progressToTime(progress: Float, total: Long): Long {
        return (progress * total).toLong()
    }

    companion object {

        /**
         * In seconds, as used by the debounce timer.
         */
        const val DEFAULT_HIDE_TIMEOUT: Long = 3
    }
}
