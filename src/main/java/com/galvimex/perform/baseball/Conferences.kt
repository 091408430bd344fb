/*
 * Gson fills conference from the JSON "conference" array; null when absent.
 */
package com.galvimex.perform.baseball

import com.google.gson.annotations.SerializedName

class Conferences {
    @SerializedName("conference")
    var conference: List<Conference>? = null
}
