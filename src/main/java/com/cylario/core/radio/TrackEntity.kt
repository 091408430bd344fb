package com.cylario.core.radio

/**
 * A radio stream. The match it belongs to rides in extras (see the extension properties below),
 * so it can follow the track through the media session's metadata.
 */
class TrackEntity(
    val id: Long,
    val url: String,
    val title: String,
    val description: String
) {
    val extras: MutableMap<String, String> = mutableMapOf()
}

private fun TrackEntity.putExtra(key: String, value: String?) {
    if (value == null) extras.remove(key) else extras[key] = value
}

var TrackEntity.competitionId: String?
    get() = extras["competitionId"]
    set(value) = putExtra("competitionId", value)

var TrackEntity.seasonId: String?
    get() = extras["seasonId"]
    set(value) = putExtra("seasonId", value)

var TrackEntity.matchId: String?
    get() = extras["matchId"]
    set(value) = putExtra("matchId", value)

var TrackEntity.matchDate: String?
    get() = extras["matchDate"]
    set(value) = putExtra("matchDate", value)

var TrackEntity.matchTitle: String?
    get() = extras["matchTitle"]
    set(value) = putExtra("matchTitle", value)
