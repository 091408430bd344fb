/*
 * reduce turns each QuestionsEvent and the current State into a new State plus commands. Those
 * commands run the repository calls in coroutines and dispatch their outcome back as further
 * events. Load starts the chain, Loaded stores the details and starts a further load, and
 * ParticipationResult either jumps to the results or restores the question index from the shared
 * QuestionsState. Commands built by load turn failures into Failed events, while commands built by
 * retrying hand the call to RetryLoopAction. Participate, Answer, Completed and ShowRankings read
 * the quiz through details!!, so they need Loaded to have been reduced first.
 */
package com.galvimex.trivia2.shared.features.questions.ui

import com.galvimex.kmm.gaba.base.Feature
import com.galvimex.kmm.gaba.base.GabaCmd
import com.galvimex.kmm.gaba.base.Next
import com.galvimex.kmm.gaba.base.cmd.cmd
import com.galvimex.kmm.gaba.base.cmd.map
import com.galvimex.kmm.gaba.base.cmd.none
import com.galvimex.trivia2.shared.StringResourceProvider
import com.galvimex.trivia2.shared.features.base.gaba.entity.ErrorEntity
import com.galvimex.trivia2.shared.features.questions.domain.entity.QuizDetailsEntity
import com.galvimex.trivia2.shared.features.quizzes.data.TriviaRepository
import com.galvimex.trivia2.shared.features.quizzes.domain.entity.TriviaQuizEntity
import com.galvimex.trivia2.shared.features.quizzes.rankings.domain.entity.RankingEntity
import com.galvimex.trivia2.shared.features.quizzes.rankings.ui.RankingsLaunchLambda
import com.galvimex.trivia2.shared.features.quizzes.rankings.ui.RankingsResult
import com.galvimex.trivia2.shared.features.quizzes.rankings.ui.RankingsStore
import com.galvimex.trivia2.shared.features.quizzes.results.domain.entity.ResultsEntity
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.cancellation.CancellationException

/**
 * One quiz played through: its questions are loaded, the user takes part and answers each with the
 * time taken, then sees the results and the rankings. Loads that fail show an error to retry;
 * participation and answers are retried until the service takes them.
 */
class QuestionsPresenter(
    internal val repository: TriviaRepository,
    internal val questionsState: QuestionsState,
    internal val listener: QuestionsListener,
    internal val logger: TriviaLogger,
    private val rankingsStore: RankingsStore,
    private val strings: StringResourceProvider,
    private val quizId: String = CURRENT_QUIZ,
) : Feature<QuestionsPresenter.State, Unit, QuestionsPresenter.QuestionsEvent> {

    enum class Screen { INTRO, QUESTION, RESULTS, RANKINGS }

    /** While [loading], a loader shows; else an [error], else the [screen]. */
    data class State(
        val details: QuizDetailsEntity? = null,
        val screen: Screen = Screen.INTRO,
        val index: Int = 0,
        val results: ResultsEntity? = null,
        val rankings: List<RankingEntity> = emptyList(),
        val loading: Boolean = true,
        val error: ErrorEntity? = null,
        val rankingsError: ErrorEntity? = null,
    )

    sealed class QuestionsEvent {
        object Load : QuestionsEvent()
        data class Loaded(val details: QuizDetailsEntity) : QuestionsEvent()
        object ResetEvent : QuestionsEvent()
        data class ParticipationResult(val results: ResultsEntity?) : QuestionsEvent()
        object Completed : QuestionsEvent()
        object Retry : QuestionsEvent()
        object Participate : QuestionsEvent()
        data class Answer(val answerId: String, val answerText: String, val timeTakenMs: Long) : QuestionsEvent()
        object ShowRankings : QuestionsEvent()
        data class RankingsLoaded(val result: RankingsResult) : QuestionsEvent()
        data class Failed(val error: ErrorEntity) : QuestionsEvent()
    }

    /**
     * A fresh State has loading set to true, so the loader shows until the first fetch answers.
     */
    override fun getInitialState() = State()

    override fun getInitialInputs(): List<QuestionsEvent> = listOf(QuestionsEvent.Load)

    override fun reduce(state: State, input: QuestionsEvent): Next<State, QuestionsEvent> = when (input) {
        // Load and ResetEvent drop everything, details included, back to a fresh State before
        // fetching again; QuestionsState is not touched here, so answered counts survive.
        QuestionsEvent.Load, QuestionsEvent.ResetEvent -> Next(State(), listOf(load { FetchQuestionResultLambda(this, quizId)() }))
        // Once details are in, the retry uses their quiz id rather than the constructor's, which
        // may be CURRENT_QUIZ.
        QuestionsEvent.Retry -> Next(State(), listOf(cmd(block = LaunchResetAction(this, state.details?.quiz?.id ?: quizId))))
        // Whether the user has answered this quiz already
        is QuestionsEvent.Loaded -> Next(state.copy(details = input.details), listOf(load { QuizParticipateLambda(this, input.details.quiz)() }))
        is QuestionsEvent.ParticipationResult -> Next(when {
            // Results win over any screen: the view goes straight to RESULTS.
            input.results != null -> state.copy(loading = false, screen = Screen.RESULTS, results = input.results)
            // Resumes at the stored answered count, capped at the last index; with 5 questions and
            // 5 answered, the index is 4, not 5.
            state.screen == Screen.QUESTION -> state.copy(loading = false,
                index = questionsState.answered(state.quiz.id).coerceAtMost(state.details!!.questions.size - 1))
            else -> state.copy(loading = false)
        }, none())
        // Switches to QUESTION at once with the loader on, while the participation call runs under
        // KEY_SEND.
        QuestionsEvent.Participate -> Next(state.copy(loading = true, screen = Screen.QUESTION),
            listOf(retrying { QuizParticipatedLambda(this, state.quiz)() }))
        is QuestionsEvent.Answer -> Next(state.copy(loading = true),
            listOf(retrying { SubmitAnswerLambda(this, state.quiz, input.answerId, input.answerText, input.timeTakenMs)() }))
        // Stores index + 1 as answered before deciding, so a later ParticipationResult on the
        // QUESTION screen resumes after this question. With 3 questions at index 2, next is 3,
        // which is not below 3, so the index stays 2 and a retrying participation call follows.
        QuestionsEvent.Completed -> {
            val next = state.index + 1
            questionsState.setAnswered(state.quiz.id, next)
            if (next < state.details!!.questions.size) Next(state.copy(loading = false, index = next), none())
            else Next(state, listOf(retrying { QuizParticipatedLambda(this, state.quiz)() }))
        }
        // The outcome comes back as RankingsLoaded. On failure only rankingsError is set and the
        // screen stays, so the main error view, which is driven by error, does not take over.
        QuestionsEvent.ShowRankings -> Next(state.copy(loading = true, rankingsError = null),
            listOf(map(cmd(KEY_LOAD, RankingsLaunchLambda(rankingsStore, state.quiz))) { QuestionsEvent.RankingsLoaded(it) }))
        is QuestionsEvent.RankingsLoaded -> Next(when (val result = input.result) {
            is RankingsResult.Loaded -> state.copy(loading = false, screen = Screen.RANKINGS, rankings = result.rankings)
            is RankingsResult.Failed -> state.copy(loading = false, rankingsError = errorOf(result.throwable))
        }, none())
        is QuestionsEvent.Failed -> Next(state.copy(loading = false, error = input.error), none())
    }

    /**
     * Gives null for every input, so the feature emits no output events.
     */
    override fun produceEvent(state: State, input: QuestionsEvent): Unit? = null

    override fun doOnCancel(scope: CoroutineScope, state: State) = Unit

    /**
     * fetchResults gives null until every question is answered, and reduce reads that null as not
     * finished.
     */
    internal suspend fun participate(quiz: TriviaQuizEntity) =
        QuestionsEvent.ParticipationResult(repository.fetchResults(quiz.id))

    /**
     * Throws NullPointerException while details is null, that is before Loaded is reduced or after
     * a Load or Reset.
     */
    private val State.quiz: TriviaQuizEntity get() = details!!.quiz

    /** A load whose failure is shown. */
    private fun load(block: suspend () -> QuestionsEvent): GabaCmd<QuestionsEvent> = cmd(KEY_LOAD) { scope, dispatcher ->
        scope.launch {
            // Unless cancelled, each launch dispatches exactly one event: the block's own event or
            // Failed.
            dispatcher(try {
                block()
            } catch (exception: Exception) {
                // Cancellation must propagate to end the coroutine; turning it into Failed would
                // show an error for a normal cancel.
                if (exception is CancellationException) throw exception
                // Logs with the constructor's quizId, which may still be CURRENT_QUIZ rather than
                // the loaded id.
                logger.log(this@QuestionsPresenter, "$quizId error = $exception", exception)
                QuestionsEvent.Failed(errorOf(exception))
            })
        }
    }

    /** A call retried until it goes through. */
    private fun retrying(block: suspend () -> QuestionsEvent): GabaCmd<QuestionsEvent> = cmd(KEY_SEND) { scope, dispatcher ->
        scope.launch(block = RetryLoopAction(this, quizId, dispatcher, block))
    }

    /**
     * An IOException maps to the no-connection text. Anything else maps to the default text,
     * including retrofit's HttpException, which is not an IOException.
     */
    private fun errorOf(throwable: Throwable) =
        ErrorEntity(if (throwable is IOException) strings.triviaErrorNoConnection() else strings.triviaErrorDefault())

    companion object {
        /** The quiz the service has open now. */
        const val CURRENT_QUIZ = "current"
        // The key for fetches whose failure is shown; the rankings load uses it too.
        private const val KEY_LOAD = "load"
        // The key for the participation and answer calls built by retrying.
        private const val KEY_SEND = "send"
    }
}
