/*
 * Checks how home feed JSON becomes a HomeEntity. HomeRepositoryImpl fetches pages through a
 * Retrofit service, and HomeMapper maps them, taking competitions from the config and the language
 * from the settings. The first test goes over the network with the client built as in
 * HomeDataModule and walks two pages. The second test passes parsed JSON straight to the mapper to
 * check the pop-up ad and content that is left out.
 */
package com.cylario.data.features.home

import com.cylario.core.repositories.config.CompetitionEntity
import com.cylario.core.repositories.config.CompetitionType
import com.cylario.core.repositories.config.ConfigEntity
import com.cylario.core.repositories.config.ConfigProvider
import com.cylario.core.repositories.config.LiveFeedType
import com.cylario.core.repositories.config.LocalizedString
import com.cylario.core.repositories.config.SquadTeamEntity
import com.cylario.core.repositories.config.SquadTeamsEntity
import com.cylario.core.repositories.home.ContentState
import com.cylario.core.repositories.home.CtaEntity
import com.cylario.core.repositories.home.DoubleNewsItemEntity
import com.cylario.core.repositories.home.GoogleAdItemEntity
import com.cylario.core.repositories.home.HomeEntity.LayoutType
import com.cylario.core.repositories.home.HomeMatchBoxEntity
import com.cylario.core.repositories.home.HomeStandingsEntity
import com.cylario.core.repositories.home.PlayerStatKey
import com.cylario.core.repositories.home.TripleNewsItemEntity
import com.cylario.core.repositories.kentico.MediaEntity
import com.cylario.core.repositories.kentico.NewsEntity
import com.cylario.core.repositories.kentico.VideoEntity
import com.cylario.data.features.home.models.HomeMapper
import com.cylario.data.features.home.models.HomeMatchDescriptionMapper
import com.cylario.data.features.home.models.HomeResponse
import com.cylario.data.features.kentico.KenticoLanguageInterceptor
import com.cylario.data.features.kentico.contentGson
import com.cylario.data.features.kentico.jsonService
import com.cylario.data.features.kentico.models.MatchDescriptionMapper
import com.cylario.data.features.kentico.settingsIn
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import standin.server.StandInServer

class HomeRepositoryImplTest {

    /**
     * Team 120's only competition. Match and standings blocks naming competition 21 must resolve
     * to a value equal to this one.
     */
    private val leagueOne = CompetitionEntity("21", "2026", "Lega Uno", CompetitionType.LEAGUE, false, "lega_uno", LiveFeedType.F13)
    /**
     * Built from a lambda, so each read returns a new ConfigEntity. Only the squad teams are
     * filled; the other lists are empty.
     */
    private val config = ConfigProvider {
        ConfigEntity(
            emptyList(), emptyList(),
            SquadTeamsEntity(SquadTeamEntity("120", listOf(leagueOne)), SquadTeamEntity("9120", emptyList()), SquadTeamEntity("7120", emptyList())),
            emptyList(), emptyList(), emptyList(), emptyList(),
            LocalizedString("", ""), LocalizedString("", ""), false, null
        )
    }
    /**
     * Language en is why titles are English and URLs carry lang=en below.
     */
    private val settings = settingsIn("en")
    /**
     * HomeMapper gets the config and the settings here, the only sources of competitions and
     * language in these tests.
     */
    private val mapper = HomeMapper(HomeMatchDescriptionMapper(MatchDescriptionMapper(), contentGson), settings, config)

    @Test
    fun homePagesFromTheServerBecomeFeedEntitiesInTheAppLanguage() = StandInServer().use { server ->
        // built as HomeDataModule builds it: the language interceptor on the client
        val client = OkHttpClient.Builder().addInterceptor(KenticoLanguageInterceptor(settings)).build()
        // The base URL ends with a slash, which Retrofit requires for relative endpoint paths.
        val repository = HomeRepositoryImpl(jsonService("${server.baseUrl}/home/", client), mapper)

        // Page 1 carries the top article and the match data, and page 2 carries only feed blocks.
        val first = repository.getHomeContent(1).blockingGet()

        // The match section is switched on for page 1.
        assertTrue(first.isMatchEnabled)
        assertEquals("Cylario 2-1 Aurora: Sala settles it late", (first.topArticle as NewsEntity).title)
        val match = first.homeMatchEntity!!
        assertEquals("2105", match.matchId)
        // The competition is resolved from the config by id.
        assertEquals(leagueOne, match.competitionEntity)
        assertFalse(match.isPlayOff)
        // The player to watch keeps first name, last name and id as separate fields.
        assertEquals(listOf("Alessandro", "Moretti", "1010"), match.playerToWatch.let { listOf(it.playerFirstName, it.playerLastName, it.playerId) })
        assertEquals(PlayerStatKey.GOALS, match.playerToWatch.playerStatKey)
        // The tickets URL is built from the server's origin, match 2105 and lang en. english is
        // the English variant of the localized value.
        assertEquals("${server.baseUrl}/sign/tickets?match=2105&lang=en", match.ticketsUrl!!.english)
        // The match box holds both matches in feed order.
        assertEquals(listOf("2105", "8703"), first.matchBox!!.map { it.matchId })
        // The second match's competition has the F13M feed, unlike leagueOne's F13.
        assertEquals(LiveFeedType.F13M, first.matchBox!![1].competitionEntity.liveTextFeed)

        // Block types in feed order. The match box sits inside the feed as well as in matchBox.
        assertEquals(listOf(LayoutType.SINGLE_BIG, LayoutType.MATCH_BOX, LayoutType.DOUBLE_SMALL, LayoutType.SINGLE_BIG), first.data.map { it.layoutType })
        // The first big block is a news item, and the third block is a pair of news items.
        val big = first.data[0].homeItem as NewsEntity
        val pair = first.data[2].homeItem as DoubleNewsItemEntity
        // the newest news not already shown as top article, then the next ones
        assertEquals("news_cyl_cor_preview", big.codename)
        // The list equals its own descending sort by date, so the three items run newest first.
        assertEquals(listOf(big, pair.first, pair.second).sortedByDescending { it.date }, listOf(big, pair.first, pair.second))
        // The layout type keeps the raw feed value, the language is the word english, and the
        // thumbnail URL points at the server.
        assertEquals(listOf("uno_big", "english", "${server.baseUrl}/img/news_cyl_cor_preview_h.jpg"), listOf(big.layoutType, big.language, big.homeThumbnail))
        // The match box starts in LOADING.
        assertEquals(ContentState.LOADING, (first.data[1].homeItem as HomeMatchBoxEntity).contentState)
        // A video keeps its type and its raw layout name.
        assertEquals(listOf("video", "uno_big"), (first.data[3].homeItem as VideoEntity).let { listOf(it.type, it.layoutType) })
        // Page 1 has no active pop-up ad.
        assertNull(first.popUpEntity)

        val second = repository.getHomeContent(2).blockingGet()

        assertEquals(
            listOf(LayoutType.CTA, LayoutType.TRIPLE, LayoutType.PHOTO_GALLERY, LayoutType.PHOTO_GALLERY, LayoutType.STANDINGS),
            second.data.map { it.layoutType }
        )
        // A call-to-action URL carries only lang, with no match parameter.
        assertEquals("${server.baseUrl}/sign/tickets?lang=en", (second.data[0].homeItem as CtaEntity).url)
        assertTrue(second.data[1].homeItem is TripleNewsItemEntity)
        // The gallery has three photos.
        assertEquals(3, (second.data[2].homeItem as MediaEntity).photos!!.size)
        // The standings block resolves to leagueOne, starts in LOADING and has an empty list.
        assertEquals(HomeStandingsEntity(leagueOne, ContentState.LOADING, emptyList()), second.data[4].homeItem)
    }

    @Test
    fun popUpAdIsTakenOutOfTheFeedAndUnknownContentIsLeftOut() {
        // contentGson types each entity by system.type through HomeItemDeserializer. The JSON
        // holds two ad banners, a mixed news and video pair, a carousel and a poll.
        val response = contentGson.fromJson(
            """{"sequence": [
                {"layout_type": "admanager_banner", "content": {"entities": [
                    {"system": {"type": "admanager_banner"}, "tag": {"value": "/ads/inline"}},
                    {"system": {"type": "admanager_banner"}, "is_active": {"value": "true"}, "tag": {"value": "/ads/popup"}, "auto_close_timer": {"value": "5"}}]}},
                {"layout_type": "duo_small", "content": {"entities": [
                    {"system": {"type": "news", "codename": "a"}, "title": "A"},
                    {"system": {"type": "video", "codename": "b"}, "title": "B"}]}},
                {"layout_type": "carousel", "content": {"entities": [{"system": {"type": "news"}}]}},
                {"layout_type": "uno_small", "content": {"entities": [{"system": {"type": "poll"}}]}}
            ]}""",
            HomeResponse::class.java
        )

        // Runs without the network: the mapper alone.
        val home = mapper.mapHomeData(response)

        // The active banner with auto_close_timer becomes the pop-up, with its timer of 5 as the
        // duration, and it does not appear in data.
        assertEquals(listOf("/ads/popup", 5), home.popUpEntity!!.let { listOf(it.tag, it.duration) })
        // a news and a video side by side stay two entries
        assertEquals(listOf(LayoutType.AD_BANNER, LayoutType.DOUBLE_SMALL, LayoutType.DOUBLE_SMALL), home.data.map { it.layoutType })
        // The inline banner stays as an AD_BANNER entry that holds only its tag.
        assertEquals(GoogleAdItemEntity("/ads/inline"), home.data[0].homeItem)
        // The carousel and the poll add nothing to data, so only three entries remain.
        assertEquals(listOf(NewsEntity::class, VideoEntity::class), home.data.drop(1).map { it.homeItem!!::class })
    }
}
