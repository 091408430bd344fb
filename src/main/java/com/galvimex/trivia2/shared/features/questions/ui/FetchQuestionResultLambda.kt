/*
 * Packages fetching one quiz's details from the presenter's repository as a suspend block that
 * returns a Loaded event carrying those details.
 */
package com.galvimex.trivia2.shared.features.questions.ui

internal class FetchQuestionResultLambda(
    private val owner: QuestionsPresenter,
    private val quizId: String
) : suspend () -> QuestionsPresenter.QuestionsEvent.Loaded {
    override suspend fun invoke(): QuestionsPresenter.QuestionsEvent.Loaded {
        val details = owner.repository.fetchDetails(quizId)
        return QuestionsPresenter.QuestionsEvent.Loaded(details)
    }
}
