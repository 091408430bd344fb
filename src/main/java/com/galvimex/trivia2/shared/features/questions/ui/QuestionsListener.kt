package com.galvimex.trivia2.shared.features.questions.ui

import com.galvimex.trivia2.shared.features.quizzes.results.domain.entity.ResultsEntity

/** Told when the user has results in a quiz. */
fun interface QuestionsListener {
    fun onQuizParticipated(results: ResultsEntity)
}
