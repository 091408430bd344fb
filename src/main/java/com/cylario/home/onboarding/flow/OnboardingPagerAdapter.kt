/*
 * Gives each onboarding tab its own page: the tab's type picks the fragment, and the tab itself is
 * passed to it.
 */
package com.cylario.home.onboarding.flow

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.cylario.home.onboarding.details.LoginFragment
import com.cylario.home.onboarding.details.NotificationsFragment
import com.cylario.home.onboarding.details.WelcomeFragment
import com.cylario.home.onboarding.flow.OnboardingTab.OnboardingType
import com.galvimex.coreui.adapter.BaseFragmentStatePagerAdapter

/**
 * One onboarding page per tab, chosen by the tab's type.
 */
class OnboardingPagerAdapter(fm: FragmentManager) : BaseFragmentStatePagerAdapter<OnboardingTab>(fm) {

    /**
     * The `when` has no else, so a new tab type will not compile until it gets a page here.
     */
    override fun getItem(position: Int): Fragment = when (data[position].type) {
        OnboardingType.WELCOME -> WelcomeFragment.newInstance(data[position])
        OnboardingType.NOTIFICATIONS -> NotificationsFragment.newInstance(data[position])
        OnboardingType.LOGIN -> LoginFragment.newInstance(data[position])
    }
}
