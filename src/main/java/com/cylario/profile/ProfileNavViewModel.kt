/*
 * Decides once whether the profile screen or the login screen opens, based on the first value of
 * the repository's account LiveData. That first emission also records the login source for
 * analytics, sets the tag, and clears any pending deep-link item. Afterwards the observer is
 * removed, or it is removed in onCleared if no value ever arrived.
 */
package com.cylario.profile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.cylario.core.analytics.LoginSourceScreen
import com.cylario.core.repositories.deepLinks.DeepLinkEntity
import com.cylario.core.repositories.deepLinks.DeepLinksRepository
import com.cylario.core.repositories.drawermenu.DrawerMenuRepository
import com.cylario.core.repositories.drawermenu.MenuId
import com.cylario.core.repositories.profile.ProfileRepository
import com.cylario.core.repositories.profile.models.AccountEntity
import com.galvimex.coreui.utils.SingleLiveEvent
import com.galvimex.coreui.viewmodel.BaseViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject

class ProfileNavViewModel : BaseViewModel(), KoinComponent {

    private val profileRepository: ProfileRepository by inject()
    val openPage = SingleLiveEvent<ProfilePage>()
    /**
     * This is evaluated on every read, so it reflects the repository's current item rather than a
     * snapshot.
     */
    private val deepLinkItem: DeepLinkEntity? get() = deepLinksRepository.item
    private val deepLinksRepository: DeepLinksRepository = get()
    /**
     * Stays "GO_TO_PROFILE" unless a deep-link item was pending on the first emission.
     */
    val tag = MutableLiveData<String>().apply { value = "GO_TO_PROFILE" }

    // Handles only the first account emission, then unregisters itself
    private val tokenObserver = Observer<AccountEntity?> { accountEntity ->
        // The tag is set first, as openPage reaches an observing fragment at once and it reads the tag.
        if (deepLinkItem != null) {
            analytics.trackLogin(LoginSourceScreen.ON_BOARDING)
            tag.value = "FIRST"
            // Clearing the item makes later instances take the MENU branch.
            deepLinksRepository.item = null
        } else {
            analytics.trackLogin(LoginSourceScreen.MENU)
        }
        if (accountEntity != null) {
            openPage.value = ProfilePage.PROFILE
        } else {
            openPage.value = ProfilePage.LOGIN
        }
        // Removing the observer inside the callback stops later login or logout changes from
        // opening pages again.
        removeObserver()
    }

    /**
     * observeForever can call the observer at once if the account already holds a value, so
     * everything tokenObserver uses is declared above this block.
     */
    init {
        profileRepository.account.observeForever(tokenObserver)
    }

    private val drawerRepository: DrawerMenuRepository by inject()

    private fun removeObserver() {
        profileRepository.account.removeObserver(tokenObserver)
    }

    override fun onCleared() {
        super.onCleared()
        // This covers the case where no emission arrived; removing an observer that is already
        // gone does nothing.
        profileRepository.account.removeObserver(tokenObserver)
    }

    fun openHome() {
        drawerRepository.openMenuItem(MenuId.HOME)
    }
}
