/*
 * Shows a row of 14dp icons that are aligned toward the start for the home side and toward the end
 * for the away side. Changing icons or isHome rebinds every icon through generateViews, and the
 * alignment and margins are reapplied each time.
 */
package com.cylario.squad.matchcenter.lineups.views

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.widget.ImageView

import androidx.appcompat.widget.LinearLayoutCompat

import com.galvimex.coreui.utils.extensions.generateViews
import com.galvimex.kotlin.extensions.dpToPx

class LineupsIconsContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    // Each icon is either a drawable resource id or a Bitmap
    var icons: List<Any> = emptyList()
            set(value) {
                if (field != value) {
                    field = value
                    updateUI()
                }
            }

    var isHome: Boolean = true
            set(value) {
                if (field != value) {
                    field = value
                    updateUI()
                }
            }

    /**
     * The dp values are truncated to whole pixels by toInt.
     */
    private val iconSize = context.dpToPx(14f).toInt()
    private val horizontalMargin = context.dpToPx(4f).toInt()
    /**
     * One params instance is shared: every icon is added with it, and the binder mutates and
     * reassigns it, so all icons end with the same margins.
     */
    private val iconLayoutParams = LayoutParams(iconSize, iconSize)

    private fun updateUI() {
        generateViews(
            icons.size, { container ->
                container.addView(ImageView(context), iconLayoutParams)
            }, { index, view ->
                (view as ImageView).apply {
                    // Home icons get a 4dp gap after them and away icons get one before them.
                    // Example: three home icons span 3 × (14 + 4) = 54dp.
                    if (isHome) {
                        scaleType = ImageView.ScaleType.FIT_START
                        layoutParams = iconLayoutParams.apply {
                            marginStart = 0
                            marginEnd = horizontalMargin
                        }
                    } else {
                        scaleType = ImageView.ScaleType.FIT_END
                        layoutParams = iconLayoutParams.apply {
                            marginEnd = 0
                            marginStart = horizontalMargin
                        }
                    }
                    if (icons[index] is Int) {
                        setImageResource(icons[index] as Int)
                    } else {
                        setImageBitmap(icons[index] as Bitmap)
                    }
                }
            })
    }
}
