/*
 * Base for Android ViewModels whose subclasses expose a wrapped state flow and a wrapped
 * output-event flow.
 */
package com.galvimex.kmm.gaba.viewmodel

import androidx.lifecycle.ViewModel
import com.galvimex.kmm.gaba.wrappers.FlowWrapper
import com.galvimex.kmm.gaba.wrappers.StateFlowWrapper

abstract class BaseViewModel<State : Any, OutputEvent : Any> : ViewModel() {
    abstract val state: StateFlowWrapper<State>
    abstract val outputEvent: FlowWrapper<OutputEvent>
}
