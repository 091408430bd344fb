/*
 * Describes one store's logic: its initial state and inputs, a reducer step returning Next, an
 * optional event per input, and cleanup on cancel.
 */
package com.galvimex.kmm.gaba.base

import kotlinx.coroutines.CoroutineScope

interface Feature<State : Any, OutputEvent : Any, Input : Any> {
    fun getInitialState(): State
    fun getInitialInputs(): List<Input>
    fun reduce(state: State, input: Input): Next<State, Input>
    fun produceEvent(state: State, input: Input): OutputEvent?
    fun doOnCancel(scope: CoroutineScope, state: State)
}
