/*
 * Keeps the radio's background music service running only while the current match is live. It
 * supplies the injected track source and a notification launch intent for MainActivity. onCreate
 * subscribes to the radio's player state, and the observer starts or stops a repeating
 * match-status poll depending on that state. Each poll result either leaves playback alone or
 * calls radioManager.stop(). onDestroy removes the observer and disposes the poll.
 */
package com.cylario.home.radio

import android.app.PendingIntent
import android.content.Intent
import androidx.lifecycle.Observer
import com.cylario.core.radio.PlayerState
import com.cylario.core.radio.RadioManager
import com.cylario.core.radio.TrackSource
import com.cylario.core.radio.competitionId
import com.cylario.core.radio.matchId
import com.cylario.core.radio.seasonId
import com.cylario.core.repositories.squad.MatchStatus
import com.cylario.core.repositories.squad.OptaRepository
import com.cylario.home.MainActivity
import com.cylario.radio.service.MusicService
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import org.koin.android.ext.android.inject
import java.util.concurrent.TimeUnit

class MilanMusicService : MusicService() {

    private val trackSource by inject<TrackSource>()
    private val radioManager by inject<RadioManager>()
    private val optaRepository by inject<OptaRepository>()
    /**
     * Holds the polling subscription. A null or disposed value means no poll is running, and
     * startRefreshMatchStatus relies on that to avoid starting a second one.
     */
    private var matchStatusDisposable: Disposable? = null

    override fun provideTrackSource(): TrackSource = trackSource

    override fun createLaunchIntent(): PendingIntent {
        val launchIntent = Intent(this, MainActivity::class.java).apply {
            // SINGLE_TOP reuses MainActivity if it is already on top instead of stacking another
            // instance.
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        return PendingIntent.getActivity(this, 0, launchIntent, getPendingFlag())
    }

    override fun onCreate() {
        super.onCreate()
        // observeForever is not bound to any lifecycle, so the removeObserver call in onDestroy is
        // what ends this subscription.
        radioManager.playerState.observeForever(playerStateObserver)
    }

    override fun onDestroy() {
        super.onDestroy()
        radioManager.playerState.removeObserver(playerStateObserver)
        stopListenMatchStatus()
    }

    /**
     * Connecting, buffering, playing, paused and error states keep polling alive. Any other state
     * disposes the poll.
     */
    private val playerStateObserver = Observer<PlayerState> {
        when (it) {
            PlayerState.STATE_CONNECTING,
            PlayerState.STATE_BUFFERING,
            PlayerState.STATE_PLAYING,
            PlayerState.STATE_ERROR,
            PlayerState.STATE_PAUSED -> startRefreshMatchStatus()
            else -> stopListenMatchStatus()
        }
    }

    // Periodically polls the current match and stops the radio once the match is no longer live
    private fun startRefreshMatchStatus() {
        // The observer fires on every state change, for example BUFFERING then PLAYING. This guard
        // keeps each change from restarting the timer.
        if (matchStatusDisposable == null || matchStatusDisposable!!.isDisposed) {

            // With no current track, nothing is polled. A later state change tries again.
            val track = radioManager.currentTrack.value ?: return
            matchStatusDisposable?.dispose()

            val competitionId = track.competitionId
            val seasonId = track.seasonId
            val matchId = track.matchId

            // A track missing any of the three ids cannot be matched to a game, so no polling is
            // set up.
            if (competitionId == null || seasonId == null || matchId == null) {
                return
            }

            // The first request fires after 60 seconds, not immediately. switchMap drops a
            // still-pending request when the next tick arrives.
            matchStatusDisposable = Observable.interval(AUTO_REFRESH_INTERVAL_IN_SECONDS, AUTO_REFRESH_INTERVAL_IN_SECONDS, TimeUnit.SECONDS)
                .switchMap {
                    optaRepository.findMatchResult(competitionId, seasonId, matchId)
                        .toObservable()
                }
                .retry()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (it.isPresent) {
                        if (it.get().matchStatus != MatchStatus.LIVE) {
                            radioManager.stop()
                        }
                    } else {
                        // An empty result stops playback, just as a non-LIVE status does.
                        radioManager.stop()
                    }
                }
        }
    }

    private fun stopListenMatchStatus() {
        // This leaves the field disposed but non-null, which the guard in startRefreshMatchStatus
        // treats as free to restart.
        matchStatusDisposable?.dispose()
    }

    companion object {
        private const val AUTO_REFRESH_INTERVAL_IN_SECONDS = 60L
    }
}
