/*
 * Pairs the state a reducer produces with the commands it wants run next.
 */
package com.galvimex.kmm.gaba.base

public data class Next<State: Any, Input: Any>(val state: State, val commandList: List<GabaCmd<Input>>)
