/*
 * Gson model of a content item's elements, with helpers that turn the raw element models into
 * plain values. Most elements map straight onto typed value models. photo_gallery and video are
 * kept as raw JSON, because they can arrive either as an array of strings or as an array of
 * objects with codenames. The helpers parse that raw JSON on each call, so repeated calls parse
 * again.
 */
package com.cylario.data.features.kentico.models

import com.cylario.core.repositories.kentico.PhotoEntity
import com.cylario.data.features.kentico.models.common.KenticoContentValueModel
import com.cylario.data.features.kentico.models.common.KenticoSimpleValueModel
import com.cylario.data.features.kentico.models.common.KenticoValuesArrayModel
import com.cylario.data.features.kentico.models.common.KenticoValuesStringArrayModel
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName

class Elements {
    @SerializedName("content")
    val content: KenticoContentValueModel? = null
    @SerializedName("dailymotion_id")
    val dailymotionId: KenticoSimpleValueModel? = null
    @SerializedName("html")
    val html: KenticoSimpleValueModel? = null
    @SerializedName("live")
    val live: KenticoValuesArrayModel? = null
    /**
     * The JSON key is news, but this category element is what the mapper reads for category name
     * and codename.
     */
    @SerializedName("news")
    val category: KenticoValuesArrayModel? = null
    @SerializedName("main_image_app_home")
    val mainImageHome: PhotosModel? = null
    @SerializedName("main_image_vertical")
    val mainImageVertical: PhotosModel? = null
    @SerializedName("main_image_horizontal")
    val mainImageHorizontal: KenticoValuesArrayModel? = null
    @SerializedName("photos")
    val photos: PhotosModel? = null
    /**
     * Kept as raw JSON so getPhotoGallery can try both value shapes.
     */
    @SerializedName("photo_gallery")
    val photoGallery: JsonObject? = null
    @SerializedName("premium")
    val premium: KenticoValuesArrayModel? = null
    @SerializedName("publication_date")
    val publicationDate: KenticoSimpleValueModel? = null
    @SerializedName("title")
    val title: KenticoSimpleValueModel? = null
    @SerializedName("subtitle")
    val subtitle: KenticoSimpleValueModel? = null
    @SerializedName("url")
    val url: KenticoSimpleValueModel? = null
    @SerializedName("video")
    val video: JsonObject? = null
    @SerializedName("share_url")
    val shareUrl: KenticoSimpleValueModel? = null
    @SerializedName("top_article_news")
    val topArticleNews: KenticoValuesStringArrayModel? = null

    /**
     * Used to re-parse the raw photo_gallery and video JSON into one of its two shapes. Transient,
     * so Gson does not take it for an element.
     */
    @Transient
    val gson: Gson = Gson()

    /**
     * Tries the string-array shape first. If that parse throws, it falls back to the object-array
     * shape and takes the first codename. For example, value ["gallery_a"] gives gallery_a, while
     * value [{"codename":"gallery_a"}] fails the first parse and also gives gallery_a. An empty
     * value list gives null.
     */
    fun getPhotoGallery(): String? {
        val valuesModel = try { gson.fromJson(photoGallery, KenticoValuesStringArrayModel::class.java) } catch (e: JsonParseException) { null }
        if (valuesModel != null) {
            return valuesModel.value?.firstOrNull()
        }

        return gson.fromJson(photoGallery, KenticoValuesArrayModel::class.java)?.value?.firstOrNull()?.codename
    }

    fun getCategory(): String? {

        return gson.fromJson(photoGallery, KenticoValuesArrayModel::class.java)?.value?.firstOrNull()?.codename
    }

    /**
     * Builds one PhotoEntity per photo, with no id. Each photo also gets this item's title and
     * share url. Returns an empty list when there are no photos.
     */
    fun getPhotosForGallery(): List<PhotoEntity> {
        val photos: MutableList<PhotoEntity> = mutableListOf()
        if (!this.photos?.value.isNullOrEmpty()) {
            this.photos?.value?.forEach { photoModel ->
                val photoEntity = PhotoEntity(
                    id = null,
                    url = photoModel.url,
                    description = photoModel.description,
                    title = title?.value,
                    shareUrl = shareUrl?.value,
                    null
                )
                photos.add(photoEntity)
            }
        }
        return photos
    }

    /**
     * Same two-shape parse as getPhotoGallery, applied to the raw video element.
     */
    fun getVideo(): String? {
        val valuesModel = try { gson.fromJson(video, KenticoValuesStringArrayModel::class.java) } catch (e: JsonParseException) { null }
        if (valuesModel != null) {
            return valuesModel.value?.firstOrNull()
        }

        return gson.fromJson(video, KenticoValuesArrayModel::class.java)?.value?.firstOrNull()?.codename

    }
}
