package com.cylario.radio.service.player.exoplayer

import android.support.v4.media.session.PlaybackStateCompat
import com.cylario.core.radio.PlayerState

/**
 * Maps the playback state the music service reports on its media session (a PlaybackStateCompat
 * state, see RadioPlayer) to the radio's PlayerState.
 */
class ExoPlayerStateMapper {

    fun mapFrom(playbackState: Int): PlayerState = when (playbackState) {
        PlaybackStateCompat.STATE_CONNECTING -> PlayerState.STATE_CONNECTING
        PlaybackStateCompat.STATE_BUFFERING -> PlayerState.STATE_BUFFERING
        PlaybackStateCompat.STATE_PLAYING -> PlayerState.STATE_PLAYING
        PlaybackStateCompat.STATE_PAUSED -> PlayerState.STATE_PAUSED
        PlaybackStateCompat.STATE_STOPPED -> PlayerState.STATE_STOPPED
        PlaybackStateCompat.STATE_ERROR -> PlayerState.STATE_ERROR
        else -> PlayerState.STATE_NONE
    }
}
