package com.cylario.data.features.kentico.models.common

import com.google.gson.annotations.SerializedName

/**
 * One entry of a list element: a taxonomy term or multiple-choice option (codename, name) or an
 * asset (url).
 */
class KenticoValue {
    @SerializedName("codename")
    val codename: String? = null
    @SerializedName("name")
    val name: String? = null
    @SerializedName("url")
    val url: String? = null
}

class KenticoValuesArrayModel {
    @SerializedName("value")
    val value: List<KenticoValue>? = null
}

/**
 * A linked-items element: the codenames of the linked items.
 */
class KenticoValuesStringArrayModel {
    @SerializedName("value")
    val value: List<String>? = null
}

/**
 * A list element whose entries are read as T (raw JSON where their shape varies).
 */
class KenticoTypedValues<T> {
    @SerializedName("value")
    val value: List<T>? = null
}
