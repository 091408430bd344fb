/*
 * Base view model that exposes a store's state directly and relays its output events through a
 * buffered channel. The init block starts a collector in a private scope that sends each event
 * into the channel. onCleared cancels both the store and that scope.
 */
package com.galvimex.kmm.gaba.viewmodel

import com.galvimex.kmm.gaba.createStoreScope
import com.galvimex.kmm.gaba.store.Store
import com.galvimex.kmm.gaba.wrappers.FlowWrapper
import com.galvimex.kmm.gaba.wrappers.StateFlowWrapper
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

abstract class GabaViewModel<State : Any, OutputEvent : Any, Input : Any>(
    protected val store: Store<State, OutputEvent, Input>
) : BaseViewModel<State, OutputEvent>() {
    private val scope = createStoreScope()

    /**
     * Up to 64 events queue while nobody collects; after that, send suspends the forwarding
     * coroutine until space frees.
     */
    private val outputEventsChannel = Channel<OutputEvent>(64)

    override val state: StateFlowWrapper<State> = store.state

    /**
     * receiveAsFlow hands each event to only one collector, so several collectors split events
     * between them.
     */
    override val outputEvent: FlowWrapper<OutputEvent> = FlowWrapper(outputEventsChannel.receiveAsFlow())

    init {
        // Forward the store's output events into the buffered channel
        scope.launch {
            store.outputEvents.asFlow().collect { outputEventsChannel.send(it) }
        }
    }

    override fun onCleared() {
        super.onCleared()
        store.cancel()
        scope.cancel()
    }
}
