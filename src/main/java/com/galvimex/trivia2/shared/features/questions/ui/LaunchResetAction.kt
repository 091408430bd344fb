/*
 * Builds a launcher that, given a scope and dispatcher, starts a coroutine that resets the
 * presenter's questions state for one quiz and then dispatches ResetEvent.
 */
package com.galvimex.trivia2.shared.features.questions.ui

import com.galvimex.kmm.gaba.base.ResultDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class LaunchResetAction(
    private val owner: QuestionsPresenter,
    private val quizId: String
) : Function2<CoroutineScope, ResultDispatcher<QuestionsPresenter.QuestionsEvent>, Job> {
    override fun invoke(
        scope: CoroutineScope,
        dispatcher: ResultDispatcher<QuestionsPresenter.QuestionsEvent>
    ): Job = scope.launch {
        owner.questionsState.reset(quizId)
        // Dispatching only after reset returns keeps the event behind the state change; if reset
        // throws, no ResetEvent is sent.
        dispatcher(QuestionsPresenter.QuestionsEvent.ResetEvent)
    }
}
