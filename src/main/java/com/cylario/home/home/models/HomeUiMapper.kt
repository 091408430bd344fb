/*
 * Turns the home feed's entities into UI models and then into recycler cells, in two passes the
 * caller runs in order. mapHome hands each HomeEntity to mapBlock, which picks a model from the
 * runtime type of its item and, for news, video, CTA and ads, from the entity's layoutType.
 * Matches, pre-matches and galleries are built by helpers here, and news, video and match parts go
 * to the injected mappers. mapCells then takes mapHome's output and gives each model a cell class
 * or a layout plus an id. homeTeamId ties both passes to the men's squad: it flags the club's
 * match, standings row and earlier meetings.
 */
package com.cylario.home.home.models

import com.cylario.core.SquadType
import com.cylario.core.prefs.PrefsUtils
import com.cylario.core.repositories.config.ConfigProvider
import com.cylario.core.repositories.home.AdItemEntity
import com.cylario.core.repositories.home.CtaEntity
import com.cylario.core.repositories.home.DoubleNewsItemEntity
import com.cylario.core.repositories.home.GoogleAdItemEntity
import com.cylario.core.repositories.home.HomeEntity
import com.cylario.core.repositories.home.HomeEntity.LayoutType
import com.cylario.core.repositories.home.HomeMatchBoxEntity
import com.cylario.core.repositories.home.HomeStandingsEntity
import com.cylario.core.repositories.home.PlayerStatKey
import com.cylario.core.repositories.home.TripleNewsItemEntity
import com.cylario.core.repositories.kentico.MediaEntity
import com.cylario.core.repositories.kentico.NewsEntity
import com.cylario.core.repositories.kentico.SocialEntity
import com.cylario.core.repositories.kentico.VideoEntity
import com.cylario.core.repositories.settings.SettingsRepository
import com.cylario.core.utils.ResourceProvider
import com.cylario.home.R
import com.cylario.home.home.cells.DoubleNewsCell
import com.cylario.home.home.cells.HomeAdBannerCell
import com.cylario.home.home.cells.HomeAdBigboxCell
import com.cylario.home.home.cells.HomeMatchCell
import com.cylario.home.home.cells.HomeMatchboxCell
import com.cylario.home.home.cells.HomePreMatchCell
import com.cylario.home.home.cells.TopHomeCell
import com.cylario.home.home.cells.TripleNewsCell
import com.cylario.home.home.interactors.models.HomeMatchEntity
import com.cylario.home.home.interactors.models.HomePreMatchEntity
import com.cylario.media.gallery.models.GalleryUI
import com.cylario.media.news.models.NewsUIMapper
import com.cylario.media.video.category.models.VideoUIMapper
import com.cylario.media.video.common.ThumbnailType
import com.cylario.squad.matchcenter.flow.mapper.MatchCenterUiMapper
import com.cylario.squad.matchcenter.flow.mapper.MatchUiMapper
import com.cylario.squad.matchcenter.flow.models.ActiveMatchUi
import com.cylario.squad.rankings.calendar.models.RankingsMatchUI
import com.cylario.squad.rankings.standings.models.StandingsUI
import com.cylario.squad.views.chart.ChartValue
import com.galvimex.components.adapter.recycler.data.Cell
import com.galvimex.components.adapter.recycler.holder.ClickItem
import com.galvimex.coreui.utils.ImageType
import com.galvimex.coreui.utils.getImageUrl
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The home feed's blocks to what the list shows: [mapHome] makes one UI model per block (a block
 * whose item is missing or of a kind the layout can't show is left out), [mapCells] one cell per
 * model, each with its layout.
 */
class HomeUiMapper(
    private val newsUIMapper: NewsUIMapper,
    private val videoUIMapper: VideoUIMapper,
    private val matchUiMapper: MatchUiMapper,
    private val matchCenterUiMapper: MatchCenterUiMapper,
    private val configProvider: ConfigProvider,
    private val settingsRepository: SettingsRepository,
    private val resourceProvider: ResourceProvider
) {

    /**
     * Read from the config on every access, so a config change shows on the next mapping. Only the
     * men's squad id is compared, so a women's or youth team is never marked as the club.
     */
    private val homeTeamId get() = configProvider.config.getHomeTeamId(SquadType.MEN)

    /**
     * Blocks whose mapBlock result is null are dropped, and the rest keep their order. An empty
     * list gives an empty list.
     */
    fun mapHome(items: List<HomeEntity>): List<HomeUI> = items.mapNotNull { mapBlock(it) }

    /**
     * The first matching branch wins. A null item or any type not listed gives null, which removes
     * the block. For AdItemEntity and GoogleAdItemEntity the flag is true unless the layout is
     * BIGBOX or AD_BIGBOX respectively, and mapCells reads it as isBanner.
     */
    private fun mapBlock(entity: HomeEntity): HomeUI? = when (val item = entity.homeItem) {
        null -> null
        is HomeMatchEntity -> mapMatch(item)
        is HomePreMatchEntity -> mapPreMatch(item)
        is HomeMatchBoxEntity -> HomeMatchBoxUi(0, item, item.matches.orEmpty().map {
            RankingsMatchUI(matchUiMapper.mapFrom(it.matchItem), it)
        }).let { box -> box.copy(initialItem = box.matches.indexOfFirst { !it.match.matchItem.isFinished }.coerceAtLeast(0)) }
        is HomeStandingsEntity -> HomeStandingsUi(item, item.contentState, item.standings.map {
            // Rows keep the order of item.standings. The third argument is true only for the row
            // whose team id equals homeTeamId.
            StandingsUI(item.competition.id, it, it.team.teamId == homeTeamId)
        })
        is DoubleNewsItemEntity -> DoubleNewsUI(newsUIMapper.mapNews(item.first), newsUIMapper.mapNews(item.second), item)
        is TripleNewsItemEntity -> TripleNewsUI(
            newsUIMapper.mapNews(item.first), newsUIMapper.mapNews(item.second), newsUIMapper.mapNews(item.third), item
        )
        is NewsEntity -> when (entity.layoutType) {
            // Only TOP_ARTICLE, SINGLE_BIG and SINGLE_BIG_SUB use the HOME thumbnail. Any other
            // layout becomes a SMALL row with mapNews's default thumbnail.
            LayoutType.TOP_ARTICLE -> TopHomeUi(newsUIMapper.mapNews(item, ThumbnailType.HOME), item)
            LayoutType.SINGLE_BIG -> HomeNewsUi(HomeNewsUi.LayoutType.BIG, newsUIMapper.mapNews(item, ThumbnailType.HOME))
            LayoutType.SINGLE_BIG_SUB -> HomeNewsUi(HomeNewsUi.LayoutType.WITH_DESCRIPTION, newsUIMapper.mapNews(item, ThumbnailType.HOME))
            else -> HomeNewsUi(HomeNewsUi.LayoutType.SMALL, newsUIMapper.mapNews(item))
        }
        is VideoEntity -> when (entity.layoutType) {
            // A video keeps the HOME thumbnail in both branches. Only TOP_ARTICLE moves it into
            // the top cell.
            LayoutType.TOP_ARTICLE -> TopHomeUi(videoUIMapper.mapVideo(item, ThumbnailType.HOME), item)
            else -> HomeVideoUi(videoUIMapper.mapVideo(item, ThumbnailType.HOME))
        }
        is MediaEntity -> HomeGalleryUi(mapGallery(item))
        is CtaEntity -> when (entity.layoutType) {
            // A quote keeps only the CTA's image URL. Every other CTA layout keeps the whole
            // entity.
            LayoutType.QUOTE -> HomeQuoteUi(item.imageUrl)
            else -> HomeCtaUi(item)
        }
        is AdItemEntity -> HomeAdUI(entity.layoutType != LayoutType.BIGBOX, item)
        is GoogleAdItemEntity -> HomeGoogleAdUI(entity.layoutType != LayoutType.AD_BIGBOX, item)
        is SocialEntity -> HomeSocialUi(item)
        else -> null
    }

    /**
     * The last two ActiveMatchUi arguments are always null here. The sponsor block exists only
     * when sponsorLogo is non-null, and then it is titled with the home_match_sponsor string.
     */
    private fun mapMatch(item: HomeMatchEntity) = HomeMatchDataUi(
        match = ActiveMatchUi(matchUiMapper.mapFrom(item.match), item.match, null, null),
        isHomeMatch = item.match.homeTeam.teamId == homeTeamId,
        addUi = item.sponsorLogo?.let { HomePreMatchAdUi(resourceProvider.getString(R.string.home_match_sponsor), it) },
        motmLogo = item.motmLogo,
        isMatchReportVisible = item.isMatchReportVisible,
        liveButtonUrl = item.liveAudioUrl,
        manOfMatchResponseEntity = item.manOfMatch
    )

    /**
     * Builds the pre-match header: the match with both teams' standings, each team's form, the
     * head-to-head counts and one player's statistic.
     */
    private fun mapPreMatch(item: HomePreMatchEntity): HomePreMatchDataUi {
        val prematch = item.prematch
        // The team names and standings of this result feed both PreMatchUi and the two form rows
        // below.
        val match = matchCenterUiMapper.mapFrom(prematch.match, item.homeStandings, item.awayStanding)
        val player = item.player
        // the club's result in each earlier meeting: above 0 a win, 0 a draw, below 0 a loss
        val meetings = prematch.previousMeetings.map {
            // Worked example: the club plays away and a meeting ended 1–2. The home score compares
            // lower, which is negative, and the -1 flip makes it positive, so it counts as a win.
            it.homeScore.score.compareTo(it.awayScore.score) * if (it.homeTeam.teamId == homeTeamId) 1 else -1
        }
        // Wins, losses and draws are counts of the signs above, and totalMatches is the number of
        // meetings. A form string is split into one-letter strings, e.g. "WDL" becomes
        // ["W","D","L"], and a null form gives an empty row.
        return HomePreMatchDataUi(
            match = PreMatchUi(match, item, match.homeStandings, match.awayStandings),
            homePreMatchAdUi = item.sponsorLogo?.let { HomePreMatchAdUi(resourceProvider.getString(R.string.home_match_sponsor), it) },
            homeRecentMatches = TeamRecentMatches(match.homeTeamName, prematch.homeForm.orEmpty().map(Char::toString)),
            awayRecentMatches = TeamRecentMatches(match.awayTeamName, prematch.awayForm.orEmpty().map(Char::toString)),
            stat = HomePrematchStatUi(
                wins = ChartValue(meetings.count { it > 0 }.toFloat(), R.color.app_gold),
                loss = ChartValue(meetings.count { it < 0 }.toFloat(), R.color.app_warm_grey),
                draws = ChartValue(meetings.count { it == 0 }.toFloat(), R.color.whiteTwo),
                totalMatches = meetings.size.toString(),
                playerName = player.name,
                playerStatValue = player.statValue.toString(),
                playerStatName = resourceProvider.getString(statName(player.statKey)),
                playerTotalMatches = player.totalMatches.toString(),
                playerImage = player.playerImage
            ),
            matchProgramUrl = item.matchProgramUrl,
            isHomeMatch = prematch.homeTeamId == homeTeamId,
            isContentEnabled = item.isContentEnabled
        )
    }

    /**
     * Picks the label of the player's statistic. A null key or any key not listed falls back to
     * the goals label.
     */
    private fun statName(key: PlayerStatKey?) = when (key) {
        PlayerStatKey.GOAL_ASSISTS -> R.string.home_stat_assists
        PlayerStatKey.TOTAL_SHOTS -> R.string.home_stat_shots
        PlayerStatKey.DUELS_WON -> R.string.home_stat_duels_won
        PlayerStatKey.SAVES_MADE -> R.string.home_stat_saves
        else -> R.string.home_stat_goals
    }

    /**
     * media.date is read as epoch milliseconds. It is formatted with DATE_FORMAT in the app's
     * current language, through a new formatter on each call. The thumbnail is the home one unless
     * it is null or empty, and the vertical one otherwise. A null id becomes an empty string.
     */
    private fun mapGallery(media: MediaEntity) = GalleryUI(
        id = media.id.orEmpty(),
        title = media.title,
        date = SimpleDateFormat(DATE_FORMAT, Locale(settingsRepository.currentLanguage)).format(Date(media.date)),
        thumbnail = (media.homeThumbnail?.takeIf { it.isNotEmpty() } ?: media.verticalThumbnail).getImageUrl(ImageType.HOME_TOP),
        subtitle = media.subTitle,
        isLive = media.isLive,
        isPremium = media.isPremium,
        entity = media
    )

    /**
     * Gives one cell per model, in the same order. News, video, gallery and standings cells take
     * their entity's id.
     */
    fun mapCells(
        items: List<HomeUI>,
        onNewsClick: (NewsEntity) -> Unit,
        prefs: PrefsUtils,
        onClick: (ClickItem<*>) -> Unit
    ): List<Cell<*>> = items.mapIndexed { index, ui ->
        val id = "${ui.javaClass.simpleName} $index"
        // A model without an id of its own takes `id`, built from its class name and position,
        // e.g. "HomeCtaUi 3". Moving such a block changes its id. A Google ad's isBanner picks the
        // banner or bigbox cell, and any model not listed falls back to the small news layout.
        when (ui) {
            is TopHomeUi -> TopHomeCell(ui, onClick)
            is HomeMatchDataUi -> HomeMatchCell(ui)
            is HomePreMatchDataUi -> HomePreMatchCell(ui)
            is HomeMatchBoxUi -> HomeMatchboxCell(ui)
            is DoubleNewsUI -> DoubleNewsCell(ui).apply { clickListener = onNewsClick }
            is TripleNewsUI -> TripleNewsCell(ui).apply { clickListener = onNewsClick }
            is HomeGoogleAdUI -> if (ui.isBanner) HomeAdBannerCell(ui, onClick, prefs) else HomeAdBigboxCell(ui, onClick, prefs)
            is HomeNewsUi -> Cell<HomeUI>(ui.news.id, ui, when (ui.layoutType) {
                // This inner `when` has no else, so a new HomeNewsUi layout type will not compile
                // until it gets a layout here.
                HomeNewsUi.LayoutType.SMALL -> R.layout.home_news_list_item
                HomeNewsUi.LayoutType.BIG -> R.layout.home_news_big_list_item
                HomeNewsUi.LayoutType.WITH_DESCRIPTION -> R.layout.home_news_description_list_item
            }, onClick)
            is HomeVideoUi -> Cell<HomeUI>(ui.videoUI.id, ui, R.layout.home_video_list_item, onClick)
            is HomeGalleryUi -> Cell<HomeUI>(ui.gallery.id, ui, R.layout.home_gallery_list_item, onClick)
            is HomeStandingsUi -> Cell<HomeUI>(ui.item.competition.id, ui, R.layout.home_standings_list_item, onClick)
            is HomeCtaUi -> Cell<HomeUI>(id, ui, R.layout.home_cta_list_item, onClick)
            is HomeQuoteUi -> Cell<HomeUI>(id, ui, R.layout.home_quote_list_item, onClick)
            is HomeAdUI -> Cell<HomeUI>(id, ui, if (ui.isBanner) R.layout.home_banner_list_item else R.layout.home_bigbox_list_item, onClick)
            is HomeSocialUi -> Cell<HomeUI>(id, ui, R.layout.home_social_list_item, onClick)
            else -> Cell<HomeUI>(id, ui, R.layout.home_news_list_item, onClick)
        }
    }

    companion object {
        /**
         * Two-digit day, the full month name in the chosen locale, and a four-digit year.
         */
        const val DATE_FORMAT = "dd MMMM yyyy"
    }
}
