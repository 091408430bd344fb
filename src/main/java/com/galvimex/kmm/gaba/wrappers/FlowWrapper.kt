/*
 * Wraps Flow and StateFlow values in plain classes, with wrap extensions to build them;
 * transformOutputEvents maps a wrapped flow into a new wrapped shared flow.
 */
package com.galvimex.kmm.gaba.wrappers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn

class FlowWrapper<T>(private val flow: Flow<T>) {

    /**
     * Returns the wrapped flow itself, not a copy.
     */
    fun asFlow(): Flow<T> = flow

    /**
     * Maps each event, shared in scope from the first collector on.
     */
    fun <R> transformOutputEvents(scope: CoroutineScope, map: (T) -> R): FlowWrapper<R> =
        flow.map(map).shareIn(scope, SharingStarted.Lazily).wrap()
}

fun <T> Flow<T>.wrap(): FlowWrapper<T> = FlowWrapper(this)

fun <T> StateFlow<T>.wrap(): StateFlowWrapper<T> = StateFlowWrapper(this)
