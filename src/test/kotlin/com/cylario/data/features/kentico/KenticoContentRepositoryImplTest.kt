/*
 * Tests KenticoContentRepositoryImpl against a StandInServer with its real mappers. It covers
 * paging news by category, a news item with its linked media in two languages, linked items given
 * as objects, and the in-memory players cache. Each test instance opens its own server and closes
 * it afterwards. The players test closes it early to show that cached lists need no network.
 */
package com.cylario.data.features.kentico

import com.cylario.core.SquadType
import com.cylario.core.repositories.kentico.MediaEntity
import com.cylario.core.repositories.squad.players.PlayerPosition
import com.cylario.data.features.kentico.models.Elements
import com.cylario.data.features.kentico.models.KenticoMediaMapper
import com.cylario.data.features.kentico.models.MatchDescriptionMapper
import com.cylario.data.features.kentico.models.location.KenticoStadiumLocationMapper
import com.cylario.data.features.kentico.models.news.KenticoNewsMapper
import com.cylario.data.features.kentico.models.players.KenticoPlayersMapper
import com.cylario.data.features.kentico.models.video.KenticoVideoMapper
import com.cylario.data.features.kentico.models.videocategory.KenticoCategoryMapper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.LocalDateTime
import standin.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class KenticoContentRepositoryImplTest {

    private val server = StandInServer()
    /**
     * The English settings are shared by the category mapper and the repository.
     */
    private val settings = settingsIn("en")
    /**
     * One media mapper is shared by the news mapper and the repository.
     */
    private val mediaMapper = KenticoMediaMapper()
    private val repository = KenticoContentRepositoryImpl(
        jsonService("${server.baseUrl}/kentico/"),
        KenticoVideoMapper(),
        KenticoNewsMapper(mediaMapper),
        mediaMapper,
        KenticoCategoryMapper(settings),
        KenticoPlayersMapper(),
        KenticoStadiumLocationMapper(),
        contentGson,
        settings,
        MatchDescriptionMapper()
    )

    /**
     * Runs after every test, including the players test, which has already closed the server.
     */
    @After
    fun stop() = server.close()

    @Test
    fun newsOfACategoryComeNewestFirstPageByPage() {
        // skip values 0, 3 and 6 with a limit of 3 read consecutive pages. Seven matching items
        // give pages of 3, 3 and 1.
        val pages = listOf(0, 3, 6).map { skip ->
            repository.getNewsByCategory("first_team", skip, 3).blockingGet()
        }

        assertEquals(
            listOf(
                listOf("news_cyl_cor_preview", "news_bre_cyl_report", "news_training_return"),
                listOf("news_moretti_interview", "news_women_aur", "news_cyl_aur_report"),
                listOf("news_cyl_aur_preview")
            ),
            pages.map { page -> page.map { it.codename } }
        )
        val all = pages.flatten()
        // The whole list equals its descending sort by date, so the order holds across page
        // boundaries as well.
        assertEquals(all.sortedByDescending { it.date }, all)
        // Each item belongs to the requested category and is in English, matching the en setting.
        assertTrue(all.all { it.categoryId == "first_team" && it.language == "english" })
        // Only one of the seven items is premium.
        assertEquals(listOf("news_moretti_interview"), all.filter { it.isPremium }.map { it.codename })
    }

    @Test
    fun newsByCodenameAndTopNewsCarryTheirLinkedItems() {
        // With no language argument, the settings' English is used.
        val news = repository.getNewsById("news_cyl_aur_report").blockingGet()

        assertEquals("Cylario 2-1 Aurora: Sala settles it late", news.title)
        // content holds the body as HTML.
        assertTrue(news.content!!.startsWith("<p>Cylario 2-1 Aurora"))
        // The header gallery and the header video are referenced by codename.
        assertEquals("gallery_cyl_aur", news.photoGallery)
        assertEquals("video_cyl_aur_highlights", news.video)
        // the body's embedded video, then the header gallery, then the header video
        val linked = news.modularItems!!
        assertEquals(listOf(MediaEntity.MediaType.VIDEO, MediaEntity.MediaType.GALLERY, MediaEntity.MediaType.VIDEO), linked.map { it.type })
        // The embedded video is identified by its dailyMotionId.
        assertEquals("x8cy101", linked[0].dailyMotionId)
        assertEquals(3, linked[1].photos!!.size)
        // The gallery keeps its photos and its category.
        assertEquals("match_photos", linked[1].category)

        // An explicit italian language overrides the setting for this one call.
        assertEquals("Cylario-Aurora 2-1: Sala decide nel finale", repository.getNewsById("news_cyl_aur_report", "italian").blockingGet().title)
        // The top news is the same report.
        assertEquals("news_cyl_aur_report", repository.getTopNews().blockingGet().codename)
    }

    @Test
    fun aLinkedVideoOrGalleryGivenAsObjectsIsReadByItsCodename() {
        // The linked video and gallery come as arrays of objects with a codename instead of plain
        // strings.
        val elements = contentGson.fromJson(
            """{"video": {"value": [{"codename": "video_a"}]}, "photo_gallery": {"value": [{"codename": "gallery_a"}]}}""",
            Elements::class.java
        )

        // Each getter returns the codename from inside the object.
        assertEquals("video_a", elements.getVideo())
        assertEquals("gallery_a", elements.getPhotoGallery())
    }

    @Test
    fun playersPerSquadAreCachedInMemory() {
        // Each squad is fetched and cached under its own key.
        val men = repository.getPlayersList(SquadType.MEN).blockingGet()
        val women = repository.getPlayersList(SquadType.WOMEN).blockingGet()

        // The men are 1001 to 1013 and the women are 3001 to 3008, both in order.
        assertEquals((1001..1013).map { it.toString() }, men.map { it.playerId })
        assertEquals((3001..3008).map { it.toString() }, women.map { it.playerId })
        val keeper = men.first()
        assertEquals("1", keeper.shirtNumber)
        // The position maps to an enum, and the shirt number stays a string.
        assertEquals(PlayerPosition.GOALKEEPER, keeper.positionType)
        assertEquals("<p>Marco Ferri, goalkeeper, number 1.</p>", keeper.playerBiography!!.biography)
        assertEquals("1.83", keeper.playerBiography!!.height)
        // The birth date is parsed to a LocalDateTime at midnight.
        assertEquals(LocalDateTime.of(1991, 3, 11, 0, 0), keeper.playerBiography!!.birthDate)
        // The image URL is built on the server's base URL.
        assertEquals("${server.baseUrl}/img/player_1001_s.jpg", keeper.playerImage!!.small)

        // From here on, only the memory cache can answer.
        server.close()
        // The cached list equals the one fetched first.
        assertEquals(men, repository.getPlayersList(SquadType.MEN).blockingGet())
        // Without the cache the call goes to the closed server and ends with exactly one error.
        // await waits for the terminal event.
        assertTrue(repository.getPlayersList(SquadType.MEN, useMemoryCache = false).test().await().errorCount() == 1)
    }
}
