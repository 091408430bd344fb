/*
 * Shows the signed-in user's data and runs the reload, logout and profile-update calls.
 * accountObserver pushes each account's user into the content state, so reloaded data reaches the
 * screen through the repository's LiveData and not through the subscribe callbacks. Each Rx call
 * shows isLoaderVisible while it runs. Reload and logout errors appear as a snackbar, while update
 * errors fire showErrorDialog.
 */
package com.cylario.profile.account

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.cylario.core.repositories.drawermenu.DrawerMenuRepository
import com.cylario.core.repositories.drawermenu.MenuId
import com.cylario.core.repositories.profile.ProfileRepository
import com.cylario.core.repositories.profile.models.AccountEntity
import com.cylario.core.repositories.profile.models.ProfileUpdateEntity
import com.cylario.core.repositories.profile.models.UserEntity
import com.cylario.core.utils.ResourceProvider
import com.cylario.core.utils.UIMessenger
import com.cylario.profile.R
import com.galvimex.coreui.navigation.NavigationCommand
import com.galvimex.coreui.utils.SingleLiveEvent
import com.galvimex.coreui.viewmodel.BaseStateViewModel
import com.urbanairship.UAirship
import com.urbanairship.analytics.CustomEvent
import io.reactivex.disposables.Disposable
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject

class AccountViewModel : BaseStateViewModel<UserEntity>(), KoinComponent {

    private var logoutDisposable: Disposable? = null
    private var profileUpdateDisposable: Disposable? = null

    private val profileRepository: ProfileRepository by inject()
    private val drawerMenuRepository: DrawerMenuRepository = get()
    private val resourceProvider: ResourceProvider by inject()
    private val uiMessenger: UIMessenger by inject()

    val showErrorDialog: SingleLiveEvent<Unit> = SingleLiveEvent()

    private val drawerRepository: DrawerMenuRepository by inject()

    /**
     * A null account or a null user passes null to showContentScene.
     */
    private val accountObserver = Observer<AccountEntity?> { data ->
        baseDataState.showContentScene(data?.user)
    }

    val isLoaderVisible = MutableLiveData<Boolean>().apply { value = false }

    init {
        profileRepository.account.observeForever(accountObserver)
        // The observer is registered before firstLoad, so the data from the first load is already
        // observed when it arrives.
        firstLoad()
    }

    /**
     * The success handler is empty because the loaded user arrives through accountObserver.
     */
    override fun subscribeData(force: Boolean): Disposable {
        return profileRepository.loadUserInfo()
                .observeOnMain()
                .doOnSubscribe { isLoaderVisible.value = true }
                .doAfterTerminate { isLoaderVisible.value = false }
                .subscribe({ }, {
                    uiMessenger.showSnack(resourceProvider.getString(R.string.common_error))
                })
    }

    fun onLogoutClick() {
        analytics.trackLogout()
        // Disposing the previous subscription keeps only the latest logout request when the button
        // is tapped repeatedly.
        logoutDisposable?.dispose()
        logoutDisposable = profileRepository.logout()
                .observeOnMain()
                .doOnSubscribe {
                    CustomEvent.newBuilder("user_not_logged_in")
                            .build()
                            .track()
                    UAirship.shared().channel.editTags()
                            .addTag("user_not_logged_in").apply()
                    isLoaderVisible.value = true
                    drawerRepository.openMenuItem(MenuId.HOME)
                }
                .doAfterTerminate { isLoaderVisible.value = false }
                .subscribe({}, {
                    UAirship.shared().channel
                    uiMessenger.showSnack(resourceProvider.getString(R.string.common_error))
                })
    }

    fun updateUserInfo(profile: ProfileUpdateEntity) {
        profileUpdateDisposable = profileRepository.updateProfile(profile)
                .observeOnMain()
                .doOnSubscribe { isLoaderVisible.value = true }
                .doAfterTerminate { isLoaderVisible.value = false }
                .subscribe({}, {
                    // Update failures use a dialog event rather than the snackbar used by the
                    // other calls.
                    showErrorDialog.value = Unit
                })
    }

    fun openDrawer() {
        drawerMenuRepository.openDrawer()
    }

    fun resetPassword() {
        // Navigates with the action from the login fragment and passes no arguments.
        navigate(NavigationCommand.To(R.id.action_loginFragment_to_resetPasswordFragment, null))
    }

    override fun onCleared() {
        super.onCleared()
        profileUpdateDisposable?.dispose()
        // observeForever has no lifecycle owner, so without this removal the repository's LiveData
        // would keep a reference to this cleared ViewModel.
        profileRepository.account.removeObserver(accountObserver)
    }
}
