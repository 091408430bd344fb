/*
 * Gson reads only contestantId from the JSON; other keys are ignored.
 */
package com.galvimex.perform.soccer

import com.google.gson.annotations.SerializedName

class Form {
    @SerializedName("contestantId")
    val contestantId: String? = null
}
