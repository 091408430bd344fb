/*
 * Shows the first onboarding page. The navigation bar marks only the first step, and its next and
 * skip buttons call the listeners held by the parent OnboardingFragment.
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

class WelcomeFragment : BaseFragment() {

    companion object {
        private const val EXTRA_ITEM = "item"

        /**
         * The tab is kept in the arguments under EXTRA_ITEM, so it is restored along with them
         * when the fragment is recreated.
         */
        fun newInstance(item: OnboardingTab) = WelcomeFragment().withArguments {
            putSerializable(EXTRA_ITEM, item)
        }
    }

    override fun getLayoutId() = R.layout.onboarding_welcome_fragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<OnboardingNavigationView>(R.id.navigation).apply {
            // Position 0 also shows the welcome title on the first indicator.
            position = 0
            nextListener = (parentFragment as OnboardingFragment).nextListener
            skipListener = (parentFragment as OnboardingFragment).skipListener
        }
    }
}
