/*
 * Links a controls object to a playback object through Rx streams, all subscribed once in init.
 * Play, track choice, seek, rewind, go-live and mute flow from the controller to playback. State,
 * tracks, progress and seek completion flow back to the controller. Most links deliver on the
 * provider's UI scheduler. keepScreenState is derived from player state.
 */
package com.galvimex.dioptra.core

import io.reactivex.subjects.BehaviorSubject

/**
 * Presenter responsible for transferring data from [MediaControls] to [VideoPlayback]
 * and vice-versa
 */
open class VideoPlayerPresenter<CONTROLLER : MediaControls, SOURCE_TYPE, PLAYBACK : VideoPlayback<SOURCE_TYPE>>(
    val controller: CONTROLLER,
    val playback: PLAYBACK,
    val schedulerProvider: SchedulerProvider = DefaultSchedulerProvider()
) : Lifecycle {

    /**
     * A BehaviorSubject replays its latest value to new subscribers, and this one emits the
     * boolean mapped from each player state at the end of init.
     */
    val keepScreenState = BehaviorSubject.create<Boolean>()

    /**
     * In the seek link only Stop events are applied. The fraction is scaled by the latest
     * duration, so 0.25 of 200000 seeks to 50000. Nothing is emitted until playback.progress has
     * emitted at least once.
     */
    init {
        // Transferring data TO playback from UI controls.
        controller.play
            .observeOn(schedulerProvider.ui())
            .subscribe(playback.state)

        // Changing current video track.
        controller.videoTrack.distinctUntilChanged()
            .observeOn(schedulerProvider.ui())
            .subscribe(playback.videoTrack)

        // Seek event systems.
        controller.seek
            .filter { it is SeekEvent.Stop }
            .map { it.progress }
            .withLatestFrom(playback.progress) { seek, progress -> (seek * progress.duration).toLong() }
            .observeOn(schedulerProvider.ui())
            .subscribe(playback.seek)

        // rewind is added to the current position and clamped at zero, so position 3000 with
        // rewind -10000 seeks to 0.
        controller.rewind
            .withLatestFrom(playback.progress) { rewind, progress -> maxOf(progress.progress + rewind, 0L) }
            .observeOn(schedulerProvider.ui())
            .subscribe(playback.seek)

        controller.goLive
            .observeOn(schedulerProvider.ui())
            .subscribe(playback.goLive)

        // Mute
        controller.isMuted
            .observeOn(schedulerProvider.ui())
            .subscribe(playback.mute)

        // Transferring data FROM playback to UI controls.
        playback.playerState
            .observeOn(schedulerProvider.ui())
            .subscribe(controller.state)

        playback.availableVideoTracks
            .observeOn(schedulerProvider.ui())
            .subscribe(controller.videoTracks)

        playback.videoTrack.distinctUntilChanged()
            .observeOn(schedulerProvider.ui())
            .subscribe(controller.videoTrack)

        // Unlike the other links, this one has no observeOn and delivers on the thread playback
        // emits on.
        playback.seekCompleted
            .subscribe(controller.seekCompleted)

        playback.progress.distinctUntilChanged()
            .observeOn(schedulerProvider.ui())
            .subscribe(controller.progress)

        // PREPARING and STUCK map to true, READY only while PLAYING, and AD only in the listed ad
        // states; any other state maps to false.
        playback.playerState.map {

            when (it) {

                is PlayerState.PREPARING, PlayerState.STUCK -> true
                is PlayerState.READY -> it.playbackState == PlaybackState.PLAYING
                is PlayerState.AD -> when (it.adState) {
                    AdState.PREPARING, AdState.BUFFERING, AdState.READY -> true
                    else -> false
                }
                else -> false
            }
        }.observeOn(schedulerProvider.ui()).subscribe(keepScreenState)
    }

    /**
     * Emits [ScreenMode.FULLSCREEN] to the controller if [isFullscreen] equals true otherwise [ScreenMode.NORMAL]
     */
    fun setFullscreen(isFullscreen: Boolean) {

        val mode = if (isFullscreen) {
            ScreenMode.FULLSCREEN
        } else {
            ScreenMode.NORMAL
        }

        controller.screenMode.onNext(mode)
    }
}
