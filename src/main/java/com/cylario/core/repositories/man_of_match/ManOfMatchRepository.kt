package com.cylario.core.repositories.man_of_match

import com.cylario.core.utils.Optional
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

/**
 * The man-of-the-match vote of a match: the candidates, the vote, and whether this device voted.
 */
interface ManOfMatchRepository {

    fun getPlayers(matchId: String): Single<Optional<ManOfMatchResponseEntity>>

    fun vote(id: String, matchId: String, playerId: String): Single<Boolean>

    fun addVote(matchId: String, playerId: String): Completable

    fun isVoted(matchId: String): Flowable<VoteEntity>
}
