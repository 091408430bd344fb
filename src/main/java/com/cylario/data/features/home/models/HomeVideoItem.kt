/*
 * Video home entry read by Gson. It mirrors the news fields: three image lists, title, subtitle,
 * publication date, share URL and a premium list. It also adds a dailymotion_id string and a live
 * list of KenticoValue entries, and every field starts null.
 */
package com.cylario.data.features.home.models

import com.cylario.data.features.kentico.models.common.KenticoValue
import com.google.gson.annotations.SerializedName

class HomeVideoItem : HomeItem() {
    @SerializedName("main_image_horizontal")
    var mainImagesHorizontal: List<String>? = null

    @SerializedName("main_image_vertical")
    var mainImagesVertical: List<String>? = null

    @SerializedName("main_image_app_home")
    var mainImageAppHome: List<String>? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("subtitle")
    var subtitle: String? = null

    @SerializedName("dailymotion_id")
    var dailymotionId: String? = null

    @SerializedName("publication_date")
    var publicationDate: String? = null

    @SerializedName("live")
    var live: List<KenticoValue>? = null

    @SerializedName("share_url")
    var shareUrl: String? = null

    @SerializedName("premium")
    var premium: List<KenticoValue>? = null
}
