/*
 * Holds a venue read by Gson: its id, long and short names, and a neutral flag kept as raw text.
 */
package com.galvimex.perform.soccer

import com.google.gson.annotations.SerializedName

class Venue {
    @SerializedName("id")
    var id: String? = null
        private set
    @SerializedName("longName")
    var longName: String? = null
        private set
    @SerializedName("neutral")
    var neutral: String? = null
        private set
    @SerializedName("shortName")
    var shortName: String? = null
        private set
}
