/*
 * Turns the login flow's redirect into a token login through ProfileRepository and exposes
 * LiveData for the fragment. handleRedirect recognises the repository's redirect URL and extracts
 * the tokens, and loadToken sends them to the repository. On success the user's tag is updated and
 * the view opens home or closes the drawer; on failure showRetryDialog fires. logout ends the
 * session, marks the user as not logged in and fires reloadWebView. loadToken and logout share one
 * disposable, so starting either one cancels the other's pending call.
 */
package com.cylario.profile.login

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.cylario.core.LoginParams
import com.cylario.core.repositories.drawermenu.DrawerMenuRepository
import com.cylario.core.repositories.drawermenu.MenuId
import com.cylario.core.repositories.profile.ProfileRepository
import com.cylario.core.repositories.profile.models.TokenEntity
import com.galvimex.coreui.utils.SingleLiveEvent
import com.galvimex.coreui.viewmodel.BaseViewModel
import com.urbanairship.UAirship
import com.urbanairship.analytics.CustomEvent
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LoginWebViewModel(private val tag: String?) : BaseViewModel(), KoinComponent {
    private val profileRepository by inject<ProfileRepository>()
    private val drawerRepository by inject<DrawerMenuRepository>()

    /**
     * The registration URL is used only when isRegistration is true, and state is then known to be
     * non-null. Null params fall back to the login URL with a null state.
     */
    fun getLoginUrl(state: LoginParams?) =
            if (state?.isRegistration == true) profileRepository.getRegistrationUrl(state.state)
            else profileRepository.getLoginUrl(state?.state)

    /**
     * Starts as false so the progress bar stays hidden until a request subscribes.
     */
    val isLoaderVisible = MutableLiveData<Boolean>().apply { value = false }
    val showRetryDialog = SingleLiveEvent<Unit>()
    val reloadWebView = SingleLiveEvent<Unit>()

    fun openDrawer() {
        drawerRepository.openDrawer()
    }

    fun openHome() {
        drawerRepository.openMenuItem(MenuId.HOME)
    }

    private fun loadToken(token: TokenEntity) {
        // Disposing first keeps only the newest request alive, so a stale result cannot update the
        // loader or navigation.
        disposable?.dispose()
        disposable =
                observeOnMain(profileRepository.login(token))
                        .doOnSubscribe { isLoaderVisible.value = true }
                        .doAfterTerminate { isLoaderVisible.value = false }
                        .subscribe({
                            UAirship.shared().channel.editTags().removeTag("user_not_logged_in").apply()
                            if ("login" == tag)
                                drawerRepository.openMenuItem(MenuId.HOME)
                            else drawerRepository.closeDrawer()
                        }, { showRetryDialog.value = Unit })
    }

    fun handleRedirect(url: String): Boolean =
            if (url.startsWith(profileRepository.getRedirectUrl())) {
                // Tokens come in the URL fragment; turn it into a query so it can be parsed
                val authUri = Uri.parse(url.replace("#", "?"))
                // A missing parameter becomes an empty string, and that token is still passed to
                // login.
                val accessToken = authUri.getQueryParameter("access_token").orEmpty()
                val refreshToken = authUri.getQueryParameter("refresh_token").orEmpty()

                loadToken(TokenEntity(accessToken, refreshToken))
                true
            } else false

    fun logout() {
        disposable?.dispose()
        disposable =
                observeOnMain(profileRepository.logout())
                        .onErrorComplete()
                        .doOnSubscribe { isLoaderVisible.value = true }
                        .doAfterTerminate { isLoaderVisible.value = false }
                        .subscribe({
                            UAirship.shared().channel.editTags().addTag("user_not_logged_in").apply()
                            CustomEvent.newBuilder("user_not_logged_in").build().track()
                            reloadWebView.value = Unit
                        }, {})
    }
}
