/*
 * Observables carry what the user asks for (play, seek, rewind, go live, mute); Observers take
 * player state, tracks, progress and seek completion; Subjects both emit and accept track, screen
 * mode and visibility.
 */
package com.galvimex.dioptra.core

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.subjects.Subject

/**
 * The controller side: user requests out, player state in.
 */
interface MediaControls : Lifecycle {
    val play: Observable<PlaybackState>
    val videoTrack: Subject<VideoTrack>
    val seek: Observable<SeekEvent>
    val rewind: Observable<Long>
    val goLive: Observable<Unit>
    val isMuted: Observable<Boolean>
    val state: Observer<PlayerState>
    val videoTracks: Observer<List<VideoTrack>>
    val seekCompleted: Observer<Boolean>
    val progress: Observer<Progress>
    val screenMode: Subject<ScreenMode>
    val visibilityChange: Subject<VisibilityEvent>
}
