/*
 * Shows the login web page in a WebView and routes the login flow's redirects to
 * LoginWebViewModel. The start URL comes from the parent fragment's navigation arguments, which
 * the view model turns into a login or registration URL. getLoadUrl reads viewModel, so it relies
 * on onAttach having created it first. Redirects to the repository's reset or home URLs are
 * handled here, and all other URLs go to the view model. The view model's LiveData then drive the
 * progress bar, an error dialog and page reloads.
 */
package com.cylario.profile.login

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.ContentLoadingProgressBar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.webkit.WebViewClientCompat
import com.cylario.core.repositories.profile.ProfileRepository
import com.cylario.profile.ProfileNavFragment
import com.cylario.profile.ProfileNavFragmentArgs
import com.cylario.profile.R
import com.cylario.profile.single.SingleLoginFragmentArgs
import com.galvimex.coreui.fragments.BaseWebFragment
import org.koin.android.ext.android.inject

class LoginWebFragment : BaseWebFragment() {
    private val profileRepository by inject<ProfileRepository>()

    private val layoutId = R.layout.login_web_fragment
    override fun getLayoutId(): Int = layoutId

    private lateinit var viewModel: LoginWebViewModel

    override fun getLoadUrl(): String? {
        // The parent's type picks which generated args class reads its arguments. Any parent other
        // than ProfileNavFragment is read as a single-login parent, and requireArguments throws if
        // the parent has no arguments.
        val loginState = if (parentFragment is ProfileNavFragment) {
            ProfileNavFragmentArgs.fromBundle(
                    requireParentFragment().requireArguments()
            ).loginParams
        } else {
            SingleLoginFragmentArgs.fromBundle(
                    requireParentFragment().requireArguments()
            ).loginParams
        }
        return viewModel.getLoginUrl(loginState)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The factory passes this fragment's tag into the view model. After a successful login the
        // view model opens home only when the tag is "login", and otherwise it closes the drawer.
        viewModel = ViewModelProviders.of(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    LoginWebViewModel(tag) as T
        })[LoginWebViewModel::class.java]
    }

    @Suppress("DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // isForceDarkAllowed exists only from Android Q, so the check avoids calling it on older
        // versions; turning it off stops the system from auto-darkening the web page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            webView?.isForceDarkAllowed = false

        // Intercepts the login flow's redirects: reset reloads the login page, home opens the home menu
        webView?.webViewClient = object : WebViewClientCompat() {
            // Returning true stops the WebView from loading the URL itself. For the reset URL the
            // login URL is rebuilt and loaded, and a null URL becomes an empty string.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean =
                    when {
                        url == profileRepository.getResetLoginRedirectUrl() -> {
                            view.loadUrl(getLoadUrl().orEmpty())
                            true
                        }
                        url == profileRepository.getHomeLoginRedirectUrl() -> {
                            viewModel.openHome()
                            true
                        }
                        else -> viewModel.handleRedirect(url)
                    }
        }
        view.findViewById<View>(R.id.burgerIcon).setOnClickListener { viewModel.openDrawer() }
        view.findViewById<View>(R.id.logo).visibility = View.GONE
        val progressBar = view.findViewById<ContentLoadingProgressBar>(R.id.loaderViewProgress)
        viewModel.isLoaderVisible.observe(viewLifecycleOwner, Observer { isVisible ->
            if (isVisible) progressBar.show() else progressBar.hide()
        })
        // After a failed token login, pressing OK logs the user out; once logout ends,
        // reloadWebView fires and the login page loads again.
        viewModel.showRetryDialog.observe(viewLifecycleOwner, Observer {
            val builder = AlertDialog.Builder(requireContext())
            builder.setMessage(R.string.profile_login_error_text)
            builder.setPositiveButton(android.R.string.ok) { _, _ -> viewModel.logout() }
            builder.show()
        })
        // The login URL is rebuilt from the arguments on each reload, and nothing happens if the
        // WebView is already gone.
        viewModel.reloadWebView.observe(viewLifecycleOwner, Observer {
            webView?.let { webView -> webView.loadUrl(getLoadUrl().orEmpty()) }
        })
    }
}
