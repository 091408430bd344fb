package com.galvimex.coreui.fragments

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation arguments of the web page screen: the page's URL under the key "url".
 */
data class WebViewFragmentArgs(
    val url: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("url", this.url)
        return result
    }
}
