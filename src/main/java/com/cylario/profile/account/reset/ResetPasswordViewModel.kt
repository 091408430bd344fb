/*
 * Logs the user out through ProfileRepository, showing the loading scene while the call runs and
 * then the content scene with Unit; the logout's result and any error are both ignored.
 */
package com.cylario.profile.account.reset

import com.cylario.core.repositories.profile.ProfileRepository
import com.galvimex.coreui.viewmodel.BaseStateViewModel
import io.reactivex.disposables.Disposable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ResetPasswordViewModel : BaseStateViewModel<Unit>(), KoinComponent {

    private val profileRepository by inject<ProfileRepository>()

    init {
        firstLoad()
    }

    override fun subscribeData(force: Boolean): Disposable? {
        return profileRepository.logout()
            .observeOnMain()
            .doOnSubscribe { baseDataState.showLoadingScene() }
            .doAfterTerminate { baseDataState.showContentScene(Unit) }
            .subscribe({ }, { })
    }
}
