/*
 * Submits one answer for a quiz, with its id, text and time taken in milliseconds, through the
 * presenter's repository, and yields Completed once that call returns.
 */
package com.galvimex.trivia2.shared.features.questions.ui

import com.galvimex.trivia2.shared.features.quizzes.domain.entity.TriviaQuizEntity

internal class SubmitAnswerLambda(
    private val owner: QuestionsPresenter,
    private val quiz: TriviaQuizEntity,
    private val answerId: String,
    private val answerText: String,
    private val timeTakenMs: Long
) : suspend () -> QuestionsPresenter.QuestionsEvent.Completed {
    override suspend fun invoke(): QuestionsPresenter.QuestionsEvent.Completed {
        owner.repository.submitAnswer(
            quiz.id,
            answerId,
            answerText,
            timeTakenMs
        )
        // Completed carries no data from the submission; a repository failure propagates instead
        // of producing it.
        return QuestionsPresenter.QuestionsEvent.Completed
    }
}
