/*
 * Shows the third onboarding page. The shared navigation bar is set to its last step, and its
 * buttons forward to the listeners owned by the parent OnboardingFragment.
 */
package com.cylario.home.onboarding.details

import android.os.Bundle
import android.view.View
import com.cylario.home.R
import com.cylario.home.onboarding.flow.OnboardingFragment
import com.cylario.home.onboarding.flow.OnboardingNavigationView
import com.cylario.home.onboarding.flow.OnboardingTab
import com.galvimex.coreui.fragments.BaseFragment
import com.galvimex.kotlin.extensions.withArguments

class LoginFragment : BaseFragment() {

    companion object {
        private const val EXTRA_ITEM = "item"

        /**
         * Stores the tab in the arguments under EXTRA_ITEM, which works because OnboardingTab is
         * Serializable.
         */
        fun newInstance(item: OnboardingTab) = LoginFragment().withArguments {
            putSerializable(EXTRA_ITEM, item)
        }
    }

    override fun getLayoutId() = R.layout.onboarding_login_fragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<OnboardingNavigationView>(R.id.navigation).apply {
            position = 2
            // Both casts throw unless this page is hosted inside an OnboardingFragment.
            nextListener = (parentFragment as OnboardingFragment).nextListener
            skipListener = (parentFragment as OnboardingFragment).skipListener
        }
    }
}
