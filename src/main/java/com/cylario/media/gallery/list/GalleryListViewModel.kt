/*
 * Drives a paged list of gallery items for one optional category and tracks whether the user has
 * logged in. The pagination handler calls loadGallery with a page number, which fetches that slice
 * from the content repository and maps each item into a clickable cell. Clicks go out through
 * onClicked, login requests through openLoginLiveData, and account changes through loginSucceeded.
 */
package com.cylario.media.gallery.list

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.cylario.core.OpenWebParams
import com.cylario.core.repositories.kentico.KenticoCategoryEntity
import com.cylario.core.repositories.kentico.KenticoContentRepository
import com.cylario.core.repositories.profile.ProfileRepository
import com.cylario.core.repositories.profile.models.AccountEntity
import com.cylario.core.repositories.settings.SettingsRepository
import com.cylario.media.gallery.cell.GalleryItemCell
import com.cylario.media.gallery.models.GalleryUI
import com.cylario.media.gallery.models.GalleryUIMapper
import com.galvimex.components.adapter.recycler.data.Cell
import com.galvimex.coreui.pagination.PaginationHandler
import com.galvimex.coreui.pagination.PaginationHandlerImpl
import com.galvimex.coreui.utils.SingleLiveEvent
import com.galvimex.coreui.utils.extensions.handleError
import com.galvimex.coreui.viewmodel.BaseStateViewModel
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject

class GalleryListViewModel(
	val category: KenticoCategoryEntity?
) : BaseStateViewModel<List<Cell<*>>>(), KoinComponent {

	companion object {
		const val PAGE_SIZE = 5
	}

	private val kenticoRepository: KenticoContentRepository by inject()
	private val galleryUiMapper: GalleryUIMapper by inject()
	var settingsRepository: SettingsRepository? = get()
	val loginSucceeded = MutableLiveData<Boolean>()
	val profileRepository: ProfileRepository by inject()
	val onClicked = SingleLiveEvent<GalleryUI>()
	private val paginationHandler: PaginationHandler<Cell<*>> =
		PaginationHandlerImpl(baseDataState, { page: Int -> loadGallery(page) }, observerUI)

	// The first account emission only sets false; later non-null accounts count as a successful login
	private val tokenObserver = Observer<AccountEntity?> { token ->
		loginSucceeded.value = token != null && loginSucceeded.value != null
	}

	val openLoginLiveData = SingleLiveEvent<OpenWebParams>()

	/**
	 * Runs after every property initializer above, so paginationHandler and tokenObserver already
	 * exist; the account observer is registered forever and must be detached in onCleared.
	 */
	init {
		loadNextPage()
		profileRepository.account.observeForever(tokenObserver)
	}

	fun openLogin(state: OpenWebParams) {
		openLoginLiveData.value = state
	}

	fun loadNextPage() {
		paginationHandler.loadNextPage()
	}

	override fun reloadData(force: Boolean) {
		paginationHandler.reloadData()
	}

	/**
	 * Returns no subscription; data arrives only through paginationHandler.
	 */
	override fun subscribeData(force: Boolean): Disposable? = null

	private fun loadGallery(page: Int): Single<List<Cell<*>>> {
		// When category and its localized strings exist, requireNotNull throws if no current
		// language is set; with a null category that argument is never evaluated.
		if (page > 0) {
			analytics.trackPhotoGalleryScroll(
				category?.localizedString?.getValue(requireNotNull(settingsRepository?.currentLanguage)),
				page
			)
		}
		// Page 1 gives offset 0, and page 3 gives offset 10 with PAGE_SIZE 5.
		val offset = (page - 1) * PAGE_SIZE
		return kenticoRepository.getGalleryByCategory(category?.api, offset, PAGE_SIZE)
			.doOnError { baseDataState.handleError() }
			.map { list -> list.map { GalleryItemCell(galleryUiMapper.mapGallery(it)) { onClicked.value = it.item } } }
	}

	override fun onCleared() {
		// Detaches the observer added in init so the repository no longer calls into this view
		// model.
		profileRepository.account.removeObserver(tokenObserver)
		super.onCleared()
		paginationHandler.clear()
	}
}
