/*
 * Loads one news item by codename when the view model is created. It publishes the item as a
 * one-shot event and as the content scene of its base state, or shows an error scene if loading
 * fails. For the view model's whole life it watches the profile account, and it turns login and
 * next-news requests into one-shot events.
 */
package com.cylario.media.news.details

import androidx.lifecycle.Observer
import com.cylario.core.OpenWebParams
import com.cylario.core.repositories.kentico.KenticoContentRepository
import com.cylario.core.repositories.kentico.NewsEntity
import com.cylario.core.repositories.profile.ProfileRepository
import com.cylario.core.repositories.profile.models.AccountEntity
import com.cylario.core.repositories.settings.SettingsRepository
import com.galvimex.coreui.utils.SingleLiveEvent
import com.galvimex.coreui.utils.extensions.handleError
import com.galvimex.coreui.viewmodel.BaseStateViewModel
import io.reactivex.disposables.Disposable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class NewsDetailsViewModel(val codename: String?) : BaseStateViewModel<NewsEntity>(), KoinComponent {

    val nextNewsEvent = SingleLiveEvent<Boolean>()

    private val kenticoRepository: KenticoContentRepository by inject()

    val newsDetails = SingleLiveEvent<NewsEntity>()

    val profileRepository: ProfileRepository by inject()

    val loginSucceeded = SingleLiveEvent<Boolean>()

    val settingsRepository: SettingsRepository by inject()

    val openLoginLiveData = SingleLiveEvent<OpenWebParams>()

    /**
     * The result is true only when an account is present and loginSucceeded already holds a value.
     * For example, the first account emission sets false, and a later one sets true.
     */
    private val tokenObserver = Observer<AccountEntity?> { token ->
        loginSucceeded.value = token != null && loginSucceeded.value != null
    }

    init {
        // With a null codename nothing loads and the scene state stays as it is.
        codename?.let {
            baseDataState.showLoadingScene()
            loadNews()
        }
        // observeForever has no lifecycle owner, so onCleared must remove this observer.
        profileRepository.account.observeForever(tokenObserver)
    }

    fun openLogin(openWebParams: OpenWebParams) {
        openLoginLiveData.value = openWebParams
    }

    private fun loadNews() {
        // Only init calls this, after its null check, so the non-null assertion on codename holds.
        setDisposable(
            kenticoRepository.getNewsById(codename!!)
                .observeOnMain()
                .subscribe(
                    {
                        newsDetails.value = it
                        baseDataState.showContentScene(it)
                    },
                    { baseDataState.handleError() }
                )
        )
    }

    override fun subscribeData(force: Boolean): Disposable? {
        // Loading happens only once, from init, so this starts nothing.
        return null
    }

    override fun onCleared() {
        profileRepository.account.removeObserver(tokenObserver)
        super.onCleared()
    }

    fun nextNewsClicked() {
        nextNewsEvent.value = true
    }
}
