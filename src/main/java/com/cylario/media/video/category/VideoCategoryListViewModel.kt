/*
 * Drives a paged list of video cells for one category. The first page is requested when the view
 * model is built. Later pages come through loadNextPage, and reloads are handed to the pagination
 * handler. Each page is fetched from the content repository by offset, mapped to UI models and
 * then to cells whose clicks are posted to onClicked. The handler is cleared before the base view
 * model does its own cleanup.
 */
package com.cylario.media.video.category

import com.cylario.core.repositories.kentico.KenticoCategoryEntity
import com.cylario.core.repositories.kentico.KenticoContentRepository
import com.cylario.media.video.category.models.VideoUIMapper
import com.galvimex.components.adapter.recycler.data.Cell
import com.galvimex.components.adapter.recycler.holder.ClickItem
import com.galvimex.coreui.pagination.PaginationHandler
import com.galvimex.coreui.pagination.PaginationHandlerImpl
import com.galvimex.coreui.utils.SingleLiveEvent
import com.galvimex.coreui.viewmodel.BaseStateViewModel
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class VideoCategoryListViewModel(private val category: KenticoCategoryEntity) : BaseStateViewModel<List<Cell<*>>>(),
    KoinComponent {
    private val kenticoRepository: KenticoContentRepository by inject()
    private val videoUiMapper: VideoUIMapper by inject()

    /**
     * Each cell's click listener sets this event's value, so the view gets the clicked item
     * through it.
     */
    val onClicked = SingleLiveEvent<ClickItem<*>>()
    /**
     * The handler writes pages into baseDataState and calls loadVideos with the page index
     * whenever a page is needed.
     */
    private val paginationHandler: PaginationHandler<Cell<*>> =
        PaginationHandlerImpl(baseDataState, { page -> loadVideos(page) }, observerUI)

    init {
        // This runs after the property initializers above, so paginationHandler is already built
        // when the first page is requested.
        paginationHandler.loadNextPage()
    }

    fun loadNextPage() {
        paginationHandler.loadNextPage()
    }

    override fun reloadData(force: Boolean) {
        // The force flag is ignored; every reload goes through the handler.
        paginationHandler.reloadData()
    }

    // Pages are 1-based; the offset is computed from the page index.
    private fun loadVideos(page: Int): Single<List<Cell<*>>> =
        kenticoRepository.getVideosByCategory(category.api, (page - 1) * PAGE_LIMIT, PAGE_LIMIT)
            .observeOnMain()
            .map { videoUiMapper.mapVideos(it) }
            .map { videoUiMapper.mapToCells(it) { clickItem -> onClicked.value = clickItem } }

    override fun onCleared() {
        paginationHandler.clear()
        super.onCleared()
    }

    override fun subscribeData(force: Boolean): Disposable? {
        // No subscription is made here; list data arrives only through the pagination handler.
        return null
    }

    companion object {
        /**
         * Page 3, for example, requests offset (3 - 1) * 20 = 40 with a limit of 20.
         */
        const val PAGE_LIMIT = 20
    }
}
