package com.galvimex.trivia2.shared.features.questions.ui

/** How many questions of each quiz the user has answered, so a quiz left half way goes on from there. */
class QuestionsState {
    private val answered = HashMap<String, Int>()

    fun answered(quizId: String): Int = answered[quizId] ?: 0

    fun setAnswered(quizId: String, count: Int) {
        answered[quizId] = count
    }

    fun reset(quizId: String) {
        answered.remove(quizId)
    }
}
