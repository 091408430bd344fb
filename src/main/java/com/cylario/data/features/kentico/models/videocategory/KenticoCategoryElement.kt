/*
 * Holds one Kentico category item's elements as Gson reads them, and each field stays null when
 * its JSON key is absent.
 */
package com.cylario.data.features.kentico.models.videocategory

import com.cylario.data.features.kentico.models.common.KenticoSimpleValueModel
import com.cylario.data.features.kentico.models.common.KenticoValuesArrayModel
import com.google.gson.annotations.SerializedName

class KenticoCategoryElement {
    @SerializedName("name_en")
    val nameEn: KenticoSimpleValueModel? = null

    @SerializedName("name_it")
    val nameIt: KenticoSimpleValueModel? = null

    /**
     * The mapper reads only one of these three lists, chosen by the category type.
     */
    @SerializedName("news")
    val news: KenticoValuesArrayModel? = null

    @SerializedName("videos")
    val videos: KenticoValuesArrayModel? = null

    @SerializedName("photo_gallery")
    val gallery: KenticoValuesArrayModel? = null
}
