/*
 * Drives one request for a quiz until its block succeeds, logging the start, each failure and the
 * final event. A successful event is dispatched and ends the loop, failures wait one second and
 * run the block again, and cancellation is rethrown.
 */
package com.galvimex.trivia2.shared.features.questions.ui

import com.galvimex.kmm.gaba.base.ResultDispatcher
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

// Runs the block until it succeeds, retrying once a second after a failure while the scope is active.
internal class RetryLoopAction(
    private val owner: QuestionsPresenter,
    private val quizId: String,
    private val dispatcher: ResultDispatcher<QuestionsPresenter.QuestionsEvent>,
    private val block: suspend () -> QuestionsPresenter.QuestionsEvent
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.logger.log(owner, "$quizId = started")
        // If the scope is already inactive, only the start log is written and nothing is
        // dispatched.
        while (scope.isActive) {
            try {
                val event = block()
                owner.logger.log(owner, "$quizId = ended = $event")
                dispatcher(event)
                // The dispatch sits inside the try, so an exception thrown by the dispatcher is
                // caught below and the block runs again.
                break
            } catch (exception: Exception) {
                // Cancellation is rethrown to end the loop, so it is not logged and retried like
                // an ordinary failure.
                if (exception is CancellationException) throw exception
                owner.logger.log(owner, "$quizId error = $exception", exception)
                delay(1000L)
            }
        }
    }
}
