package com.cylario.core.radio

/**
 * Shared between the radio manager and the music service: the manager sets the track to play,
 * the service looks it up by the media id it is asked to play (the track id as a string).
 */
class TrackSource {

    @Volatile
    private var track: TrackEntity? = null

    fun setTrack(track: TrackEntity) {
        this.track = track
    }

    fun getTrack(mediaId: String): TrackEntity? = track?.takeIf { it.id.toString() == mediaId }
}
