/*
 * SchedulerProvider backed by Android's main thread for ui and RxJava's computation pool for
 * computation.
 */
package com.galvimex.dioptra.core

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class DefaultSchedulerProvider : SchedulerProvider {
    override fun ui() = AndroidSchedulers.mainThread()
    override fun computation() = Schedulers.computation()
}
