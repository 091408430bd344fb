package com.galvimex.trivia2.shared.features.quizzes.results.domain.entity

import com.google.gson.annotations.SerializedName

/** The user's score in a quiz they have answered in full, and their place in its ranking. */
data class ResultsEntity(
    @SerializedName("quiz_id") val quizId: String,
    val score: Int,
    @SerializedName("correct_answers") val correctAnswers: Int,
    @SerializedName("total_answers") val totalAnswers: Int,
    val rank: Int,
)
