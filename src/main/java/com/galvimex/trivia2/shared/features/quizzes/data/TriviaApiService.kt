/*
 * Each call names the quiz by id in the path. Calls that return Response leave status handling to
 * the caller, while getDetails and getRankings return bodies directly, so Retrofit throws
 * HttpException on a non-2xx status.
 */
package com.galvimex.trivia2.shared.features.quizzes.data

import com.galvimex.trivia2.shared.features.questions.domain.entity.QuizDetailsEntity
import com.galvimex.trivia2.shared.features.quizzes.rankings.domain.entity.RankingEntity
import com.galvimex.trivia2.shared.features.quizzes.results.domain.entity.ResultsEntity
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/** The trivia service; the player is named by the client's headers. */
interface TriviaApiService {

    @GET("quizzes/{id}")
    suspend fun getDetails(@Path("id") quizId: String): QuizDetailsEntity

    /**
     * Only the status matters here, since the body is Unit.
     */
    @POST("quizzes/{id}/participation")
    suspend fun participate(@Path("id") quizId: String): Response<Unit>

    /**
     * Form-encoded, so the three values travel as URL-encoded fields, not as JSON.
     */
    @FormUrlEncoded
    @POST("quizzes/{id}/answers")
    suspend fun answer(
        @Path("id") quizId: String,
        @Field("answer_id") answerId: String,
        @Field("answer_text") answerText: String,
        @Field("time_taken_ms") timeTakenMs: Long,
    ): Response<Unit>

    /** 404 until every question is answered. */
    @GET("quizzes/{id}/results")
    suspend fun getResults(@Path("id") quizId: String): Response<ResultsEntity>

    @GET("quizzes/{id}/rankings")
    suspend fun getRankings(@Path("id") quizId: String): List<RankingEntity>
}
