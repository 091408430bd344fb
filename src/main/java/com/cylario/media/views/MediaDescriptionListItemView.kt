/*
 * Shows one media entry as an image above a footer with the title and date, plus a description
 * text and an optional player button. Construction inflates the layout and binds the footer
 * include once. When XML attributes are present, they then set the text sizes, the button's
 * visibility and the footer margins, and the footer title and date are coloured white. Assigning
 * media puts its thumbnail in the image, the item in the footer binding and its subtitle in the
 * description.
 */
package com.cylario.media.views

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil

import com.cylario.media.BR
import com.cylario.media.R
import com.cylario.media.databinding.MediaDescriptionListItemViewBinding
import com.cylario.media.databinding.MediaFooterIncludeBinding
import com.cylario.media.video.common.MediaInfoUi
import com.galvimex.coreui.utils.loadCropImg
import com.galvimex.coreui.utils.extensions.spToPx
import com.galvimex.coreui.utils.extensions.toPx
import com.galvimex.kotlin.extensions.getColorInt

class MediaDescriptionListItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: MediaDescriptionListItemViewBinding =
        MediaDescriptionListItemViewBinding.inflate(LayoutInflater.from(context), this)
    /**
     * The footer include's root gets a data binding so the footer can take the item variable. The
     * type is nullable and every later use is a safe call, so when it is null all footer steps are
     * skipped.
     */
    private val mediaBindings: MediaFooterIncludeBinding? = DataBindingUtil.bind(binding.mediaInfoContainer.root)
    private val description: TextView = binding.description

    var media: MediaInfoUi? = null
        set(value) {
            field = value
            value?.let {
                binding.image.loadCropImg(it.thumbnail, R.drawable.placeholder_news_large)
                mediaBindings?.setVariable(BR.item, it)
                description.text = it.subtitle
            }
        }

    init {
        // Attributes are read only when the view is built from XML; built in code, the inflated
        // layout's own sizes, margins and button visibility stay.
        attrs?.let {
            handleAttrs(it)
        }

        // The colours are set after the attributes are handled, and no attribute read here touches
        // colour, so the footer text is always white from this point.
        mediaBindings?.title?.setTextColor(
            context.getColorInt(R.color.app_white)
        )

        mediaBindings?.date?.setTextColor(
            context.getColorInt(R.color.app_white)
        )
    }

    private fun handleAttrs(attrs: AttributeSet) {
        context.obtainStyledAttributes(attrs, R.styleable.MediaDescriptionListItemView).apply {
            // Each size falls back to the spToPx default when the attribute is missing, and it is
            // passed as pixels because getDimension already resolves the XML unit to pixels.
            val mediaTitleSize: Float =
                getDimension(R.styleable.MediaDescriptionListItemView_mediaTitleTextSize, 22.spToPx().toFloat())

            mediaBindings?.title?.setTextSize(TypedValue.COMPLEX_UNIT_PX, mediaTitleSize)

            val mediaDateSize: Float =
                getDimension(R.styleable.MediaDescriptionListItemView_mediaDateTextSize, 12.spToPx().toFloat())

            mediaBindings?.date?.setTextSize(TypedValue.COMPLEX_UNIT_PX, mediaDateSize)

            val mediaDescriptionSize: Float =
                getDimension(R.styleable.MediaDescriptionListItemView_mediaDescriptionTextSize, 12.spToPx().toFloat())

            description.setTextSize(TypedValue.COMPLEX_UNIT_PX, mediaDescriptionSize)

            // The player button stays hidden unless the attribute is explicitly true.
            val hasPlayerButton = getBoolean(R.styleable.MediaDescriptionListItemView_hasPlayerButton, false)

            binding.playerButton.isVisible = hasPlayerButton

            // One margin value drives four margins: the date's start and top, and the title's top
            // and bottom. If a view's params are not ConstraintLayout params, the as? cast gives
            // null and that view keeps its margins.
            val mediaTitleMargin = getDimensionPixelSize(R.styleable.MediaDescriptionListItemView_mediaTitleMargin, 15.toPx())

            (mediaBindings?.date?.layoutParams as? LayoutParams)?.apply {
                marginStart = mediaTitleMargin
                topMargin = mediaTitleMargin
            }
            (mediaBindings?.title?.layoutParams as? LayoutParams)?.apply {
                topMargin = mediaTitleMargin
                bottomMargin = mediaTitleMargin
            }

            // The typed array is recycled only after every value has been read, since it must not
            // be read afterwards.
            recycle()
        }
    }
}
