/*
 * Builds GabaCmd values from lambdas and adapts existing commands to another input type. An
 * adapted command runs the wrapped one with a dispatcher that converts each result with f, then
 * hands it and the same job to the outer dispatcher, and it keeps the wrapped key.
 */
package com.galvimex.kmm.gaba.base.cmd

import com.galvimex.kmm.gaba.base.GabaCmd
import com.galvimex.kmm.gaba.base.ResultDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * An empty list, usable as Next.commandList when a reduction needs no follow-up work.
 */
public fun <Input: Any> none(): List<GabaCmd<Input>> {
    return emptyList()
}

public fun <Input: Any> cmd(
    key: String? = null,
    block: ((CoroutineScope, ResultDispatcher<Input>) -> Job?)
): GabaCmd<Input> {
    return object : GabaCmd<Input> {
        override val key: String? = key
        override fun execute(scope: CoroutineScope, dispatcher: ResultDispatcher<Input>): Job? {
            return block.invoke(scope, dispatcher)
        }
    }
}

/**
 * Carries a key but starts nothing and returns no job.
 */
public fun <Input: Any> emptyCmd(key: String?): GabaCmd<Input> {
    return object : GabaCmd<Input> {
        override val key: String? = key
        override fun execute(scope: CoroutineScope, dispatcher: ResultDispatcher<Input>): Job? {
            return null
        }
    }
}

public fun <A: Any, B: Any> map(cmd: GabaCmd<A>, f: (A) -> B): GabaCmd<B> {
    return object : GabaCmd<B> {

        override val key = cmd.key

        override fun execute(scope: CoroutineScope, dispatcher: ResultDispatcher<B>): Job? {
            // Results of the wrapped command are converted with f before being passed on
            return cmd.execute(scope, object : ResultDispatcher<A> {
                override fun dispatch(input: A, job: Job?) {
                    dispatcher.dispatch(f(input), job)
                }
            })
        }
    }
}

/**
 * List order is kept, and each command is wrapped on its own with the same f.
 */
public fun <A: Any, B: Any> mapAll(cmdList: List<GabaCmd<A>>, f: (A) -> B): List<GabaCmd<B>> {
    return cmdList.map { cmd -> map(cmd, f) }
}
