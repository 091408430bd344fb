package com.cylario.data.features.kentico.models.common

import com.cylario.data.features.kentico.models.KenticoSystem
import com.google.gson.annotations.SerializedName

/**
 * A list answer whose items' elements are read as T.
 */
class KenticoResponse<T> {
    @SerializedName("items")
    val items: List<KenticoItem<T>>? = null

    class KenticoItem<T> {
        @SerializedName("elements")
        val elements: T? = null
        @SerializedName("system")
        val system: KenticoSystem? = null
    }
}
