package com.cylario.squad.views

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * A web view showing a piece of HTML from a feed, e.g. a player's biography.
 */
class HtmlFeedWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr) {

    fun loadHtmlFeed(html: String) {
        loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
    }
}
