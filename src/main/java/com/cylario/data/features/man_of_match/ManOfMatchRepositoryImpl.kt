/*
 * Joins a remote vote API with local vote records for the man-of-match feature. getPlayers merges
 * the API's candidates with the men's squad from Kentico. vote posts to the API and then stores
 * the choice, and isVoted streams the stored choice for a match.
 */
package com.cylario.data.features.man_of_match

import com.cylario.core.SquadType
import com.cylario.core.repositories.kentico.KenticoContentRepository
import com.cylario.core.repositories.man_of_match.ManOfMatchRepository
import com.cylario.core.repositories.man_of_match.ManOfMatchResponseEntity
import com.cylario.core.repositories.man_of_match.VoteEntity
import com.cylario.core.utils.Optional
import com.cylario.data.database.ManOfMatchDao
import com.cylario.data.database.entities.ManOfMatchData
import com.cylario.data.features.man_of_match.models.ManOfMatchMapper
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles

internal class ManOfMatchRepositoryImpl constructor(
    private val apiService: ManOfMatchApiService,
    private val manOfMatchMapper: ManOfMatchMapper,
    private val bgScheduler: Scheduler,
    private val dao: ManOfMatchDao,
    private val kenticoContentRepository: KenticoContentRepository
) : ManOfMatchRepository {

    override fun getPlayers(matchId: String): Single<Optional<ManOfMatchResponseEntity>> {
        // zip needs both sources to succeed. Any error, including a null caught by the !! checks,
        // yields the mapper's result for empty lists instead of an error.
        return Singles.zip(
            apiService.getPlayers(),
            kenticoContentRepository.getPlayersList(SquadType.MEN, true)
        )
            .map { (responses, players) ->
                Optional.of(manOfMatchMapper.mapPlayers(responses!!, matchId, players!!))
            }
            .onErrorReturn {
                Optional.of(manOfMatchMapper.mapPlayers(emptyList(), matchId, emptyList()))
            }
    }

    override fun vote(
        id: String,
        matchId: String,
        playerId: String
    ): Single<Boolean> {
        // The local insert is started without waiting, so true is emitted before the row is saved.
        // An API error reaches the caller and nothing is stored.
        return apiService.vote(id)
            .map {
                addVote(matchId, playerId).subscribe()
                return@map true
            }
    }

    override fun addVote(matchId: String, playerId: String): Completable = asCompletable {
        dao.insert(ManOfMatchData(matchId = matchId, player = playerId, voted = true))
    }

    override fun isVoted(matchId: String): Flowable<VoteEntity> = dao.get(matchId)
        .map {
            // Only the first stored row counts. No rows means not voted, with a null player id.
            val voteData = it.firstOrNull()
            VoteEntity(isVoted = voteData?.voted ?: false, playerId = voteData?.player)
        }

    private fun asCompletable(delegate: () -> Unit): Completable {
        return Completable.fromAction(delegate)
            .subscribeOn(bgScheduler)
    }
}
