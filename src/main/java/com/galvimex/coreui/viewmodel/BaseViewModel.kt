/*
 * Gives every view model lazily injected analytics, observeOnMain helpers for each RxJava type,
 * and one subscription disposed in onCleared. Storing a new subscription, by the field or
 * setDisposable, replaces the old one without disposing it, so only the last one stored is
 * disposed.
 */
package com.galvimex.coreui.viewmodel

import androidx.lifecycle.ViewModel
import com.cylario.core.analytics.Analytics
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * A view model with the app's analytics and Koin at hand, results handed to the main thread, and one
 * subscription of its own that is disposed when it is cleared.
 */
open class BaseViewModel : ViewModel(), KoinComponent {

    /**
     * Resolved through Koin on first access, not when the view model is created.
     */
    val analytics: Analytics by inject()

    /** Also set through [setDisposable]. */
    @JvmField
    protected var disposable: Disposable? = null

    protected fun setDisposable(disposable: Disposable?) {
        this.disposable = disposable
    }

    protected fun <T> Single<T>.observeOnMain(): Single<T> = observeOn(AndroidSchedulers.mainThread())

    protected fun <T> Observable<T>.observeOnMain(): Observable<T> = observeOn(AndroidSchedulers.mainThread())

    protected fun <T> Flowable<T>.observeOnMain(): Flowable<T> = observeOn(AndroidSchedulers.mainThread())

    protected fun Completable.observeOnMain(): Completable = observeOn(AndroidSchedulers.mainThread())

    /**
     * The extension and this overload both compile to observeOnMain(Single) on the JVM; the
     * JvmName keeps them apart and gives Java callers a named form.
     */
    @JvmName("observeSingleOnMain")
    protected fun <T> observeOnMain(single: Single<T>): Single<T> = single.observeOnMain()

    @JvmName("observeObservableOnMain")
    protected fun <T> observeOnMain(observable: Observable<T>): Observable<T> = observable.observeOnMain()

    @JvmName("observeFlowableOnMain")
    protected fun <T> observeOnMain(flowable: Flowable<T>): Flowable<T> = flowable.observeOnMain()

    @JvmName("observeCompletableOnMain")
    protected fun observeOnMain(completable: Completable): Completable = completable.observeOnMain()

    override fun onCleared() {
        // A null subscription is skipped.
        disposable?.dispose()
        super.onCleared()
    }
}
