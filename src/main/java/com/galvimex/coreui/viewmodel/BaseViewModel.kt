package com.galvimex.coreui.viewmodel

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.Disposable

/**
 * A view model whose one running subscription is disposed when it is cleared.
 */
open class BaseViewModel : ViewModel() {

    protected var disposable: Disposable? = null

    override fun onCleared() {
        disposable?.dispose()
        super.onCleared()
    }
}
