/*
 * Runs the news screen: on construction it shows a loading state, starts watching the profile
 * account for logins, begins the first load and, if a stored deep link has a non-empty id, fetches
 * that article into deepLinkNews. The data load takes the top news (or the latest news, or
 * nothing) and then requests news in that item's category. When that succeeds, it publishes the
 * main item, the configured category tabs, the category list and the main item's index in that
 * list. The account observer is added with observeForever in init and removed in onCleared.
 */
package com.cylario.media.news.flow

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.cylario.core.OpenWebParams
import com.cylario.core.repositories.config.ConfigProvider
import com.cylario.core.repositories.deepLinks.DeepLinkEntity
import com.cylario.core.repositories.deepLinks.DeepLinksRepository
import com.cylario.core.repositories.drawermenu.DrawerMenuRepository
import com.cylario.core.repositories.kentico.KenticoCategoryEntity
import com.cylario.core.repositories.kentico.KenticoContentRepository
import com.cylario.core.repositories.kentico.NewsEntity
import com.cylario.core.repositories.profile.ProfileRepository
import com.cylario.core.repositories.profile.models.AccountEntity
import com.cylario.core.repositories.settings.SettingsRepository
import com.cylario.core.utils.Optional
import com.galvimex.coreui.utils.SingleLiveEvent
import com.galvimex.coreui.utils.extensions.handleContent
import com.galvimex.coreui.utils.extensions.handleError
import com.galvimex.coreui.viewmodel.BaseStateViewModel
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject

class NewsViewModel : BaseStateViewModel<NewsEntity>(), KoinComponent {

    private val kenticoRepository: KenticoContentRepository by inject()
    private val drawerMenuRepository: DrawerMenuRepository by inject()

    val tabs = MutableLiveData<List<KenticoCategoryEntity>>()
    val mainCategoryNews = MutableLiveData<List<NewsEntity>>()
    val mainNews = MutableLiveData<NewsEntity>()
    val deepLinkNews = MutableLiveData<NewsEntity>()
    /**
     * Index of the main news inside mainCategoryNews, or -1 when it is not there.
     */
    val mainCategoryPosition = MutableLiveData<Int>()
    val openTab = SingleLiveEvent<Int>()

    private val configProvider: ConfigProvider by inject()
    val settingsRepository: SettingsRepository by inject()

    /**
     * Resolved eagerly with get() as a property initializer, so it is ready before the init block
     * below reads it.
     */
    private val deepLinksRepository: DeepLinksRepository = get()
    private fun getDeepLinkItem(): DeepLinkEntity? {
        return deepLinksRepository.getItem()
    }

    val loginSucceeded = MutableLiveData<Boolean>()
    val profileRepository: ProfileRepository by inject()
    val openLoginLiveData = SingleLiveEvent<OpenWebParams>()

    // Only reports success once a previous value exists, so the initial account emission is not treated as a login
    private val tokenObserver = Observer<AccountEntity?> { entity ->
        loginSucceeded.value = (entity != null) && (loginSucceeded.value != null)
    }

    /**
     * Order matters: the loading scene is shown first, then the account observer is attached, then
     * loading starts.
     */
    init {
        baseDataState.showLoadingScene()
        profileRepository.account.observeForever(tokenObserver)
        firstLoad()
        // requireNotNull below cannot fail here, because a non-empty id is only possible when the
        // item itself is non-null.
        if (!getDeepLinkItem()?.id.isNullOrEmpty()) {
            loadDeepContent(requireNotNull(getDeepLinkItem()))
            deepLinksRepository.setItem(null)
        }
    }

    fun openLogin(state: OpenWebParams) {
        openLoginLiveData.value = state
    }

    private fun loadDeepContent(item: DeepLinkEntity) {
        val id = item.id
        // The stored link is cleared before the request, so a later NewsViewModel will not open
        // the same article again.
        deepLinksRepository.setItem(null)
        setDisposable(
            observeOnMain(kenticoRepository.getNewsById(id, item.language))
                .subscribe({
                    deepLinkNews.value = it
                }, {
                    baseDataState.handleError()
                })
        )
    }

    // Top news first; on failure falls back to the latest news entry, or empty if that fails too
    private fun loadTopNews(): Single<Optional<NewsEntity>> {
        // A Single is cold, so this request is only subscribed when getTopNews fails.
        val latestRequest = kenticoRepository.getNews()
            .map { Optional.of(it.firstOrNull()) }
            .onErrorResumeNext { Single.just(Optional.empty<NewsEntity>()) }
        return kenticoRepository.getTopNews()
            .map { Optional.of(it) }
            .onErrorResumeNext { latestRequest }
    }

    override fun subscribeData(force: Boolean): Disposable {
        // The success handler receives only the category list, so the top news and the tabs are
        // carried out of flatMap in this captured variable.
        var result: Pair<NewsEntity?, List<KenticoCategoryEntity>?> = Pair(null, null)
        return observeOnMain(
            loadTopNews()
        ).flatMap {
            val categories = configProvider.getConfig().newsCategories
            mainNews.value = it.get()
            result = Pair(it.get(), categories)
            // With no top news this requests the empty category id, with the arguments 0 and 10.
            kenticoRepository.getNewsByCategory(
                it.get()?.categoryId ?: "",
                0,
                10
            )
        }.let {
            observeOnMain(it)
        }.doOnSubscribe {
            // Runs on every subscription, so forced reloads also show the loading scene.
            baseDataState.showLoadingScene()
        }.subscribe(
            {
                baseDataState.handleContent(result.first)
                tabs.value = result.second
                mainCategoryNews.value = it
                // Must come after mainCategoryNews is set, because findPositionOfMainNews reads
                // that list.
                mainCategoryPosition.value = findPositionOfMainNews()
            },
            { baseDataState.handleError() }
        )
    }

    /**
     * Matches by title and returns the first hit; for example, titles A, B, C with main title B
     * give 1. A null list or no match gives -1.
     */
    private fun findPositionOfMainNews(): Int {
        mainCategoryNews.value?.forEachIndexed { index, item ->
            if (item.title == baseDataState.getContentData().value?.title) {
                return index
            }
        }
        return -1
    }

    fun openDrawer() {
        drawerMenuRepository.openDrawer()
    }

    override fun onCleared() {
        // Without this, account would keep a reference to this cleared view model through the
        // forever observer.
        profileRepository.account.removeObserver(tokenObserver)
        super.onCleared()
    }
}
