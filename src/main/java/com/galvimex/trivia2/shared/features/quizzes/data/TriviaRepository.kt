/*
 * Turns failed HTTP statuses into exceptions, so each method returns data or throws; the one
 * exception is fetchResults, where a 404 gives null.
 */
package com.galvimex.trivia2.shared.features.quizzes.data

import com.galvimex.trivia2.shared.features.questions.domain.entity.QuizDetailsEntity
import com.galvimex.trivia2.shared.features.quizzes.rankings.domain.entity.RankingEntity
import com.galvimex.trivia2.shared.features.quizzes.results.domain.entity.ResultsEntity
import retrofit2.HttpException
import retrofit2.Response

/** The quizzes, the user's participation and answers, their results and the rankings. */
class TriviaRepository(private val service: TriviaApiService) {

    suspend fun fetchDetails(quizId: String): QuizDetailsEntity = service.getDetails(quizId)

    /**
     * Returns on a 2xx status; any other status throws.
     */
    suspend fun startParticipation(quizId: String) {
        service.participate(quizId).orThrow()
    }

    suspend fun submitAnswer(quizId: String, answerId: String, answerText: String, timeTakenMs: Long) {
        service.answer(quizId, answerId, answerText, timeTakenMs).orThrow()
    }

    /** Null while the quiz is not answered in full. */
    suspend fun fetchResults(quizId: String): ResultsEntity? =
        service.getResults(quizId).takeUnless { it.code() == 404 }?.orThrow()?.body()

    suspend fun fetchRankings(quizId: String): List<RankingEntity> = service.getRankings(quizId)

    /**
     * Wraps a non-2xx Response in retrofit's HttpException, the same type the calls that return
     * bodies throw, so errorOf shows the default text for it.
     */
    private fun <T> Response<T>.orThrow(): Response<T> = if (isSuccessful) this else throw HttpException(this)
}
