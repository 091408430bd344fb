/*
 * Starts participation in the quiz through the repository, then asks the presenter for the
 * participation result and hands any results to the listener before returning the event.
 */
package com.galvimex.trivia2.shared.features.questions.ui

import com.galvimex.trivia2.shared.features.quizzes.domain.entity.TriviaQuizEntity

internal class QuizParticipatedLambda(
    private val owner: QuestionsPresenter,
    private val quiz: TriviaQuizEntity
) : suspend () -> QuestionsPresenter.QuestionsEvent.ParticipationResult {
    override suspend fun invoke(): QuestionsPresenter.QuestionsEvent.ParticipationResult {
        // If startParticipation throws, participate is never called and the listener is not
        // notified.
        owner.repository.startParticipation(quiz.id)
        return owner.participate(quiz).also {
            // Null results skip the listener, but the event is still returned.
            it.results?.let { results ->
                owner.listener.onQuizParticipated(results)
            }
        }
    }
}
