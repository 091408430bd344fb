/*
 * Photo-gallery home entry read by Gson. Besides the vertical and app-home image lists, it carries
 * the photos list, title, subtitle, publication date, share URL and a separate url. Live and
 * premium are lists of KenticoValue entries. Unlike the news entry it has no horizontal image
 * list, and every field starts null.
 */
package com.cylario.data.features.home.models

import com.cylario.data.features.kentico.models.common.KenticoValue
import com.google.gson.annotations.SerializedName

class HomePhotoGalleryItem : HomeItem() {
    @SerializedName("main_image_vertical")
    var mainImagesVertical: List<String>? = null

    @SerializedName("main_image_app_home")
    var mainImageAppHome: List<String>? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("subtitle")
    var subtitle: String? = null

    @SerializedName("photos")
    var photos: List<String>? = null

    @SerializedName("publication_date")
    var publicationDate: String? = null

    @SerializedName("live")
    var live: List<KenticoValue>? = null

    @SerializedName("share_url")
    var shareUrl: String? = null

    @SerializedName("url")
    var url: String? = null

    @SerializedName("premium")
    var premium: List<KenticoValue>? = null
}
