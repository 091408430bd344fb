/*
 * A running feature: observe state and output events, send inputs through proceed, and stop with
 * cancel.
 */
package com.galvimex.kmm.gaba.store

import com.galvimex.kmm.gaba.wrappers.FlowWrapper
import com.galvimex.kmm.gaba.wrappers.StateFlowWrapper

interface Store<State : Any, OutputEvent : Any, Input : Any> {
    val state: StateFlowWrapper<State>
    val outputEvents: FlowWrapper<OutputEvent>
    fun proceed(input: Input)
    fun cancel()
}
