/*
 * Converts radio tracks to media session metadata and back. The id travels as text, and each extra
 * becomes its own metadata string under a shared key prefix, which the reverse step strips.
 */
package com.cylario.radio.service.player

import android.support.v4.media.MediaMetadataCompat
import com.cylario.core.radio.TrackEntity

// TrackEntity's extras (the match it belongs to) ride in the metadata under this prefix.
private const val EXTRA_PREFIX = "com.cylario.radio.extra."

/**
 * For example, an extra with key k and value v is stored under the prefix followed by k, with
 * value v.
 */
fun TrackEntity.toMediaMetadata(): MediaMetadataCompat = MediaMetadataCompat.Builder()
    .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, id.toString())
    .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, url)
    .putString(MediaMetadataCompat.METADATA_KEY_TITLE, title)
    .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_DESCRIPTION, description)
    .apply { extras.forEach { (key, value) -> putString(EXTRA_PREFIX + key, value) } }
    .build()

/**
 * Any metadata key that starts with the prefix comes back as an extra. A missing or non-numeric
 * media id makes the read throw.
 */
fun MediaMetadataCompat.toTrackEntity(): TrackEntity = TrackEntity(
    getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID).toLong(),
    getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI),
    getString(MediaMetadataCompat.METADATA_KEY_TITLE),
    getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_DESCRIPTION)
).also { track ->
    keySet().filter { it.startsWith(EXTRA_PREFIX) }
        .forEach { track.extras[it.removePrefix(EXTRA_PREFIX)] = getString(it) }
}
