/*
 * Defers to the presenter's participate call for a fixed quiz as a suspend block yielding the
 * ParticipationResult; unlike QuizParticipatedLambda, it does not start participation first.
 */
package com.galvimex.trivia2.shared.features.questions.ui

import com.galvimex.trivia2.shared.features.quizzes.domain.entity.TriviaQuizEntity

internal class QuizParticipateLambda(
    private val owner: QuestionsPresenter,
    private val quiz: TriviaQuizEntity
) : suspend () -> QuestionsPresenter.QuestionsEvent.ParticipationResult {

    override suspend fun invoke(): QuestionsPresenter.QuestionsEvent.ParticipationResult {
        return owner.participate(quiz)
    }
}
