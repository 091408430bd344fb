/*
 * Runs as a suspend block that takes a scope. It fetches one quiz's rankings through
 * RankingsStore, which may answer from its map, and hands the outcome to the dispatcher as a
 * RankingsResult.
 */
package com.galvimex.trivia2.shared.features.quizzes.rankings.ui

import com.galvimex.kmm.gaba.base.ResultDispatcher
import com.galvimex.trivia2.shared.features.quizzes.domain.entity.TriviaQuizEntity
import com.galvimex.trivia2.shared.features.quizzes.rankings.domain.entity.RankingEntity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.cancellation.CancellationException

sealed class RankingsResult {
    data class Loaded(val rankings: List<RankingEntity>) : RankingsResult()
    data class Failed(val throwable: Throwable) : RankingsResult()
}

/** Loads the quiz's rankings from the store and dispatches them, or the failure. */
class RankingsLoader(
    private val dispatcher: ResultDispatcher<RankingsResult>,
    private val store: RankingsStore,
    private val entity: TriviaQuizEntity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = try {
            RankingsResult.Loaded(store.rankings(entity.id))
        } catch (exception: Exception) {
            // Cancellation is rethrown, so it ends the coroutine instead of dispatching Failed.
            if (exception is CancellationException) throw exception
            RankingsResult.Failed(exception)
        }
        // Called once per invoke and outside the try, so a throw from the dispatcher itself is not
        // turned into Failed.
        dispatcher(result)
    }
}
