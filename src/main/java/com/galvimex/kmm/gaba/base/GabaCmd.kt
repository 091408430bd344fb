package com.galvimex.kmm.gaba.base

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * A command started after a reducer step. A new command with the key of a running one replaces
 * it.
 */
interface GabaCmd<Input : Any> {
    val key: String?
    fun execute(scope: CoroutineScope, dispatcher: ResultDispatcher<Input>): Job?
}
