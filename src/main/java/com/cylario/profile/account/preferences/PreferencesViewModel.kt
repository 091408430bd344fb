/*
 * Loads the privacy policy for the current language into this model's base state, and turns taps
 * on consent checkboxes and policy links into profile updates or URLs to open. A checkbox change
 * builds a ProfileUpdateEntity with only the matching consent flag set, plus the user's contactId,
 * and passes it to the shared AccountViewModel, whose user data this model also exposes. A link
 * tap reads the loaded policy and publishes a URL on customTabsLiveData as a one-off event.
 */
package com.cylario.profile.account.preferences

import android.net.Uri
import androidx.lifecycle.LiveData
import com.cylario.core.repositories.config.ConfigEntity
import com.cylario.core.repositories.config.ConfigProvider
import com.cylario.core.repositories.profile.ProfileRepository
import com.cylario.core.repositories.profile.models.PrivacyPolicyEntity
import com.cylario.core.repositories.profile.models.ProfileUpdateEntity
import com.cylario.core.repositories.profile.models.UserEntity
import com.cylario.core.repositories.settings.SettingsRepository
import com.cylario.profile.R
import com.cylario.profile.account.AccountViewModel
import com.galvimex.coreui.utils.SingleLiveEvent
import com.galvimex.coreui.utils.extensions.subscribeState
import com.galvimex.coreui.viewmodel.BaseStateViewModel
import io.reactivex.disposables.Disposable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PreferencesViewModel(
    private val accountViewModel: AccountViewModel
) : BaseStateViewModel<PrivacyPolicyEntity>(), KoinComponent {

    /**
     * Reads the parent AccountViewModel's user content, so the consent state shown here follows
     * that model.
     */
    val user = accountViewModel.baseDataState.contentData as LiveData<UserEntity?>
    private val settingsRepository: SettingsRepository by inject()
    private val profileRepository: ProfileRepository by inject()
    private val configProvider: ConfigProvider by inject()

    private val config: ConfigEntity
        get() = configProvider.config

    val customTabsLiveData: SingleLiveEvent<String>

    init {
        firstLoad()
        customTabsLiveData = SingleLiveEvent()
    }

    fun onTermsClick(
        checkViewId: Int,
        checked: Boolean
    ) {
        val userData = user.value
        // Each known checkbox id sets one consent flag and leaves the others at their defaults; an
        // unknown id gives null and sends no update.
        val updateInfo = when (checkViewId) {
            R.id.commonTerms -> ProfileUpdateEntity(
                commonTermsOriginal = checked,
                id = userData?.contactId ?: ""
            )
            R.id.directMarketing -> ProfileUpdateEntity(
                directTermsOriginal = checked,
                id = userData?.contactId ?: ""
            )
            R.id.profiledMarketing -> ProfileUpdateEntity(
                profiledTermsOriginal = checked,
                id = userData?.contactId ?: ""
            )
            R.id.personalDetails -> ProfileUpdateEntity(
                personalDetailsTermsOriginal = checked,
                id = userData?.contactId ?: ""
            )
            else -> null
        }
        if (updateInfo != null) {
            accountViewModel.updateUserInfo(updateInfo)
        }
    }

    fun onPrivacyPolicyClick() {
        // Does nothing if the policy is not loaded yet or has no link.
        val url = baseDataState.contentData.value?.readPrivacyPolicyLink ?: return
        val uri = try {
            Uri.parse(url).buildUpon()
                .appendQueryParameter("type", "mobile")
                .build()
                .toString()
        } catch (e: Exception) {
            return
        }
        customTabsLiveData.value = uri
    }

    fun onPersonalDetailsPolicyClick() {
        // Unlike the privacy policy link, this one is published unchanged.
        baseDataState.contentData.value?.shareFoundationMilanLink?.let {
            openUrl(it)
        }
    }

    private fun openUrl(url: String) {
        customTabsLiveData.value = url
    }

    /**
     * Reads currentLanguage each time it subscribes, delivers the policy on the main thread into
     * baseDataState, and passes forceUpdate through.
     */
    override fun subscribeData(forceUpdate: Boolean): Disposable =
        profileRepository
            .getPrivacyPolicy(settingsRepository.currentLanguage)
            .observeOnMain()
            .map { it }
            .subscribeState(baseDataState, forceUpdate)
}
