/*
 * Drives a StoreImpl through a small reducer in which Load records the number being loaded and
 * returns a command keyed "load", while Loaded appends the number to shown and clears loading. The
 * "load" command waits the input's delay on the store's scope and then dispatches Loaded back into
 * the store, so one proceed call runs the reducer twice. The output event producer turns each
 * Loaded into a text. The expected "loaded 7 for 7" shows the producer sees loading still set,
 * that is, the state from before Loaded was reduced. Each test cancels the store afterwards so
 * delayed commands die with it.
 */
package com.galvimex.kmm.gaba.store

import com.galvimex.kmm.gaba.base.Next
import com.galvimex.kmm.gaba.base.cmd.cmd
import com.galvimex.kmm.gaba.base.cmd.none
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

class StoreImplTest {

    private sealed class In {
        data class Load(val n: Int, val ms: Long) : In()
        data class Loaded(val n: Int) : In()
    }

    private data class St(val loading: Int? = null, val shown: List<Int> = emptyList())

    private val store = StoreImpl<St, String, In>(
        St(),
        emptyList(),
        CoroutineScope(SupervisorJob() + Dispatchers.Default),
        reducer = { state, input ->
            when (input) {
                is In.Load -> Next(state.copy(loading = input.n), listOf(cmd("load") { scope, dispatcher ->
                    scope.launch { delay(input.ms); dispatcher(In.Loaded(input.n)) }
                }))
                is In.Loaded -> Next(St(null, state.shown + input.n), none())
            }
        },
        outputEventProducer = { state, input -> (input as? In.Loaded)?.let { "loaded ${it.n} for ${state.loading}" } }
    )

    /**
     * Cancelling stops any command still waiting in its delay, so it cannot dispatch into the next
     * test's view of the store.
     */
    @After
    fun cancel() = store.cancel()

    private fun awaitShown() = runBlocking {
        // Waits on the state flow rather than sleeping; the timeout makes a store that never shows
        // anything fail instead of hanging.
        withTimeout(2_000) { store.state.asStateFlow().first { it.shown.isNotEmpty() } }
    }

    @Test
    fun inputRunsReducerThenCommandResult() {
        store.proceed(In.Load(7, 10))
        assertEquals(St(null, listOf(7)), awaitShown())
        assertEquals("loaded 7 for 7", runBlocking { withTimeout(1_000) { store.outputEvents.asFlow().first() } })
    }

    @Test
    fun newCommandWithSameKeyReplacesTheRunningOne() {
        // Load(1) asks for 300 ms and Load(2) for 10 ms, both under the key "load", so only
        // Load(2)'s command may survive.
        store.proceed(In.Load(1, 300))
        store.proceed(In.Load(2, 10))
        assertEquals(listOf(2), awaitShown().shown)
        // 400 ms outlasts Load(1)'s 300 ms delay, so a Loaded(1) from a command that was not
        // replaced would show up as [2, 1].
        runBlocking { delay(400) }
        assertEquals(St(null, listOf(2)), store.state.value)
    }
}
