/*
 * Wraps a PublishSubject and forwards every subject method to it, but filters onNext against the
 * last value passed on, so subscribers see each run of equal values once.
 */
package com.galvimex.dioptra.core.composite

import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/**
 * A [PublishSubject] that drops a value equal to the one before it.
 */
class DistinctUntilChangedPublishSubject<T : Any> private constructor() : Subject<T>() {

    private val subject = PublishSubject.create<T>()
    /**
     * hasLast marks whether any value has passed, so the first value always goes through; e.g. A,
     * A, B, A emits A, B, A.
     */
    private var hasLast = false
    private var last: T? = null

    override fun onNext(t: T) {
        // Compares with equals, not identity.
        if (hasLast && last == t) return
        hasLast = true
        last = t
        subject.onNext(t)
    }

    override fun onSubscribe(d: Disposable) = subject.onSubscribe(d)
    override fun onError(e: Throwable) = subject.onError(e)
    override fun onComplete() = subject.onComplete()
    override fun subscribeActual(observer: Observer<in T>) = subject.subscribe(observer)
    override fun hasObservers() = subject.hasObservers()
    override fun hasThrowable() = subject.hasThrowable()
    override fun hasComplete() = subject.hasComplete()
    override fun getThrowable() = subject.throwable

    companion object {
        fun <T : Any> create() = DistinctUntilChangedPublishSubject<T>()
    }
}
