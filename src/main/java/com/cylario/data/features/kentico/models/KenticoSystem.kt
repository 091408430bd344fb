/*
 * Gson model of an item's system metadata. Each field is a nullable string that stays null when
 * its key is absent.
 */
package com.cylario.data.features.kentico.models

import com.google.gson.annotations.SerializedName

class KenticoSystem {
    @SerializedName("codename")
    val codename: String? = null
    @SerializedName("id")
    val id: String? = null
    @SerializedName("language")
    val language: String? = null
    @SerializedName("name")
    val name: String? = null
    @SerializedName("type")
    val type: String? = null
}
