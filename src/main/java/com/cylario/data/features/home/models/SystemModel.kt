/*
 * Gson model of a system block with codename, type and id strings, all null by default.
 */
package com.cylario.data.features.home.models

import com.google.gson.annotations.SerializedName

class SystemModel {
    @SerializedName("codename")
    var codename: String? = null

    @SerializedName("type")
    var type: String? = null

    @SerializedName("id")
    var id: String? = null
}
