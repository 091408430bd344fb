package com.galvimex.trivia2.shared.features.quizzes.rankings.ui

import com.galvimex.trivia2.shared.features.questions.ui.QuestionsListener
import com.galvimex.trivia2.shared.features.quizzes.data.TriviaRepository
import com.galvimex.trivia2.shared.features.quizzes.rankings.domain.entity.RankingEntity
import com.galvimex.trivia2.shared.features.quizzes.results.domain.entity.ResultsEntity

/** The rankings of each quiz, loaded once; a quiz's are dropped when the user gets results in it. */
class RankingsStore(private val repository: TriviaRepository) : QuestionsListener {
    private val rankings = HashMap<String, List<RankingEntity>>()

    suspend fun rankings(quizId: String): List<RankingEntity> =
        rankings[quizId] ?: repository.fetchRankings(quizId).also { rankings[quizId] = it }

    override fun onQuizParticipated(results: ResultsEntity) {
        rankings.remove(results.quizId)
    }
}
