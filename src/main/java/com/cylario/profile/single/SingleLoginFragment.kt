package com.cylario.profile.single

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.cylario.profile.R
import com.cylario.profile.login.LoginWebFragment
import com.galvimex.coreui.fragments.BaseFragment

/**
 * The sign-in page opened over premium content (arguments: [SingleLoginFragmentArgs]); once the
 * user is signed in it steps back to that content.
 */
class SingleLoginFragment : BaseFragment() {

    private val viewModel by lazy { ViewModelProvider(this)[SingleLoginViewModel::class.java] }

    override fun getLayoutId(): Int = R.layout.single_login_fragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (childFragmentManager.findFragmentByTag(TAG_SINGLE_LOGIN) == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.container, LoginWebFragment(), TAG_SINGLE_LOGIN)
                .commitNow()
        }
        viewModel.isLoggedIn.observe(viewLifecycleOwner) { loggedIn ->
            if (loggedIn) findNavController().navigateUp()
        }
    }

    override fun onBackPressed(): Boolean =
        (childFragmentManager.findFragmentById(R.id.container) as? BaseFragment)?.onBackPressed() ?: false

    private companion object {
        // Not ProfileNavFragment's "login": after signing in the drawer only closes.
        const val TAG_SINGLE_LOGIN = "single_login"
    }
}
