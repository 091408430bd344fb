/*
 * Turns inputs into state changes, output events and follow-up commands, one input at a time.
 * Caller inputs, initial inputs and command results all go through one unbounded channel. A single
 * coroutine in scope drains that channel, so the reducer never runs concurrently with itself.
 * Command results carry their job so that results from cancelled commands can be skipped.
 */
package com.galvimex.kmm.gaba.store

import com.galvimex.kmm.gaba.base.Next
import com.galvimex.kmm.gaba.base.ResultDispatcher
import com.galvimex.kmm.gaba.base.cmd.none
import com.galvimex.kmm.gaba.createStoreScope
import com.galvimex.kmm.gaba.wrappers.FlowWrapper
import com.galvimex.kmm.gaba.wrappers.StateFlowWrapper
import com.galvimex.kmm.gaba.wrappers.wrap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

public class StoreImpl<State: Any, OutputEvent: Any, Input: Any>(
    initialState: State,
    initialInputs: List<Input>,
    private val scope: CoroutineScope = createStoreScope(),
    private val commandExecutor: GabaCommandExecutor<Input> = SimpleExecutor(),
    private val reducer: (State, Input) -> Next<State, Input> = { state, _ -> Next(state, none()) },
    private val outputEventProducer: (State, Input) -> OutputEvent? = { _, _ -> null },
    private val doOnCancel: (CoroutineScope, State) -> Unit = { _, _ -> },
) : Store<State, OutputEvent, Input> {

    private class InputWithJob<Input: Any>(val input: Input, val job: Job? = null)

    // A replay of 1 lets a late collector still see the latest event, and the large extra buffer
    // keeps emit from waiting on slow collectors.
    private val outputEventsSharedFlow = MutableSharedFlow<OutputEvent>(
        replay = 1,
        extraBufferCapacity = Int.MAX_VALUE
    )

    override val outputEvents: FlowWrapper<OutputEvent> by lazy {
        outputEventsSharedFlow.asSharedFlow().shareIn(scope, SharingStarted.Lazily).wrap()
    }

    private val stateSharedFlow = MutableStateFlow(initialState)

    override val state = stateSharedFlow.asStateFlow().wrap()

    private val inputOrderChannel = Channel<InputWithJob<Input>>(Int.MAX_VALUE)

    init {
        scope.launch {
            for (inputWithJob in inputOrderChannel) {
                // Inputs coming from a cancelled command are dropped
                if (inputWithJob.job?.let { commandExecutor.wasCancelled(it) } == true) continue
                // The event is computed from the state before the reduction. For example, with
                // state S0 and input I, the producer sees (S0, I) even if the reducer moves to S1.
                val outputEvent = outputEventProducer(state.value, inputWithJob.input)
                val next = reducer(state.value, inputWithJob.input)
                val newState = next.state
                outputEvent?.let { outputEventsSharedFlow.emit(it) }
                if (state.value != newState) {
                    stateSharedFlow.value = newState
                }
                // Commands start only after the new state is published. Their dispatched results
                // queue behind any inputs that are already waiting.
                next.commandList.forEach { cmd ->
                    commandExecutor.execute(scope, cmd, object : ResultDispatcher<Input> {
                        override fun dispatch(input: Input, job: Job?) {
                            proceed(InputWithJob(input, job))
                        }
                    })
                }
            }
        }
        // These are sent after the loop is launched, so they are buffered in order and handled
        // before any later input.
        initialInputs.forEach { proceed(it) }
    }

    override fun proceed(input: Input) {
        proceed(InputWithJob(input))
    }

    private fun proceed(inputWithJob: InputWithJob<Input>) {
        // Once the store is cancelled the scope is inactive, so late inputs and late command
        // results are dropped without notice.
        if (!scope.isActive) return
        inputOrderChannel.trySend(inputWithJob)
    }

    override fun cancel() {
        // This guard means doOnCancel runs only while the scope is still active, so a repeated
        // cancel does not call it again.
        if (scope.isActive) {
            doOnCancel.invoke(scope, state.value)
        }
        scope.cancel()
    }
}
