/*
 * Gson model of one video content item, pairing its elements with its system metadata.
 */
package com.cylario.data.features.kentico.models.video

import com.cylario.data.features.kentico.models.KenticoSystem
import com.google.gson.annotations.SerializedName

class VideoElement {
    @SerializedName("elements")
    val elements: Elements? = null

    @SerializedName("system")
    val system: KenticoSystem? = null
}
