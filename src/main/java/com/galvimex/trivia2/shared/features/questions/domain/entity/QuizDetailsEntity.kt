package com.galvimex.trivia2.shared.features.questions.domain.entity

import com.galvimex.trivia2.shared.features.quizzes.domain.entity.TriviaQuizEntity

/** A quiz and its questions, in the order they are asked. */
data class QuizDetailsEntity(val quiz: TriviaQuizEntity, val questions: List<QuestionEntity>)

data class QuestionEntity(val id: String, val text: String, val answers: List<AnswerEntity>)

data class AnswerEntity(val id: String, val text: String)
