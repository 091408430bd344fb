/*
 * Shows the same shared loader layout as a scrollable view, so it can sit in scrolling screens and
 * shift its spinner vertically through translate.
 */
package com.galvimex.coreui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.widget.ContentLoadingProgressBar
import androidx.core.widget.NestedScrollView
import com.galvimex.components.views2.base.loader.ILoaderView
import com.galvimex.coreui.R

/**
 * Implementation of [ILoaderView] which is used for display loading state.
 */
class ScrolledLoaderView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr),
        ILoaderView,
        IScrollableView {

    private val loaderViewProgress: ContentLoadingProgressBar

    init {
        // Filling the viewport stretches the inflated loader to the scroll view's height even when
        // its content is shorter.
        isFillViewport = true
        View.inflate(context, R.layout.common_include_loader, this)
        loaderViewProgress = findViewById(R.id.loaderViewProgress)
    }

    override fun translate(translate: Float) {
        // Moves only the bar, not the scroll view, so the viewport stays put while the spinner
        // follows the offset.
        loaderViewProgress.translationY = translate
    }

    override fun onShow() {
        loaderViewProgress.post {
            loaderViewProgress.show()
        }
    }

    override fun onHide() {
        loaderViewProgress.post {
            loaderViewProgress.hide()
        }
    }
}
