/*
 * Supplies main-thread and computation schedulers to code that takes this interface instead of
 * fixed ones.
 */
package com.galvimex.dioptra.core

import io.reactivex.Scheduler

interface SchedulerProvider {
    fun ui(): Scheduler
    fun computation(): Scheduler
}
