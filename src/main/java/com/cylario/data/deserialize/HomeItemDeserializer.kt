package com.cylario.data.deserialize

import com.cylario.data.features.home.models.HomeCtaItem
import com.cylario.data.features.home.models.HomeItem
import com.cylario.data.features.home.models.HomeNewsItem
import com.cylario.data.features.home.models.HomePhotoGalleryItem
import com.cylario.data.features.home.models.HomePopUpAdItem
import com.cylario.data.features.home.models.HomeSocialItem
import com.cylario.data.features.home.models.HomeStandingsItem
import com.cylario.data.features.home.models.HomeVideoItem
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Reads a home item as the model of its system.type: image items (call to action, quote, own ad
 * banners) as HomeCtaItem, ad manager slots as HomePopUpAdItem. An item of another type, or
 * without one, is null.
 */
class HomeItemDeserializer : JsonDeserializer<HomeItem> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): HomeItem? {
        val type = json.asJsonObject.getAsJsonObject("system")?.get("type")?.asString
        val itemClass = when (type) {
            HomeItem.TYPE_NEWS -> HomeNewsItem::class.java
            HomeItem.TYPE_VIDEOS -> HomeVideoItem::class.java
            HomeItem.TYPE_PHOTO_GALLERY -> HomePhotoGalleryItem::class.java
            HomeItem.TYPE_CTA, HomeItem.TYPE_QUOTE, HomeItem.TYPE_BANNER, HomeItem.TYPE_BIG_BOX -> HomeCtaItem::class.java
            HomeItem.TYPE_AD_BANNER, HomeItem.TYPE_AD_BIG_BOX -> HomePopUpAdItem::class.java
            HomeItem.TYPE_TWITTER, HomeItem.TYPE_INSTAGRAM -> HomeSocialItem::class.java
            HomeItem.TYPE_STANDINGS -> HomeStandingsItem::class.java
            else -> return null
        }
        return context.deserialize(json, itemClass)
    }
}
