/*
 * Base for screens that show a single web page: subclasses supply the address through getLoadUrl
 * and may override findWebView. When the view is created, JavaScript and DOM storage are enabled,
 * the page is loaded, and a progress bar stays visible until loading reports 100. Back presses
 * move through the page history first, and the WebView is destroyed together with the view.
 */
package com.galvimex.coreui.fragments

import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import com.galvimex.coreui.R

abstract class BaseWebFragment : BaseFragment() {

    protected var webView: WebView? = null

    override fun getLayoutId(): Int = R.layout.common_fragment_web

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        webView = findWebView(view)
        webView?.settings?.javaScriptEnabled = true
        webView?.settings?.domStorageEnabled = true
        // A null address is loaded as an empty string.
        webView?.loadUrl(getLoadUrl().orEmpty())
        Log.d("BaseWebFragment", "loadUrl = ${getLoadUrl()}")
        // With a WebViewClient set, links open inside this WebView instead of being handed to
        // another app.
        webView?.webViewClient = object : WebViewClient() {}
        val progress = view.findViewById<ProgressBar>(R.id.progress)
        webView?.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // The safe call covers layouts that have no progress view.
                progress?.visibility = if (newProgress < 100) View.VISIBLE else View.GONE
            }
        }
    }

    override fun onDestroyView() {
        // Destroyed before the reference is dropped, so the page's resources are freed with the
        // view.
        webView?.destroy()
        webView = null
        super.onDestroyView()
    }

    protected open fun findWebView(view: View): WebView = view.findViewById(R.id.webView)

    abstract fun getLoadUrl(): String?

    override fun onBackPressed(): Boolean {
        // Returns true when back went to an earlier page, and false so the caller handles back
        // itself.
        if (webView?.canGoBack() == true) {
            webView?.goBack()
            return true
        }
        return false
    }
}
