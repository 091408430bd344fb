/*
 * Large news card that shows an item's premium label, image, title and date, plus a black overlay
 * that transform fades in and out. setNews fills every field from one item. settingsRepository
 * must be assigned before setNews because it supplies the locale for the date.
 */
package com.cylario.media.news.flow

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.cylario.core.repositories.kentico.NewsEntity
import com.cylario.core.repositories.settings.SettingsRepository
import com.cylario.media.R
import com.cylario.media.databinding.NewsBigViewBinding
import com.galvimex.coreui.utils.ImageType
import com.galvimex.coreui.utils.getImageUrl
import com.galvimex.coreui.utils.loadCropImg
import java.text.SimpleDateFormat
import java.util.Locale

class NewsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

  private var news: NewsEntity? = null
  private val binding = NewsBigViewBinding.inflate(LayoutInflater.from(context), this)

  var settingsRepository : SettingsRepository? = null

  fun setNews(news: NewsEntity?) {
    this.news = news
    // A null item, or one whose premium flag is null, hides the label.
    binding.premiumLabel.isVisible = news?.isPremium ?: false
    binding.newsImage.loadCropImg(getImageUrl(news?.verticalThumbnail, ImageType.HOME_TOP), R.drawable.placeholder_news)
    binding.title.text = news?.title
    // The date becomes a two-digit day, a full month name and a year in the current language. If
    // settingsRepository is null, Locale receives null and throws NullPointerException.
    binding.date.text = news?.date?.let { SimpleDateFormat(NEWS_UI_DATE_FORMAT, Locale(settingsRepository?.currentLanguage)).format(it) }
  }

  fun transform(percent: Float) {
    // The value is used directly as the alpha, so 0 leaves the overlay transparent and 1 makes it
    // fully black.
    binding.black.alpha = percent
  }

  fun getNews() = news

  companion object {
    const val NEWS_UI_DATE_FORMAT = "dd MMMM yyyy"
  }
}
