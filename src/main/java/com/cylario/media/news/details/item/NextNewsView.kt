/*
 * Compact view that shows a news item's thumbnail and title, and refreshes both whenever news is
 * assigned.
 */
package com.cylario.media.news.details.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.cylario.core.repositories.kentico.NewsEntity
import com.cylario.media.R
import com.cylario.media.databinding.NewsNextViewBinding
import com.galvimex.coreui.utils.ImageType
import com.galvimex.coreui.utils.getImageUrl
import com.galvimex.coreui.utils.loadCropImg

class NextNewsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

  var news: NewsEntity? = null
    set(value) {
      field = value
      // A null item still passes through here, with a null thumbnail, and the placeholder drawable
      // is supplied to the loader.
      binding.newsImage.loadCropImg(getImageUrl(value?.horizontalThumbnail, ImageType.VERTICAL), R.drawable.placeholder_news)
      binding.title.text = value?.title
    }

  /**
   * The news setter reads binding, so news must not be assigned before this initializer has run.
   */
  private val binding = NewsNextViewBinding.inflate(LayoutInflater.from(context), this)
}
