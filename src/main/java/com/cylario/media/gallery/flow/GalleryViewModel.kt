/*
 * Backs the gallery screen. On creation it shows the loading scene and runs the first load. If a
 * deep link is pending, it fetches that gallery and publishes it through openDialog. The category
 * list comes from the config's galleryCategories. An account observer, registered in init and
 * removed in onCleared, turns account changes into loginSucceeded events.
 */
package com.cylario.media.gallery.flow

import androidx.lifecycle.Observer
import com.cylario.core.OpenWebParams
import com.cylario.core.repositories.config.ConfigProvider
import com.cylario.core.repositories.deepLinks.DeepLinkEntity
import com.cylario.core.repositories.deepLinks.DeepLinksRepository
import com.cylario.core.repositories.drawermenu.DrawerMenuRepository
import com.cylario.core.repositories.kentico.KenticoCategoryEntity
import com.cylario.core.repositories.kentico.KenticoContentRepository
import com.cylario.core.repositories.kentico.MediaEntity
import com.cylario.core.repositories.profile.ProfileRepository
import com.cylario.core.repositories.profile.models.AccountEntity
import com.galvimex.coreui.utils.SingleLiveEvent
import com.galvimex.coreui.utils.extensions.handleError
import com.galvimex.coreui.viewmodel.BaseStateViewModel
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject

class GalleryViewModel : BaseStateViewModel<List<KenticoCategoryEntity>>(), KoinComponent {
    val profileRepository: ProfileRepository by inject()

    private val drawerMenuRepository: DrawerMenuRepository by inject()
    private val kenticoRepository: KenticoContentRepository by inject()
    private val configProvider: ConfigProvider by inject()
    val openTab = SingleLiveEvent<Int>()
    val openDialog = SingleLiveEvent<MediaEntity>()
    /**
     * Declared above init, as tokenObserver is, because properties initialize in declaration order
     * and init uses both.
     */
    private val deepLinksRepository: DeepLinksRepository = get()
    val loginSucceeded = SingleLiveEvent<Boolean>()
    val openLoginLiveData = SingleLiveEvent<OpenWebParams>()

    // Reports a login only once the event has already been set at least once
    private val tokenObserver = Observer<AccountEntity?> {
        // The first delivery stores false, since the event is still null. After that, a non-null
        // account gives true and a null account gives false.
        loginSucceeded.value = it != null && loginSucceeded.value != null
    }

    init {
        baseDataState.showLoadingScene()
        profileRepository.account.observeForever(tokenObserver)
        firstLoad()
        // loadDetails reads the link's id and language before setItem(null) clears it in the
        // repository, so the order of these two calls matters.
        if (deepLinkItem != null) {
            loadDetails()
            deepLinksRepository.setItem(null)
        }
    }

    fun openLogin(state: OpenWebParams) {
        openLoginLiveData.value = state
    }

    private val deepLinkItem: DeepLinkEntity?
        get() = deepLinksRepository.getItem()

    private fun loadDetails() {
        // Reached only after the null check in init, while the item is still set.
        val id = deepLinkItem?.id!!
        setDisposable(
            kenticoRepository.getGalleryById(id, deepLinkItem?.language)
                .observeOnMain()
                .subscribe({
                    openDialog.value = it
                }, {
                    // errors are ignored
                })
        )
    }

    fun openDrawer() {
        drawerMenuRepository.openDrawer()
    }

    override fun onCleared() {
        profileRepository.account.removeObserver(tokenObserver)
        super.onCleared()
    }

    override fun subscribeData(force: Boolean): Disposable =
        Single.just(configProvider.getConfig().galleryCategories)
            .observeOnMain()
            .subscribe({
                // The config list is copied into a new ArrayList before being handed to the
                // content scene.
                baseDataState.showContentScene(ArrayList<KenticoCategoryEntity>().apply {
                    addAll(it!!)
                })
            }, {
                baseDataState.handleError()
            })
}
