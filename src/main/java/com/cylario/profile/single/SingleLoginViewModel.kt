/*
 * Exposes whether a user is signed in, true whenever the profile repository's account is non-null.
 * It records one login analytics event with source OTHER each time the view model is created.
 */
package com.cylario.profile.single

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.cylario.core.analytics.LoginSourceScreen
import com.cylario.core.repositories.profile.ProfileRepository
import com.galvimex.coreui.viewmodel.BaseViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SingleLoginViewModel : BaseViewModel(), KoinComponent {

    private val profileRepository by inject<ProfileRepository>()

    val isLoggedIn: LiveData<Boolean> = profileRepository.account.map { it != null }

    init {
        analytics.trackLogin(LoginSourceScreen.OTHER)
    }
}
