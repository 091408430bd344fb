/*
 * Base type for home entries: subclasses add their own Gson fields, and all of them share the
 * single_sign_on list and the system block. The companion names item types as string constants.
 */
package com.cylario.data.features.home.models

import com.cylario.data.features.kentico.models.KenticoSystem
import com.cylario.data.features.kentico.models.common.KenticoValue
import com.google.gson.annotations.SerializedName

abstract class HomeItem {
    companion object {
        const val TYPE_NEWS = "news"
        const val TYPE_VIDEOS = "video"
        const val TYPE_MATCH = "game_template"
        const val TYPE_STANDINGS = "standings"
        const val TYPE_QUOTE = "quote"
        const val TYPE_BANNER = "ad_banner"
        const val TYPE_AD_BANNER = "admanager_banner"
        const val TYPE_BIG_BOX = "ad_bigbox"
        const val TYPE_AD_BIG_BOX = "admanager_bigbox"
        const val TYPE_CTA = "cta"
        const val TYPE_PHOTO_GALLERY = "photo_gallery"
        const val TYPE_TWITTER = "twitter"
        const val TYPE_INSTAGRAM = "instagram"
        const val TYPE_MATCHBOX = "matchbox"
    }

    // The first entry's codename carries the flag as "true"/"false"
    fun isSingleSignOn(): Boolean {
        // Only a codename of "true", in any letter case, yields true; "false", any other text, a
        // null or empty list, or a null codename all fall back to false.
        return singleSignOn?.firstOrNull()?.codename?.toBoolean() ?: false
    }

    @SerializedName("single_sign_on")
    var singleSignOn: List<KenticoValue>? = null
    @SerializedName("system")
    var system: KenticoSystem? = null
}
