/*
 * Shows a loading spinner by inflating a shared loader layout into this frame and driving its
 * ContentLoadingProgressBar, with both show and hide posted to the bar's queue.
 */
package com.galvimex.coreui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.widget.ContentLoadingProgressBar
import com.galvimex.components.views2.base.loader.ILoaderView
import com.galvimex.coreui.R

/**
 * Implementation of [ILoaderView] which is used for display loading state.
 */
class LoaderView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ILoaderView {

    private val loaderViewProgress: ContentLoadingProgressBar

    init {
        View.inflate(context, R.layout.common_include_loader, this)
        loaderViewProgress = findViewById(R.id.loaderViewProgress)
    }

    override fun onShow() {
        // Posting runs show after the current pass, and ContentLoadingProgressBar may further
        // delay showing or hiding to avoid a brief flicker.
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
