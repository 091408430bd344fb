/*
 * Holds the card screen's state by mirroring the parent AccountViewModel's user data. An observer
 * registered at construction copies each UserEntity into userInfo and the content scene, and it is
 * removed in onCleared. Adding and removing a card both go through ProfileRepository.updateCard
 * and report through one-shot events: a non-empty returned string becomes errorMessage, a failure
 * sets toastMessage, and a successful add sets cardAdded. buyCard builds a shop URL and navigates
 * to a web view, or opens the configured tickets page in a custom tab on error.
 */
package com.cylario.profile.account.rossonero

import androidx.lifecycle.Observer
import com.cylario.core.repositories.config.ConfigProvider
import com.cylario.core.repositories.profile.ProfileRepository
import com.cylario.core.repositories.profile.models.ShopType
import com.cylario.core.repositories.profile.models.UserEntity
import com.cylario.core.repositories.settings.SettingsRepository
import com.cylario.core.utils.WebUtils
import com.cylario.profile.R
import com.cylario.profile.account.AccountViewModel
import com.galvimex.coreui.fragments.WebViewFragmentArgs
import com.galvimex.coreui.navigation.NavigationCommand
import com.galvimex.coreui.utils.SingleLiveEvent
import com.galvimex.coreui.viewmodel.BaseStateViewModel
import io.reactivex.disposables.Disposable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class RossoneroViewModel(private val accountViewModel: AccountViewModel) :
    BaseStateViewModel<UserEntity>(), KoinComponent {

    private val configProvider by inject<ConfigProvider>()
    private val settingsRepository by inject<SettingsRepository>()
    private val webUtils: WebUtils by inject()

    /**
     * Stays null until AccountViewModel first emits; the fragment reads it for rendering and for
     * the add-card dialog.
     */
    var userInfo: UserEntity? = null

    /**
     * Holds only buyCard's request, so a repeated tap can cancel the previous one and onCleared
     * can stop it.
     */
    private var webDisposable: Disposable? = null
    private val config get() = configProvider.getConfig()

    private val profileObserver = Observer<UserEntity> {
        userInfo = it
        baseDataState.showContentScene(it)
    }

    val toastMessage = SingleLiveEvent<Boolean>()
    val errorMessage = SingleLiveEvent<String>()
    val cardAdded = SingleLiveEvent<Boolean>()
    private val profileRepository by inject<ProfileRepository>()

    init {
        // Stays loading until the parent delivers a user. observeForever needs no lifecycle owner,
        // so the observer must be removed by hand.
        baseDataState.showLoadingScene()
        accountViewModel.baseDataState.contentData.observeForever(profileObserver)
    }

    fun addCard(cardId: String?, birthdate: String?) {
        profileRepository.updateCard(cardId, birthdate)
            .observeOnMain()
            .subscribe({
                // A null or empty string means success; any other text is an error message to
                // show.
                if (it.isNullOrEmpty().not()) {
                    errorMessage.value = it
                } else {
                    cardAdded.value = true
                }
            }, {
                toastMessage.value = true
            })
    }

    fun removeCard() {
        // Null id and birthdate clear the card; success emits no event here.
        profileRepository.updateCard(null, null)
            .observeOnMain()
            .subscribe({
                if (it.isNullOrEmpty().not()) {
                    errorMessage.value = it
                }
            }, {
                toastMessage.value = true
            })
    }

    fun buyCard() {
        // Cancels any earlier URL request so only the latest one can navigate.
        webDisposable?.dispose()
        webDisposable = profileRepository.buildShopsUrl(ShopType.CARD)
            .observeOnMain()
            .subscribe(::openUrl) {
                // On error, falls back to the tickets URL for the current language.
                webUtils.openCustomTab(config.getTickets(settingsRepository.getCurrentLanguage()))
            }
    }

    private fun openUrl(url: String) {
        navigate(
            NavigationCommand.To(
                R.id.action_loginFragment_to_webview_graph,
                WebViewFragmentArgs(url).toBundle()
            )
        )
    }

    /**
     * Data arrives through profileObserver, so there is no subscription of its own.
     */
    override fun subscribeData(force: Boolean): Disposable? = null

    override fun onCleared() {
        // Without this the parent's LiveData would keep referencing this ViewModel after it is
        // cleared.
        accountViewModel.baseDataState.contentData.removeObserver(profileObserver)
        webDisposable?.dispose()
        super.onCleared()
    }
}
