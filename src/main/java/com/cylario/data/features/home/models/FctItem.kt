/*
 * Gson model holding only a nullable nickname read from the fct key.
 */
package com.cylario.data.features.home.models

import com.google.gson.annotations.SerializedName

class FctItem(
    @SerializedName("nickname") val nickname: String? = null
)
