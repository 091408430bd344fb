package com.cylario.media.news.details.item

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/** The article body: a web view that plays the Dailymotion embeds of the body. */
class DMWebVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : WebView(context, attrs)
