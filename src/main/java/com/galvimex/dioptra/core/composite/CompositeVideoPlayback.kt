package com.galvimex.dioptra.core.composite

import com.galvimex.dioptra.core.AudioTrack
import com.galvimex.dioptra.core.PlaybackState
import com.galvimex.dioptra.core.PlayerState
import com.galvimex.dioptra.core.Progress
import com.galvimex.dioptra.core.VideoPlayback
import com.galvimex.dioptra.core.VideoTrack
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

/**
 * Composite wrapper proxying between local and remote playbacks
 *
 * It sets a local floating variable which representing the current playback type
 * and depend on that value will forward the streams
 *
 * @param <LOCAL_SOURCE> source of local [VideoPlayback]
 * @param <REMOTE_SOURCE> source of remote [VideoPlayback]
 */
abstract class CompositeVideoPlayback<LOCAL_SOURCE, REMOTE_SOURCE>(
    protected val localPlayback: VideoPlayback<LOCAL_SOURCE>,
    protected val remotePlayback: VideoPlayback<REMOTE_SOURCE>,
    var playbackType: BehaviorSubject<PlaybackType> = BehaviorSubject.createDefault(PlaybackType.LOCAL)
) : VideoPlayback<LOCAL_SOURCE> {

    /**
     * Each stream follows playbackType through switchMap. A type change drops the old source and
     * subscribes to the other one, which replays its latest value if it is a BehaviorSubject.
     */
    override val videoTrack = wrapSubject(localPlayback.videoTrack, remotePlayback.videoTrack)
    override val progress = wrapObservable(localPlayback.progress, remotePlayback.progress)
    override val playerState = wrapObservable(localPlayback.playerState, remotePlayback.playerState)
    override val availableVideoTracks
            = wrapObservable(localPlayback.availableVideoTracks, remotePlayback.availableVideoTracks)
    override val seekCompleted
            = wrapObservable(localPlayback.seekCompleted, remotePlayback.seekCompleted)
    override val playbackSpeed
            = wrapSubject(localPlayback.playbackSpeed, remotePlayback.playbackSpeed)
    override val availableAudioTracks 
            = wrapObservable(localPlayback.availableAudioTracks, remotePlayback.availableAudioTracks)
    override val state: Observer<PlaybackState>
            = PlaybackTypeObserver(localPlayback.state, remotePlayback.state)
    override val audioTrack = wrapSubject(localPlayback.audioTrack, remotePlayback.audioTrack)
    override val mute: Observer<Boolean>
            = PlaybackTypeObserver(localPlayback.mute, remotePlayback.mute)
    override val goLive: Observer<Unit>
            = PlaybackTypeObserver(localPlayback.goLive, remotePlayback.goLive)
    override val seek: Observer<Long>
            = PlaybackTypeObserver(localPlayback.seek, remotePlayback.seek)


    override fun onCreate() {
        // Lifecycle calls always reach both playbacks, local first, whatever the current
        // playbackType is, so the inactive one stays in step.
        localPlayback.onCreate()
        remotePlayback.onCreate()
    }

    override fun onStart() {
        localPlayback.onStart()
        remotePlayback.onStart()
    }

    override fun onResume() {
        localPlayback.onResume()
        remotePlayback.onResume()
    }

    override fun onPause() {
        localPlayback.onPause()
        remotePlayback.onPause()
    }

    override fun onStop() {
        localPlayback.onStop()
        remotePlayback.onStop()
    }

    override fun onDestroy() {
        localPlayback.onDestroy()
        remotePlayback.onDestroy()
    }

    /**
     * Wrap two subjects into one using distinct until changed operator,
     * and subscribe to it PlaybackTypeObserver
     *
     * @param local subject which act as a local part
     * @param remote subject which act as a remote part
     */
    private fun <T : Any> wrapSubject(local: Subject<T>, remote: Subject<T>): Subject<T> {
        // Values read from the active playback feed this subject, and values written to it are
        // pushed back into the active playback. The echo of a written value comes back through the
        // wrapped stream and is dropped by distinctUntilChanged, so the loop stops after one
        // round.
        val subject = DistinctUntilChangedPublishSubject.create<T>()
        wrapObservable(local, remote).distinctUntilChanged().subscribe(subject)
        subject.subscribe(PlaybackTypeObserver(local, remote))

        return subject
    }

    /**
     * Composite two observables local and remote to one,
     * switching to the one matching the current playbackType value
     *
     * @param local observable which act as a local part
     * @param remote observable which act as a remote part
     */
    private fun <T> wrapObservable(local: Observable<T>, remote: Observable<T>): Observable<T>
            = playbackType.switchMap { if (it == PlaybackType.LOCAL) local else remote }

    /**
     * Observer which posts each value into one of two observers
     * based on playbackType; errors, completion and subscription go to both
     *
     * @param local observer which will be filled by value in case of [PlaybackType.LOCAL] value
     * @param remote observer which will be filled by value in any other case
     */
    private inner class PlaybackTypeObserver<T : Any>(
        val local: Observer<T>,
        val remote: Observer<T>
    ): Observer<T> {

        override fun onNext(t: T) {
            // The type is read when each value arrives, so writes go to whichever playback is
            // active at that moment, not the one active at subscription.
            if (playbackType.value == PlaybackType.LOCAL) {
                local.onNext(t)
            } else {
                remote.onNext(t)
            }
        }

        override fun onError(e: Throwable) {
            // Termination is not routed by type: an error or completion reaches the observers of
            // both playbacks.
            local.onError(e)
            remote.onError(e)
        }

        override fun onComplete() {
            local.onComplete()
            remote.onComplete()
        }

        override fun onSubscribe(d: Disposable) {
            // Both sides get the same Disposable, so disposing it from either side cancels the
            // upstream for both.
            local.onSubscribe(d)
            remote.onSubscribe(d)
        }
    }

    override val isPlaybackSpeedSupported =
        wrapObservable(localPlayback.isPlaybackSpeedSupported, remotePlayback.isPlaybackSpeedSupported)
}
