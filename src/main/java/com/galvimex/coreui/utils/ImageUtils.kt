/*
 * Adds width, height and format query parameters to an image URL based on an ImageType preset. The
 * extension form only calls the top-level function.
 */
package com.galvimex.coreui.utils

import android.net.Uri

/**
 * Without this name, the extension and the top-level function would get the same JVM signature.
 */
@JvmName("getImageUrlOf")
fun String?.getImageUrl(type: ImageType): String? = getImageUrl(this, type)

fun getImageUrl(imageUrl: String?, type: ImageType): String? {
    var width: String
    var height: String

    when (type) {
        ImageType.HOME_TOP, ImageType.GALLERY_DIALOG, ImageType.PLAYER_BIG -> {
            width = "1130"
            height = "1130"
        }
        ImageType.HORISONTAL, ImageType.GALLERY_BIG -> {
            width = "560"
            height = "560"
        }
        ImageType.VERTICAL -> {
            width = "560"
            height = "1130"
        }
        ImageType.GALLERY_SMALL -> {
            width = "560"
            height = "325"
        }
        ImageType.PLAYER -> {
            width = "125"
            height = "110"
        }
        else -> {
            width = ""
            height = ""
        }
    }

    // Example: "img.jpg" with VERTICAL becomes "img.jpg?w=560&h=1130&fm=pjpg". A null or empty URL
    // is returned unchanged.
    return if (!imageUrl.isNullOrEmpty()) {
        val builder = Uri.parse(imageUrl).buildUpon()
                .appendQueryParameter("w", width)
                .appendQueryParameter("h", height)

        // PLAYER_BIG is the only type that gets no fm parameter, so its URL asks for no format.
        if (type != ImageType.PLAYER_BIG) {
            builder.appendQueryParameter("fm", "pjpg")
        }

        builder.build().toString()
    } else {
        imageUrl
    }
}
