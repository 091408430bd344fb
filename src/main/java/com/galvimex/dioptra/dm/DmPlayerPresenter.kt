/*
 * Adapts a Dailymotion player view to the VideoPlayback contract in both directions. Incoming
 * commands on the mute, seek, goLive and state observers become calls on the view. Events from the
 * view are mapped onto the player-state, seek-completed and progress streams. Position, buffer and
 * duration are combined into a single Progress stream. The view is also told about resume, pause
 * and destroy.
 */
package com.galvimex.dioptra.dm

import android.util.Log
import com.dailymotion.android.player.sdk.events.PlayerEvent
import com.galvimex.dioptra.core.AdState
import com.galvimex.dioptra.core.AudioTrack
import com.galvimex.dioptra.core.PlaybackState
import com.galvimex.dioptra.core.PlayerState
import com.galvimex.dioptra.core.Progress
import com.galvimex.dioptra.core.SimpleObserver
import com.galvimex.dioptra.core.Source
import com.galvimex.dioptra.core.VideoPlayback
import com.galvimex.dioptra.core.VideoTrack
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.functions.Function3
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

class DmPlayerPresenter(private val dmPlayerView: DmPlayerView) : VideoPlayback<String> {
    override val isPlaybackSpeedSupported: Observable<Boolean>
        get() = Observable.just(false)
    override val videoTrack: Subject<VideoTrack> = BehaviorSubject.create<VideoTrack>()

    override val progress = BehaviorSubject.create<Progress>()

    override val playerState = BehaviorSubject.create<PlayerState>()
    /**
     * Holds the last mute state sent to the view. It starts false, so an initial false never
     * reaches the view.
     */
    private var isMuted: Boolean = false
    override val availableVideoTracks: Observable<List<VideoTrack>> = BehaviorSubject.create()
    override val seekCompleted: PublishSubject<Boolean> = PublishSubject.create()
    private val currentPosition = PublishSubject.create<Long>()
    private val duration = PublishSubject.create<Long>()
    /**
     * Buffer starts at 0 so progress is not held back by it. Position and duration have no default
     * and must each emit once first.
     */
    private val buffer = BehaviorSubject.createDefault(0L)
    override val playbackSpeed : BehaviorSubject<Float> = BehaviorSubject.create()
    override val availableAudioTracks = BehaviorSubject.create<List<AudioTrack>>()
    override val audioTrack = BehaviorSubject.create<AudioTrack>()


    override var source: Source<String>? = null
        set(value) {
            field = value
            // Assigning null only clears the field and loads nothing. A start time is divided by
            // 1000, so 90000 becomes 90.0 for the view's load call.
            value?.let {
                it.startTime?.let {
                    dmPlayerView.load(value.stream,it/1000.0)
                }?:run{
                    dmPlayerView.load(value.stream)
                }
            }
        }
    override val mute: Observer<Boolean> = object : SimpleObserver<Boolean>() {
        override fun onNext(muted: Boolean) {
            setMuted(muted)
        }
    }

    override val seek: Observer<Long> = object : SimpleObserver<Long>() {
        override fun onNext(t: Long) {
            // Divides by 1000 before seeking, so 2500 becomes 2.5. This is the same seconds scale
            // that the view's duration and buffer use below.
            dmPlayerView.seek(t / 1000.0)
        }
    }

    override val goLive: Observer<Unit> = object : SimpleObserver<Unit>() {
        override fun onNext(t: Unit) {
            // Seeking to the view's current duration jumps to the end of the stream.
            dmPlayerView.seek(dmPlayerView.duration)
        }
    }

    override val state: SimpleObserver<PlaybackState> = object : SimpleObserver<PlaybackState>() {
        override fun onNext(t: PlaybackState) {
            // Only PLAYING and PAUSED have an effect; every other state is ignored.
            when (t) {
                PlaybackState.PLAYING -> dmPlayerView.play()
                PlaybackState.PAUSED -> dmPlayerView.pause()
                else -> Unit
            }
        }
    }

    init {
        // Registered in init, so events are received even before any source is set.
        dmPlayerView.setPlayerEventListener(this::onDmEventReceived)

        // Emits a Progress once all three inputs have emitted at least once. After that, each new
        // value from any input re-emits with the latest values of the others.
        Observable.combineLatest(currentPosition, buffer, duration,
                Function3<Long, Long, Long, Progress> { pos, buf, dur ->
                    Progress(
                        pos,
                        buf,
                        dur
                    )
                }).subscribe(progress)
    }

    override fun onCreate() {
        super.onCreate()

    }

    override fun onStart() {
        super.onStart()

    }

    override fun onStop() {
        super.onStop()

    }

    private fun setMuted(value: Boolean) {
        // Skips repeated values so the view is only called when the state actually flips.
        if (isMuted != value) {
            isMuted = value
            if (value) {
                dmPlayerView.mute()
            } else {
                dmPlayerView.unmute()
            }
        }
    }

    private fun onDmEventReceived(event: PlayerEvent) {
        Log.i("DmPlayerPresenter","event ${event.name} params ${event.payload}")
        when (event.name) {
            "ad_start" -> playerState.onNext(PlayerState.AD(AdState.PREPARING))
            "ad_play" -> playerState.onNext(PlayerState.AD(AdState.READY))
            "ad_end" -> {
                playerState.onNext(PlayerState.AD(AdState.ENDED))
            }
            "playing" -> playerState.onNext(PlayerState.READY(PlaybackState.PLAYING))
            "pause" -> playerState.onNext(PlayerState.READY(PlaybackState.PAUSED))
            "timeupdate" -> currentPosition.onNext(dmPlayerView.position)
            "seeked" -> {
                // Signals the seek first, then pushes the new position so progress reflects it.
                seekCompleted.onNext(true)
                currentPosition.onNext(dmPlayerView.position)
            }
            "progress" -> {
                // The view reports buffered time in seconds; it is stored as milliseconds.
                buffer.onNext(secondsToMillis(dmPlayerView.bufferedTime))
            }
            "durationchange" -> duration.onNext(secondsToMillis(dmPlayerView.duration))
            "start","apiready" -> playerState.onNext(PlayerState.PREPARING)
            "_generic_" -> {
                // payload is a query-like string: key=value pairs joined by '&'
                val params =
                        event.payload.split("&".toRegex()).dropLastWhile { it.isEmpty() }.toList();

                // Each pair is split on "=", and pieces without exactly two parts are dropped. For
                // "a=1&event=waiting" the result is "waiting"; if no event key is present it is
                // null and nothing is emitted.
                val dmEvent = params.map{it.split("=".toRegex()).dropLastWhile { it.isEmpty() }}
                        .filter { it.size == 2 }
                        .find { it[0] == "event" }?.get(1);
                Log.i("DmPlayerPresenter","event " + dmEvent)
                when(dmEvent){
                    "waiting" -> playerState.onNext(PlayerState.STUCK)
                    "error" -> playerState.onNext(PlayerState.ERROR())
                }
            }
            "end" -> playerState.onNext(PlayerState.ENDED)
        }
    }

    private fun secondsToMillis(seconds: Double): Long {
        // Truncates toward zero, so 12.3456 seconds becomes 12345.
        return (seconds * 1000.0).toLong();
    }

    override fun onResume() {
        super.onResume()
        // Forwards resume to the view after the default handling.
        dmPlayerView.onResume()
    }

    override fun onPause() {
        super.onPause()
        dmPlayerView.onPause()
    }


    override fun onDestroy() {
        super.onDestroy()
        // Releases the view; no further events should be expected.
        dmPlayerView.destroy()
    }
}
