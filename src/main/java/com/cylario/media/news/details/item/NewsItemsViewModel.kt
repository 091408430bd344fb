/*
 * Loads one news item by its code name from the content repository and posts it to newsDetails for
 * observers to read. Each new request disposes the previous subscription, and onCleared disposes
 * the last one when the view model is destroyed.
 */
package com.cylario.media.news.details.item

import com.cylario.core.repositories.kentico.KenticoContentRepository
import com.cylario.core.repositories.kentico.NewsEntity
import com.cylario.core.repositories.settings.SettingsRepository
import com.galvimex.coreui.utils.SingleLiveEvent
import com.galvimex.coreui.viewmodel.BaseViewModel
import io.reactivex.disposables.Disposable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class NewsItemsViewModel : BaseViewModel(), KoinComponent {

  val settingsRepository: SettingsRepository by inject()
  private val kenticoRepository: KenticoContentRepository by inject()
  val newsDetails: SingleLiveEvent<NewsEntity?> = SingleLiveEvent()

  private var newsDisposable: Disposable? = null

  fun loadNewsDetails(codeName: String) {
    // Disposing first means a slower, older request cannot overwrite the result of a newer one.
    newsDisposable?.dispose()
    newsDisposable = kenticoRepository.getNewsById(codeName)
      .observeOnMain()
      .subscribe({
        newsDetails.value = it
      }, {
        // loading errors are ignored
      })
  }

  override fun onCleared() {
    super.onCleared()
    newsDisposable?.dispose()
  }
}
