/*
 * A quiz's id and title; service calls are made with the id.
 */
package com.galvimex.trivia2.shared.features.quizzes.domain.entity

data class TriviaQuizEntity(val id: String, val title: String)
