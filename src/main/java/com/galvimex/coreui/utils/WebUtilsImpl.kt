/*
 * Opens URLs in Custom Tabs with the app's black colors, falling back to a plain ACTION_VIEW
 * intent. The context-only variant adds FLAG_ACTIVITY_NEW_TASK because the stored context need not
 * be an activity. The activity variant retries through the context variant on any failure.
 */
package com.galvimex.coreui.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import com.cylario.core.utils.WebUtils
import com.galvimex.coreui.R
import com.galvimex.kotlin.extensions.getColorInt

class WebUtilsImpl(private val context: Context) : WebUtils {

    companion object {
        private const val TAG = "WebUtilsImpl"
    }

    override fun openCustomTab(url: String) {
        if (url.isEmpty()) return
        try {
            val chrome = CustomTabsIntent.Builder()
            chrome.setToolbarColor(context.getColorInt(R.color.app_black))
            val tab = chrome.build()
            tab.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            tab.launchUrl(context, Uri.parse(url))
        } catch (ex: ActivityNotFoundException) {
            try {
                openInBrowser(url)
            } catch (ex: Exception) {
                Log.e(TAG, "Can't open in browser", ex)
            }
        } catch (ex: Exception) {
            Log.e(TAG, "Can't open custom tab", ex)
        }
    }

    /**
     * No NEW_TASK flag is set here because the tab launches from the activity; colors go through
     * the default color scheme, which also tints the navigation bar.
     */
    override fun openCustomTab(activity: Activity, url: String) {
        try {
            if (url.isEmpty()) return
            val chrome = CustomTabsIntent.Builder()
            chrome.setDefaultColorSchemeParams(
                    CustomTabColorSchemeParams.Builder()
                            .setNavigationBarColor(activity.getColorInt(R.color.app_black))
                            .setToolbarColor(activity.getColorInt(R.color.app_black)).build()
            )
            val tab = chrome.build()
            tab.launchUrl(activity, Uri.parse(url))
        } catch (throwable: Throwable) {
            openCustomTab(url)
        }
    }

    /**
     * Exceptions from startActivity, such as no app handling the URL, reach the caller;
     * openCustomTab catches them.
     */
    override fun openInBrowser(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
