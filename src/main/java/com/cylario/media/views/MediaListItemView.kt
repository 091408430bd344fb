/*
 * Displays a media list row: a cropped thumbnail with live and premium badges, a footer bound to
 * the item for title and date, and an optional player button. Construction inflates the layout and
 * binds the footer include. When XML attributes exist, it then applies text sizes, text and
 * background colours and margins, and it picks the image's aspect ratio together with a
 * placeholder drawable. That placeholder lives in a field the media setter reads, so the chosen
 * placeholder shows only for media assigned after construction. Setting media refreshes the badges
 * every time, but the image and footer only for non-null values.
 */
package com.cylario.media.views

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil

import com.cylario.media.BR
import com.cylario.media.R
import com.cylario.media.databinding.MediaFooterIncludeBinding
import com.cylario.media.databinding.MediaListItemViewBinding
import com.cylario.media.video.common.MediaInfoUi
import com.galvimex.coreui.utils.ImageType
import com.galvimex.coreui.utils.getImageUrl
import com.galvimex.coreui.utils.loadCropImg
import com.galvimex.coreui.utils.extensions.spToPx
import com.galvimex.coreui.utils.extensions.toPx
import com.galvimex.kotlin.extensions.getColorInt

class MediaListItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val bindings: MediaListItemViewBinding = MediaListItemViewBinding.inflate(LayoutInflater.from(context), this)

    private val mediaBindings: MediaFooterIncludeBinding? = DataBindingUtil.bind(bindings.mediaInfoContainer.root)

    /**
     * This is declared before the init block so its default is assigned first; handleAttrs can
     * then overwrite it, and the media setter uses whatever value is current.
     */
    private var placeholder: Int = R.drawable.placeholder_news

    var media: MediaInfoUi? = null
        set(value) {
            field = value
            // The badges are updated even for null, so null media hides both, while the image and
            // footer below keep their last content.
            bindings.live.isVisible = media?.isLive ?: false
            bindings.premium.isVisible = media?.isPremium ?: false

            value?.let {
                // The thumbnail URL is always taken with ImageType.HORISONTAL whatever ratio was
                // configured; only the placeholder follows the ratio.
                bindings.image.loadCropImg(it.thumbnail.getImageUrl(ImageType.HORISONTAL), placeholder)
                mediaBindings?.setVariable(BR.item, it)
            }
        }

    init {
        attrs?.let { handleAttrs(it) }
    }

    private fun handleAttrs(attrs: AttributeSet) {
        context.obtainStyledAttributes(attrs, R.styleable.MediaListItemView).apply {
            val mediaTitleSize: Float =
                getDimension(R.styleable.MediaListItemView_mediaTitleTextSize, 22.spToPx().toFloat())

            mediaBindings?.title?.setTextSize(TypedValue.COMPLEX_UNIT_PX, mediaTitleSize)

            val mediaDateSize: Float =
                getDimension(R.styleable.MediaListItemView_mediaDateTextSize, 12.spToPx().toFloat())

            mediaBindings?.date?.setTextSize(TypedValue.COMPLEX_UNIT_PX, mediaDateSize)

            // The text colour defaults to app_black and the background to app_white; the
            // background colour is applied to this view itself, not to the footer.
            val textColor = getColor(R.styleable.MediaListItemView_mediaTextColor, context.getColorInt(R.color.app_black))

            mediaBindings?.title?.setTextColor(textColor)
            mediaBindings?.date?.setTextColor(textColor)

            val backgroundColor =
                getColor(R.styleable.MediaListItemView_mediaBackgroundColor, context.getColorInt(R.color.app_white))

            setBackgroundColor(backgroundColor)

            val hasPlayerButton = getBoolean(R.styleable.MediaListItemView_hasPlayerButton, false)

            bindings.playerButton.isVisible = hasPlayerButton

            // A missing attribute yields IMAGE_RATIO_HORIZONTAL, and only the value 1 selects the
            // vertical branch. Any other integer, for example 5, falls into the else branch with
            // 16:9 and the standard placeholder.
            val imageRatio = getInt(R.styleable.MediaListItemView_mediaImageRatio, IMAGE_RATIO_HORIZONTAL)

            // The current constraints of this layout are cloned, only the image's dimension ratio
            // is changed, and the set is applied back, so all other constraints carry over
            // unchanged.
            ConstraintSet().apply {
                clone(this@MediaListItemView)

                if (imageRatio == IMAGE_RATIO_VERTICAL) {
                    placeholder = R.drawable.placeholder_news_large
                    setDimensionRatio(R.id.image, "14.2:14.8")
                } else {
                    placeholder = R.drawable.placeholder_news
                    setDimensionRatio(R.id.image, "16:9")
                }

                applyTo(this@MediaListItemView)
            }
            // One margin value sets the date's start and top margins and the title's top and
            // bottom margins. Params that are not ConstraintLayout params make the as? cast null
            // and are left as they are.
            val mediaTitleMargin = getDimensionPixelSize(R.styleable.MediaListItemView_mediaTitleMargin, 15.toPx())

            (mediaBindings?.date?.layoutParams as? LayoutParams)?.apply {
                marginStart = mediaTitleMargin
                topMargin = mediaTitleMargin
            }
            (mediaBindings?.title?.layoutParams as? LayoutParams)?.apply {
                topMargin = mediaTitleMargin
                bottomMargin = mediaTitleMargin
            }

            // The typed array is recycled last, after all reads from it.
            recycle()
        }
    }

    /**
     * These are the values compared with the integer read from mediaImageRatio in handleAttrs.
     */
    companion object {
        private const val IMAGE_RATIO_HORIZONTAL = 0
        private const val IMAGE_RATIO_VERTICAL = 1
    }
}
