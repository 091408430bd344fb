/*
 * Displays an error message, icon and reload hint inside a pull-to-refresh layout, and turns both
 * a tap on the message area and a swipe into one refreshListener call. The init block inflates the
 * layout and looks up the children before wiring listeners and applying styled colors. The
 * listeners read refreshListener only when an event fires, so it can be assigned after
 * construction. isErrorRefreshing mirrors the spinner, translate shifts only the message block,
 * and setErrorMessage picks the text source by message type.
 */
package com.galvimex.coreui.views

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.ImageViewCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.galvimex.coreui.R
import com.galvimex.coreui.utils.extensions.initColor
import com.galvimex.coreui.viewmodel.ErrorMessage
import com.galvimex.coreui.viewmodel.ResourceErrorMessage
import com.galvimex.coreui.viewmodel.StringErrorMessage
import com.galvimex.kotlin.extensions.getColorInt

/**
 * Implementation of [IErrorMessageView] which show error message in case some exception happened.
 *
 * User can start refreshing from here so you only need to restart your load operation.
 */
class ScrolledErrorView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = R.attr.errorViewStyle
) : FrameLayout(context, attrs, defStyleAttr), IErrorMessageView, IScrollableView {

    private val errorTextView: TextView
    private val reloadMessageView: TextView

    private val errorContainer: View
    private val icon: ImageView

    @Suppress("MemberVisibilityCanBePrivate")
    val refreshLayout: SwipeRefreshLayout

    init {
        View.inflate(context, R.layout.error_view, this)
        errorTextView = findViewById(R.id.errorMessage)
        reloadMessageView = findViewById(R.id.reloadMessage)
        errorContainer = findViewById(R.id.errorContainer)
        icon = findViewById(R.id.icon)

        // Tapping the message area reloads the same way a swipe does.
        errorContainer.setOnClickListener {
            refreshListener()
        }

        refreshLayout = findViewById(R.id.refreshLayout)
        refreshLayout.setOnRefreshListener {
            refreshListener()
        }
        refreshLayout.initColor()
        // Styled colors are applied only when XML attributes are passed; views built in code keep
        // the layout's own colors.
        attrs?.run { handleAttrs(this, defStyleAttr) }
    }

    override var refreshListener: () -> Unit = {}

    override var isErrorRefreshing: Boolean
        get() = refreshLayout.isRefreshing
        set(value) {
            // Setting true starts the spinner without firing the refresh listener; the caller
            // clears it when reloading ends.
            refreshLayout.isRefreshing = value
        }

    private fun handleAttrs(attrs: AttributeSet, defStyleAttr: Int) {
        val typedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.ScrolledErrorView,
                defStyleAttr,
                R.style.DefaultErrorStyle,
        )
        // Uses app_black when neither the attributes, the theme's errorViewStyle nor
        // DefaultErrorStyle sets a color; the text and the reload hint share this color.
        val textColor = typedArray.getColor(R.styleable.ScrolledErrorView_messageColor,
                context.getColorInt(R.color.app_black))
        val iconColor = typedArray.getColor(R.styleable.ScrolledErrorView_iconColor,
                context.getColorInt(R.color.app_black))
        errorTextView.setTextColor(textColor)
        reloadMessageView.setTextColor(textColor)
        ImageViewCompat.setImageTintList(icon, ColorStateList.valueOf(iconColor))
        typedArray.recycle()
    }

    override fun translate(translate: Float) {
        errorContainer.translationY = translate
    }

    override fun setErrorMessage(errorMessage: ErrorMessage) {
        when (errorMessage) {
            is ResourceErrorMessage -> errorTextView.text = context.getString(errorMessage.id)
            is StringErrorMessage -> errorTextView.text = errorMessage.message
        }
    }
}
