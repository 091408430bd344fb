/*
 * Gson fills division from the JSON "division" array; null when absent.
 */
package com.galvimex.perform.baseball

import com.google.gson.annotations.SerializedName

class Divisions {
    @SerializedName("division")
    var division: List<Division>? = null
}
