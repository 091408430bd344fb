/*
 * Builds stores from a Feature and adapts an existing store to other state, event and input types.
 * createStore passes the feature's initial state and inputs, plus its reduce, produceEvent and
 * doOnCancel callbacks, to a StoreImpl with a SimpleExecutor. transform wraps a store: state and
 * events flow outward through the mapping functions, and inputs flow inward through mapInput
 * before they reach the wrapped store.
 */
package com.galvimex.kmm.gaba.store

import com.galvimex.kmm.gaba.base.Feature
import com.galvimex.kmm.gaba.createStoreScope
import com.galvimex.kmm.gaba.wrappers.FlowWrapper
import com.galvimex.kmm.gaba.wrappers.StateFlowWrapper
import com.galvimex.kmm.gaba.wrappers.wrap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

fun <State: Any, OutputEvent: Any, Input: Any> Feature<State, OutputEvent, Input>.createStore(
    scope: CoroutineScope = createStoreScope()
): Store<State, OutputEvent, Input> = StoreImpl(
    getInitialState(),
    getInitialInputs(),
    scope,
    SimpleExecutor(),
    this::reduce,
    this::produceEvent,
    this::doOnCancel
)

fun <OldState: Any, OldOutputEvent: Any, OldInput: Any, NewState: Any, NewOutputEvent: Any, NewInput: Any>
        Store<OldState, OldOutputEvent, OldInput>.transform
        (
    mapState: (OldState) -> NewState,
    mapOutputEvent: (OldOutputEvent) -> NewOutputEvent,
    mapInput: (NewInput) -> OldInput
): Store<NewState, NewOutputEvent, NewInput> {
    val store = this
    val scope = createStoreScope()
    return object : Store<NewState, NewOutputEvent, NewInput> {
        override val state: StateFlowWrapper<NewState> = store.state.asStateFlow()
            .map { mapState(it) }
            .stateIn(scope, SharingStarted.Lazily, mapState(store.state.value))
            .wrap()

        // lazy builds the event pipeline only on first access.
        override val outputEvents: FlowWrapper<NewOutputEvent> by lazy {
            store.outputEvents
                .transformOutputEvents(scope, mapOutputEvent)
        }

        override fun proceed(input: NewInput) = store.proceed(mapInput(input))

        // Cancels only this adapter's own scope; the wrapped store is not cancelled and proceed
        // still forwards to it.
        override fun cancel() = scope.cancel()
    }
}
