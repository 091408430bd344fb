package com.galvimex.kmm.gaba.store

import com.galvimex.kmm.gaba.base.GabaCmd
import com.galvimex.kmm.gaba.base.ResultDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

interface GabaCommandExecutor<Input : Any> {
    fun wasCancelled(job: Job): Boolean
    fun execute(scope: CoroutineScope, cmd: GabaCmd<Input>, dispatcher: ResultDispatcher<Input>)
}

/**
 * Runs each command at once. A command with a key cancels the job of the previous command with
 * that key, so only the latest one delivers results.
 */
class SimpleExecutor<Input : Any> : GabaCommandExecutor<Input> {
    private val jobs = mutableMapOf<String, Job>()

    override fun wasCancelled(job: Job) = job.isCancelled

    override fun execute(scope: CoroutineScope, cmd: GabaCmd<Input>, dispatcher: ResultDispatcher<Input>) {
        val key = cmd.key
        if (key != null) jobs.remove(key)?.cancel()
        val job = cmd.execute(scope, dispatcher)
        if (key != null && job != null) jobs[key] = job
    }
}
