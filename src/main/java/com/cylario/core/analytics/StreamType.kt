package com.cylario.core.analytics

/**
 * Two live audio stream kinds, each mapped to a type string.
 */
enum class StreamType(val type: String) {
    ITALIAN("live_audio_italian"),
    ENGLISH("live_audio_english")
}
