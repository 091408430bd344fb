/*
 * Serializable page description carried in fragment arguments: three Int values plus a page type.
 */
package com.cylario.home.onboarding.flow

import java.io.Serializable

data class OnboardingTab(val title: Int, val subtitle: Int, val description: Int, val type: OnboardingType) : Serializable {
    enum class OnboardingType {
        WELCOME,
        NOTIFICATIONS,
        LOGIN;
    }
}
