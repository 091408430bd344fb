package com.galvimex.kmm.gaba.base

import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext

/**
 * Sends a command's result back to the store, with the job it came from.
 */
interface ResultDispatcher<Input : Any> {
    fun dispatch(input: Input, job: Job?)

    /**
     * Dispatches with the calling coroutine's job, so results of a cancelled command are dropped.
     */
    suspend operator fun invoke(input: Input) = dispatch(input, currentCoroutineContext()[Job])
}
