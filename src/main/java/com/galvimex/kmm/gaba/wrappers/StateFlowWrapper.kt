/*
 * Read-only holder around a StateFlow exposing its current value and the flow.
 */
package com.galvimex.kmm.gaba.wrappers

import kotlinx.coroutines.flow.StateFlow

class StateFlowWrapper<T> internal constructor(private val flow: StateFlow<T>) {
    val value: T
        get() = flow.value

    fun asStateFlow(): StateFlow<T> = flow
}
