/*
 * Converts the video category screen's two arguments to and from a Bundle. Both are stored as
 * Serializable under fixed keys, so toBundle and fromBundle must use the same key strings.
 */
package com.cylario.media.video.category

import android.os.Bundle
import androidx.navigation.NavArgs
import com.cylario.core.repositories.kentico.KenticoCategoryEntity
import com.cylario.core.repositories.kentico.VideoNavigationFrom

/**
 * Navigation argument holder of the video category screen: the required "category" and
 * "navigationFrom" keys.
 */
data class VideoCategoryFragmentArgs(
    val category: KenticoCategoryEntity,
    val navigationFrom: VideoNavigationFrom
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putSerializable("category", category)
        putSerializable("navigationFrom", navigationFrom)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VideoCategoryFragmentArgs {
            // The class loader lets the Serializable values be read back as this module's classes.
            bundle.setClassLoader(VideoCategoryFragmentArgs::class.java.classLoader)
            // get returns null both for an absent key and for a stored null, so both cases end in
            // the same exception.
            val category = bundle.get("category") as KenticoCategoryEntity?
                ?: throw IllegalArgumentException("Required argument \"category\" is missing or null")
            val navigationFrom = bundle.get("navigationFrom") as VideoNavigationFrom?
                ?: throw IllegalArgumentException("Required argument \"navigationFrom\" is missing or null")
            return VideoCategoryFragmentArgs(category, navigationFrom)
        }
    }
}
