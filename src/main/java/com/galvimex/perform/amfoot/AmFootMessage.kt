/*
 * Gson-mapped message within a drive, holding id, down-and-distance, comment, modification and
 * time values as nullable strings.
 */
package com.galvimex.perform.amfoot

import com.google.gson.annotations.SerializedName

data class AmFootMessage(
    @SerializedName("id") val id: String?,
    @SerializedName("downDistance") val downDistance: String?,
    @SerializedName("comment") val comment: String?,
    @SerializedName("lastModified") val lastModified: String?,
    @SerializedName("time") val time: String?
)
