/*
 * A consent row that inflates a layout holding a checkbox image, a title and a subtitle, with text
 * taken from XML attributes or the setters. The title and subtitle are hidden while empty. Tapping
 * the checkbox does not toggle it: the view reports the requested state to its listener, and the
 * owner must set isChecked for the change to appear.
 */
package com.cylario.profile.account.preferences.views

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.cylario.profile.R

class TermsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val checkBox: ImageView
    private val title: TextView
    private val subtitleView: TextView

    var titleText: CharSequence? = null
        set(value) {
            field = value
            title.text = value
            title.isVisible = !value.isNullOrEmpty()
        }

    var subtitle: CharSequence? = null
        set(value) {
            field = value
            subtitleView.text = value
            subtitleView.isVisible = !value.isNullOrEmpty()
        }

    var onCheckedClickListener: TermsCheckedListener? = null

    var isChecked: Boolean = false
        set(value) {
            field = value
            // The checked state is shown only through the image's selected state.
            checkBox.isSelected = value
        }

    private val viewListener = OnClickListener {
        // Passes the opposite of the current state; isChecked stays the same until a caller sets
        // it.
        onCheckedClickListener?.onTermsCheckClick(this, !isChecked)
    }

    init {
        // The layout must be inflated into this view before the lookups, which need these ids in
        // it.
        View.inflate(context, R.layout.preferences_terms_view, this)
        checkBox = findViewById(R.id.checkbox)
        title = findViewById(R.id.title)
        subtitleView = findViewById(R.id.subtitle)

        // Attributes are applied after the lookups because the setters write to those views.
        attrs?.let { handleAttrs(it) }

        checkBox.setOnClickListener(viewListener)
        // Makes links inside the subtitle text respond to taps.
        subtitleView.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun handleAttrs(attrs: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TermsView)
        try {
            titleText = typedArray.getString(R.styleable.TermsView_tTitle)
            subtitle = typedArray.getString(R.styleable.TermsView_tSubtitle)
        } finally {
            typedArray.recycle()
        }
    }
}
