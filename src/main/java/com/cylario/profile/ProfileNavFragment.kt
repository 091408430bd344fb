/*
 * Hosts the profile area in a child container, swapping in the login web page or the account
 * screen as the view model's openPage value changes. The view model is built in onAttach, before
 * any view exists, so onViewCreated can observe it with the view's lifecycle. Each page is added
 * only when its tag is absent, and commitNow applies the swap at once, so a repeated emission
 * finds the tag and does nothing. Profile URLs leave through the navigation graph into a web view,
 * and back presses go to the current child.
 */
package com.cylario.profile

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import com.cylario.core.repositories.profile.ProfileRepository
import com.cylario.core.utils.WebUtils
import com.cylario.profile.account.AccountFragment
import com.cylario.profile.login.LoginWebFragment
import com.galvimex.coreui.fragments.BaseFragment
import com.galvimex.coreui.fragments.WebViewFragment
import com.galvimex.coreui.utils.extensions.safeNavigate
import org.koin.android.ext.android.inject

class ProfileNavFragment : BaseFragment() {

    companion object {
        private const val TAG_ACCOUNT = "account"
        const val TAG_LOGIN = "login"

        fun newInstance() = ProfileNavFragment()
    }

    private lateinit var viewModel: ProfileNavViewModel

    override fun getLayoutId(): Int = R.layout.profile_nav_fragment

    private fun getCurrentFragment() =
        childFragmentManager.findFragmentById(R.id.container) as? BaseFragment

    private val webUtils: WebUtils by inject()
    private val profileRepository: ProfileRepository by inject()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The factory ignores modelClass and always builds a ProfileNavViewModel, which matches
        // the only class requested through it.
        viewModel = ViewModelProviders.of(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = ProfileNavViewModel() as T
        }).get(ProfileNavViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.openPage.observe(viewLifecycleOwner) {
            if (it == ProfilePage.LOGIN) {
                if (childFragmentManager.findFragmentByTag(TAG_LOGIN) == null) {
                    childFragmentManager
                        .beginTransaction()
                        .replace(R.id.container, LoginWebFragment(), TAG_LOGIN)
                        .commitNow()
                }
            } else {
                // A tag value of "FIRST" sends the user home instead of showing the account
                // screen; any other value goes on to the account tag check.
                if (viewModel.tag.value == "FIRST") {
                    viewModel.openHome()
                } else if (childFragmentManager.findFragmentByTag(TAG_ACCOUNT) == null) {
                    childFragmentManager
                        .beginTransaction()
                        .replace(R.id.container, AccountFragment.newInstance(), TAG_ACCOUNT)
                        .commitNow()
                }
            }
        }
    }

    fun openProfileUrl(url: String) {
        findNavController().safeNavigate(
            R.id.action_loginFragment_to_webview_graph,
            WebViewFragment.createBundle(url)
        )
    }

    fun openDeleteProfileUrl(url: String) {
        findNavController().safeNavigate(
            R.id.action_loginFragment_to_webview_graph,
            WebViewFragment.createBundle(url)
        )
    }

    /**
     * Delegates to the child in the container when it is a BaseFragment; otherwise returns false
     * so the press counts as unhandled.
     */
    override fun onBackPressed(): Boolean {
        val currentFragment = getCurrentFragment()
        if (currentFragment != null) return currentFragment.onBackPressed()
        return false
    }
}
