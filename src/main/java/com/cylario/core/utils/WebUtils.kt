package com.cylario.core.utils

import android.app.Activity

/**
 * Opens web pages outside the app: in a custom tab, or in the browser.
 */
interface WebUtils {

    fun openCustomTab(url: String)

    fun openCustomTab(activity: Activity, url: String)

    fun openInBrowser(url: String)
}
