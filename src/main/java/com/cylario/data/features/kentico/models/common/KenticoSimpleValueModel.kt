package com.cylario.data.features.kentico.models.common

import com.google.gson.annotations.SerializedName

/**
 * An element with one plain value (text, number, date or URL), kept as text.
 */
class KenticoSimpleValueModel {
    @SerializedName("value")
    val value: String? = null
}

/**
 * The home feed's name for the same one-value element.
 */
typealias KenticoStringValue = KenticoSimpleValueModel
