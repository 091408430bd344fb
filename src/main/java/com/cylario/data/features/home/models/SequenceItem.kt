/*
 * Describes one block in the home layout sequence: a layout_type string meant to match one of the
 * constants, and content holding the block's entities. The constants are the exact strings
 * received, so a name and its value can differ; for example, LAYOUT_TYPE_PHOTO_GALLERY is "small".
 */
package com.cylario.data.features.home.models

import com.google.gson.annotations.SerializedName

class SequenceItem {
    companion object {
        const val LAYOUT_TYPE_SINGLE_BIG = "uno_big"
        const val LAYOUT_TYPE_SINGLE_SMALL = "uno_small"
        const val LAYOUT_TYPE_SINGLE_BIG_SUB = "uno_big_sub"
        const val LAYOUT_TYPE_DOUBLE_SMALL = "duo_small"
        const val LAYOUT_TYPE_TRIPLE = "trio"
        const val LAYOUT_TYPE_IMAGE = "image"
        const val LAYOUT_TYPE_TEXT = "text"
        const val LAYOUT_TYPE_BIGBOX = "bigbox"
        /**
         * These two values equal HomeItem.TYPE_AD_BIG_BOX and TYPE_AD_BANNER.
         */
        const val LAYOUT_TYPE_AD_BIGBOX = "admanager_bigbox"
        const val LAYOUT_TYPE_BANNER = "banner"
        const val LAYOUT_TYPE_AD_BANNER = "admanager_banner"
        const val LAYOUT_TYPE_MATCH_BOX = "matchbox"
        const val LAYOUT_TYPE_CTA = "cta"
        const val LAYOUT_TYPE_PHOTO_GALLERY = "small"
        const val LAYOUT_TYPE_QUOTE = "quote"
    }

    @SerializedName("layout_type")
    var layoutType: String? = null

    @SerializedName("content")
    var homeContent: HomeContent? = null
}
