/*
 * Match period, mapping the JSON drive list to AmFootDrive records.
 */
package com.galvimex.perform.amfoot

import com.google.gson.annotations.SerializedName

data class AmFootPeriod(
    @SerializedName("id") val id: String?,
    @SerializedName("drive") val drive: List<AmFootDrive>?
)
