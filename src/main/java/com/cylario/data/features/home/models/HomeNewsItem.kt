/*
 * News entry on the home screen, read by Gson. It has three image lists for vertical, horizontal
 * and app-home use, plus title, subtitle, publication date and share URL as strings. A premium
 * list holds KenticoValue entries, and every field is nullable and null by default.
 */
package com.cylario.data.features.home.models

import com.cylario.data.features.kentico.models.common.KenticoValue
import com.google.gson.annotations.SerializedName

class HomeNewsItem : HomeItem() {
    @SerializedName("main_image_vertical")
    var mainImagesVertical: List<String>? = null

    @SerializedName("main_image_horizontal")
    var mainImagesHorizontal: List<String>? = null

    @SerializedName("main_image_app_home")
    var mainImageAppHome: List<String>? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("subtitle")
    var subtitle: String? = null

    @SerializedName("publication_date")
    var publicationDate: String? = null

    @SerializedName("share_url")
    var shareUrl: String? = null

    @SerializedName("premium")
    var premium: List<KenticoValue>? = null
}
