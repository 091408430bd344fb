/*
 * Binds RxJava Single and Observable streams to a BaseDataState. Subscribing shows a loading or
 * refresh scene. Each emitted value shows the content scene, or the no-data scene when it is
 * empty. An error shows the error scene only when contentData holds no non-empty value yet. Null
 * and empty collections count as empty.
 */
package com.galvimex.coreui.utils.extensions

import com.galvimex.coreui.viewmodel.BaseDataState

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable

fun <T> Single<T>.subscribeState(baseDataState: BaseDataState<T>, forceReload: Boolean = false): Disposable {
    return doOnSubscribe { baseDataState.showLoading(forceReload) }
            .subscribe(
                    { data: T -> baseDataState.handleContent(data) },
                    { baseDataState.handleError() }
            )
}

/**
 * handleContent runs on every emission, so each new value replaces the current scene.
 */
fun <T> Observable<T>.subscribeState(baseDataState: BaseDataState<T>, forceReload: Boolean = false): Disposable {
    return doOnSubscribe { baseDataState.showLoading(forceReload) }
            .subscribe(
                    { data: T -> baseDataState.handleContent(data) },
                    { baseDataState.handleError() }
            )
}

/**
 * Because subscribeState defaults forceReload to false, the refresh branch is taken unless the
 * caller asks for a full loading scene.
 */
fun <T> BaseDataState<T>.showLoading(forceReload: Boolean) {
    if (forceReload) {
        showLoadingScene()
    }
    else {
        showRefresh()
    }
}

/**
 * When data is already shown, the error is ignored and the existing content stays visible.
 */
fun <T> BaseDataState<T>.handleError() {
    if (!hasData()) {
        showErrorScene()
    }
}

fun <T> BaseDataState<T>.handleContent(data: T) {
    if (data.isEmpty()) {
        showNoDataScene()
    }
    else {
        showContentScene(data)
    }
}

fun <T> BaseDataState<T>.hasData(): Boolean {
    val value = contentData.value
    return value != null && !value.isEmpty()
}

/**
 * An empty list and null are empty. A non-empty list, or any non-null value that is not a
 * Collection, is not.
 */
private fun Any?.isEmpty() = (this as? Collection<*>)?.isEmpty() ?: (this == null)
