/*
 * Wraps a rankings load as a callable function object: calling it with a scope and dispatcher
 * launches a coroutine that runs a RankingsLoader built from the held store and quiz entity.
 */
package com.galvimex.trivia2.shared.features.quizzes.rankings.ui

import com.galvimex.kmm.gaba.base.ResultDispatcher
import com.galvimex.trivia2.shared.features.quizzes.domain.entity.TriviaQuizEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class RankingsLaunchLambda(
    private val store: RankingsStore,
    private val entity: TriviaQuizEntity,
) : Function2<CoroutineScope, ResultDispatcher<RankingsResult>, Job> {

    /**
     * Each call starts a new coroutine, and the returned Job lets the caller cancel it.
     */
    override fun invoke(
        scope: CoroutineScope,
        dispatcher: ResultDispatcher<RankingsResult>,
    ): Job = scope.launch(block = RankingsLoader(dispatcher, store, entity))
}
