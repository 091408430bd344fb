/*
 * Tests ManOfMatchRepositoryImpl end to end. Polls and votes go to a StandInServer through a
 * Retrofit service, votes are kept in an in-memory Room database, and candidate pictures come from
 * a content repository answered by a dynamic proxy. A vote the server accepts shows up in isVoted,
 * and the server's count rises. A closed poll offers no candidates, and its refused vote leaves
 * nothing stored.
 */
package com.cylario.data.features.man_of_match

import androidx.room.Room
import com.cylario.core.repositories.kentico.KenticoContentRepository
import com.cylario.core.repositories.man_of_match.VoteEntity
import com.cylario.core.repositories.squad.players.PlayerEntity
import com.cylario.core.repositories.squad.players.PlayerImageEntity
import com.cylario.core.repositories.squad.players.PlayerPosition
import com.cylario.data.database.AppRoomDatabase
import com.cylario.data.features.man_of_match.models.ManOfMatchMapper
import com.cylario.data.features.squad.service
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.HttpException
import retrofit2.converter.gson.GsonConverterFactory
import standin.server.StandInServer
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ManOfMatchRepositoryImplTest {

    private val server = StandInServer()
    /**
     * In memory, so each test instance starts with no stored votes.
     */
    private val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppRoomDatabase::class.java).build()

    /** The content service's men roster, which gives the candidates their pictures. */
    private val roster = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(KenticoContentRepository::class.java)) { _, method, _ ->
        check(method.name == "getPlayersList")
        // Every call gets the same list, which holds only player 1008, so only that candidate can
        // get pictures.
        Single.just(listOf(PlayerEntity("1008", "8", "Andrea", "Bruno", null, null, null, null, PlayerPosition.MIDFIELDER, null,
            PlayerImageEntity("small-1008", "medium-1008", null))))
    } as KenticoContentRepository

    /**
     * service is the Retrofit helper from the squad tests, here with the default Gson converter.
     * The repository gets the io scheduler for its work, and the blocking calls wait for it.
     */
    private val repository = ManOfMatchRepositoryImpl(
        service("${server.baseUrl}/motm/", GsonConverterFactory.create()),
        ManOfMatchMapper(),
        Schedulers.io(),
        database.manOfMatchDao(),
        roster
    )

    /**
     * Runs after each test, so no server outlives its test.
     */
    @After
    fun stop() = server.close()

    @Test
    fun aVoteIsCountedByTheServerAndRememberedOnTheDevice() {
        // get() unwraps the returned Optional.
        val poll = repository.getPlayers("2101").blockingGet().get()
        assertEquals("motm_2101", poll.id)
        val candidate = poll.players.single { it.id == "1010" }
        // The vote count is a number, and the percentage is a string with one decimal.
        assertEquals(31, candidate.votes)
        assertEquals("44.3", candidate.percent)
        // The picture is matched to the roster by player id 1008.
        assertEquals("small-1008", poll.players.single { it.id == "1008" }.smallImage)

        // vote takes the candidate's motmId, the match id and the player id. true means the server
        // accepted it.
        assertTrue(repository.vote(candidate.motmId, "2101", "1010").blockingGet())

        // isVoted is a stream. filter waits for the stored vote to appear, and timeout fails the
        // test after 5 seconds instead of hanging.
        assertEquals(VoteEntity(true, "1010"),
            repository.isVoted("2101").filter { it.isVoted }.timeout(5, TimeUnit.SECONDS).blockingFirst())
        // The server's count rises from 31 to 32.
        assertEquals(32, repository.getPlayers("2101").blockingGet().get().players.single { it.id == "1010" }.votes)
    }

    @Test
    fun aClosedPollIsNotOfferedAndItsVoteIsRefusedAndNotStored() {
        // Poll 2103 is closed and comes back with no players.
        assertTrue(repository.getPlayers("2103").blockingGet().get().players.isEmpty())

        // A refused vote surfaces as an HttpException, meaning the server answered with an error
        // status.
        repository.vote("motm_2103_1008", "2103", "1008").test().await().assertError(HttpException::class.java)
        // isVoted still reports not voted, so nothing was written. timeout guards against the
        // stream never emitting.
        assertFalse(repository.isVoted("2103").timeout(5, TimeUnit.SECONDS).blockingFirst().isVoted)
    }
}
