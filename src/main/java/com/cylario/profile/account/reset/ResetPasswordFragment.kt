/*
 * Shows a password-reset web page in a WebView and leaves the screen once the page navigates to
 * the repository's login redirect URL. The repository and both URLs come from Koin. The reset URL
 * is read once, when the fragment is constructed. It is loaded whenever the base class calls
 * onDataChanged, so onViewCreated must already have set up webView.
 */
package com.cylario.profile.account.reset

import android.annotation.SuppressLint
import android.content.Context
import android.net.http.SslError
import android.os.Bundle
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.webkit.WebViewClientCompat
import com.cylario.core.repositories.profile.ProfileRepository
import com.cylario.profile.R
import com.galvimex.components.views2.base.content.IContentView
import com.galvimex.coreui.fragments.BaseContentFragment
import com.galvimex.coreui.views.SimpleContentView
import kotlin.Unit
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class ResetPasswordFragment : BaseContentFragment<Unit>(), KoinComponent {

    private lateinit var webView: WebView
    /**
     * Resolved from Koin during construction, so Koin must be started before the fragment is
     * created. It is declared above resetUrl because that initializer reads it.
     */
    private val profileRepository: ProfileRepository = get()
    private val resetUrl = profileRepository.getResetUrl()

    override fun getLayoutId() = R.layout.common_burger_fragment

    override fun getViewModel(): ResetPasswordViewModel {
        return super.getViewModel() as ResetPasswordViewModel
    }

    /**
     * The factory ignores modelClass and always builds a ResetPasswordViewModel, which the
     * provider scopes to this fragment.
     */
    override fun createViewModel(): ResetPasswordViewModel {
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = ResetPasswordViewModel() as T
        }
        return ViewModelProviders.of(this, factory).get(ResetPasswordViewModel::class.java)
    }

    override fun createContentView(context: Context): IContentView = SimpleContentView(context, R.layout.reset_password_fragment)

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        webView = view.findViewById(R.id.webView)
        webView.apply {
            settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
            }

            webViewClient = object : WebViewClientCompat() {

                @SuppressLint("WebViewClientOnReceivedSslError")
                override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                    // Any certificate error cancels the load rather than proceeding.
                    handler.cancel()
                }

                // Both branches return true, so the WebView never follows a link on its own. An
                // exact string match with the redirect URL pops this fragment off the back stack,
                // and every other URL is loaded into the same view.
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    if (url == profileRepository.getResetLoginRedirectUrl()) {
                        findNavController().popBackStack()
                    } else {
                        view.loadUrl(url)
                    }
                    return true
                }
            }

            // Here view is the fragment root passed to onViewCreated, not the WebView receiver.
            // The bar may be absent, hence the safe calls. At progress 40 it shows, and at 100 it
            // hides.
            val progressBar = view.findViewById<ProgressBar>(com.galvimex.coreui.R.id.progress)
            webChromeClient = object : WebChromeClient() {
                // Shows the progress bar while the page is still loading
                override fun onProgressChanged(view: WebView, newProgress: Int) {
                    progressBar?.visibility = if (newProgress < 100) View.VISIBLE else View.GONE
                }
            }
        }
    }

    /**
     * The Unit payload is ignored, and each call reloads the reset page from the start.
     */
    override fun onDataChanged(data: Unit?) {
        webView.loadUrl(resetUrl)
    }

    companion object {
        fun newInstance(): ResetPasswordFragment {
            return ResetPasswordFragment()
        }
    }
}
