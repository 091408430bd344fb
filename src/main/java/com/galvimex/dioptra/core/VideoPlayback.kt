/*
 * Observables report speed support, progress, state, tracks and seek completion; Observers take
 * mute, seek position, go-live and play/pause requests; Subjects both report and set video track,
 * audio track and speed.
 */
package com.galvimex.dioptra.core

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.subjects.Subject

/**
 * The player side: plays [source] and reports its state; times are in milliseconds.
 */
interface VideoPlayback<S> : Lifecycle {
    val isPlaybackSpeedSupported: Observable<Boolean>
    val videoTrack: Subject<VideoTrack>
    val progress: Observable<Progress>
    val playerState: Observable<PlayerState>
    val availableVideoTracks: Observable<List<VideoTrack>>
    val seekCompleted: Observable<Boolean>
    val playbackSpeed: Subject<Float>
    val availableAudioTracks: Observable<List<AudioTrack>>
    val audioTrack: Subject<AudioTrack>
    var source: Source<S>?
    val mute: Observer<Boolean>
    val seek: Observer<Long>
    val goLive: Observer<Unit>
    val state: Observer<PlaybackState>
}
