package com.cylario.squad.utils

import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.galvimex.coreui.utils.ImageType
import com.galvimex.coreui.utils.getImageUrl
import com.galvimex.coreui.utils.loadImageWithPlaceholder

/**
 * A missing value counts as 0.
 */
fun getAsInt(value: Int?): Int = value ?: 0

/**
 * A player's photo in the list size, the placeholder while it loads or when there is none.
 */
@BindingAdapter("largePlayerImage", "placeholder")
fun loadLargePlayerImage(view: ImageView, url: String?, placeholder: Int) {
    view.loadImageWithPlaceholder(getImageUrl(url, ImageType.PLAYER), placeholder)
}
