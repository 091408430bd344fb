/*
 * Converts the playlist screen's single argument to and from a Bundle, stored as a Serializable
 * under the playlist key.
 */
package com.cylario.media.video.playlist

import android.os.Bundle
import androidx.navigation.NavArgs
import com.cylario.core.repositories.kentico.VideoPlaylistArgs

/**
 * Navigation argument holder of the playlist screen: the required "playlist" key.
 */
data class VideoPlaylistFragmentArgs(
    val playlist: VideoPlaylistArgs
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putSerializable("playlist", playlist) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VideoPlaylistFragmentArgs {
            bundle.setClassLoader(VideoPlaylistFragmentArgs::class.java.classLoader)
            // Unlike the category arguments, an absent key and a stored null are told apart here,
            // each with its own message.
            if (!bundle.containsKey("playlist")) {
                throw IllegalArgumentException("Required argument \"playlist\" is missing and does not have an android:defaultValue")
            }
            val playlist = bundle.get("playlist") as VideoPlaylistArgs?
                ?: throw IllegalArgumentException("Argument \"playlist\" is marked as non-null but was passed a null value.")
            return VideoPlaylistFragmentArgs(playlist)
        }
    }
}
