/*
 * Holds a match period's start, end and lengths as Gson-filled strings, each null when its key is
 * absent.
 */
package com.galvimex.perform.soccer

import com.google.gson.annotations.SerializedName

class Period {

    @SerializedName("end") val end: String? = null
    @SerializedName("id") val id: String? = null
    @SerializedName("lengthMin") val lengthMin: String? = null
    @SerializedName("lengthSec") val lengthSec: String? = null
    @SerializedName("start") val start: String? = null
}
