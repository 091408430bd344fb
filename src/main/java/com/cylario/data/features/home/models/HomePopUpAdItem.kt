/*
 * Pop-up ad entry whose active flag, tag and auto-close timer each arrive as a KenticoStringValue,
 * all null when absent.
 */
package com.cylario.data.features.home.models

import com.cylario.data.features.kentico.models.common.KenticoStringValue
import com.google.gson.annotations.SerializedName

class HomePopUpAdItem : HomeItem() {
    @SerializedName("is_active")
    var isActive: KenticoStringValue? = null
    @SerializedName("tag")
    var tag: KenticoStringValue? = null
    @SerializedName("auto_close_timer")
    var timer: KenticoStringValue? = null
}
