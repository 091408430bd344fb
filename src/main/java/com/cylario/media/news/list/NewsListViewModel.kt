/*
 * Pages one category's news into list cells through a pagination handler that calls loadNews with
 * a page number starting at 1. Construction loads the first page at once and starts observing the
 * profile account, and onCleared removes that observer before clearing the handler. loadNews turns
 * repository news into clickable cells and leaves out whatever the parent NewsViewModel already
 * shows as header or main news. Clicks, login results and login requests go out through
 * single-shot live events.
 */
package com.cylario.media.news.list

import androidx.lifecycle.Observer
import com.cylario.core.OpenWebParams
import com.cylario.core.repositories.kentico.KenticoCategoryEntity
import com.cylario.core.repositories.kentico.KenticoContentRepository
import com.cylario.core.repositories.profile.ProfileRepository
import com.cylario.core.repositories.profile.models.AccountEntity
import com.cylario.core.repositories.settings.SettingsRepository
import com.cylario.media.news.cells.NewsItemCell
import com.cylario.media.news.flow.NewsViewModel
import com.cylario.media.news.models.NewsUI
import com.cylario.media.news.models.NewsUIMapper
import com.galvimex.components.adapter.recycler.data.Cell
import com.galvimex.components.adapter.recycler.holder.ClickItem
import com.galvimex.coreui.pagination.PaginationHandler
import com.galvimex.coreui.pagination.PaginationHandlerImpl
import com.galvimex.coreui.utils.SingleLiveEvent
import com.galvimex.coreui.viewmodel.BaseStateViewModel
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject

class NewsListViewModel(
    val category: KenticoCategoryEntity?,
    internal val newsViewModel: NewsViewModel
) : BaseStateViewModel<List<Cell<*>>>(), KoinComponent {

    companion object {
        const val PAGE_SIZE = 10
    }

    private val kenticoRepository: KenticoContentRepository by inject()
    internal val newsUiMapper: NewsUIMapper by inject()
    var settingsRepository: SettingsRepository? = get()

    /**
     * The handler gets loadNews as its page loader and writes results into baseDataState. Kotlin
     * runs initializers in declaration order, so this and tokenObserver must stay above the init
     * block that uses them.
     */
    private val paginationHandler: PaginationHandler<Cell<*>> =
        PaginationHandlerImpl(baseDataState, { page: Int -> loadNews(page) }, observerUI)

    val loginSucceeded = SingleLiveEvent<Boolean>()
    val profileRepository by inject<ProfileRepository>()
    val onClicked = SingleLiveEvent<ClickItem<NewsUI>>()

    fun openLogin(state: OpenWebParams) {
        openLoginLiveData.value = state
    }

    val openLoginLiveData = SingleLiveEvent<OpenWebParams>()

    fun loadNextPage() {
        paginationHandler.loadNextPage()
    }

    /**
     * Ignores force and restarts paging through the handler.
     */
    override fun reloadData(force: Boolean) {
        paginationHandler.reloadData()
    }

    /**
     * Nothing is subscribed here; list data comes through the pagination handler's loader.
     */
    override fun subscribeData(force: Boolean): Disposable? {
        return null
    }

    internal fun loadNews(page: Int): Single<List<Cell<*>>> {
        if (page > 1) {
            // Throws if the settings repository or its current language is null. This only runs
            // when page > 1.
            val categoryName = category?.localizedString?.getValue(requireNotNull(settingsRepository?.currentLanguage))
            analytics.trackNewsScroll(categoryName, page)
        }

        // Pages start at 1, so page 1 skips 0 items and page 3 skips 20.
        val skip = (page - 1) * PAGE_SIZE

        return kenticoRepository
            .getNewsByCategory(category?.api, skip, PAGE_SIZE)
            .map { news ->
                // On the first page, drop the article already shown as the header and the main news
                val mainNews = newsViewModel.baseDataState.contentData.value
                (if (skip == 0 && news.isNotEmpty() && mainNews?.title == news.firstOrNull()?.title) {
                    // Drops index 0, so a full first page of 10 gives at most 9 cells.
                    news.subList(1, news.size)
                } else {
                    // The id filter runs on every page, not just the first. Each remaining item
                    // becomes a cell whose click posts its NewsUI to onClicked.
                    news
                }).filter { it.id != newsViewModel.mainNews.value?.id }.map { NewsItemCell(newsUiMapper.mapNews(it)) { onClicked.value = it } }
            }
    }

    /**
     * The first emission finds loginSucceeded still null and sets it to false. Later emissions
     * with a non-null account set it to true.
     */
    private val tokenObserver = Observer<AccountEntity?> {
        loginSucceeded.value = it != null && loginSucceeded.value != null
    }


    /**
     * The observer was registered with observeForever in init and has no lifecycle owner, so it
     * must be removed here by hand.
     */
    override fun onCleared() {
        profileRepository.account.removeObserver(tokenObserver)
        super.onCleared()
        paginationHandler.clear()
    }

    init {
        loadNextPage()
        profileRepository.account.observeForever(tokenObserver)
    }

}
