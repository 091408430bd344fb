/*
 * The app's configuration: menu, teams, per-squad competitions and team ids, content categories
 * and language-keyed links. Squad-specific getters go through getSquad, and link getters pass the
 * language to LocalizedString.getValue. findSquadType inverts the competition lookup and falls
 * back to MEN. Example: an id held by the WOMEN competitions only yields WOMEN, because MEN is
 * checked first and has no match.
 */
package com.cylario.core.repositories.config

import com.cylario.core.SquadType
import com.cylario.core.repositories.drawermenu.MenuItemEntity
import com.cylario.core.repositories.kentico.KenticoCategoryEntity

/**
 * supportEmail and the last three links have defaults, so a config can be built without them.
 */
data class ConfigEntity(
    val menuItems: List<MenuItemEntity>,
    val teams: List<TeamEntity>,
    val squad: SquadTeamsEntity,
    val newsCategories: List<KenticoCategoryEntity>,
    val galleryCategories: List<KenticoCategoryEntity>,
    val videoCategories: List<KenticoCategoryEntity>,
    val podcastsCategories: List<KenticoCategoryEntity>,
    val shop: LocalizedString,
    val tickets: LocalizedString,
    val triviaGateEnable: Boolean,
    val updateAppEntity: UpdateAppEntity?,
    val supportEmail: String = "",
    val terms: LocalizedString = LocalizedString("", ""),
    val privacy: LocalizedString = LocalizedString("", ""),
    val cookiePolicy: LocalizedString = LocalizedString("", "")
) {

    /**
     * Both squad lookups go through getSquad, so a squad's competitions and home team id always
     * come from the same SquadTeamEntity.
     */
    fun getCompetitions(squadType: SquadType): List<CompetitionEntity> = getSquad(squadType).competitions

    fun getHomeTeamId(squadType: SquadType): String = getSquad(squadType).teamId

    /**
     * Every link getter forwards the language unchanged; what an unknown language yields is up to
     * LocalizedString.
     */
    fun getShop(language: String): String = shop.getValue(language)

    fun getTickets(language: String): String = tickets.getValue(language)

    fun getTearms(language: String): String = terms.getValue(language)

    fun getPrivacy(language: String): String = privacy.getValue(language)

    fun getCookiePolicy(language: String): String = cookiePolicy.getValue(language)

    /**
     * An exhaustive when with no else: a new SquadType value will not compile until it gets a
     * branch here.
     */
    private fun getSquad(squadType: SquadType): SquadTeamEntity = when (squadType) {
        SquadType.MEN -> squad.men
        SquadType.WOMEN -> squad.women
        SquadType.YOUTH -> squad.youth
    }
}

/**
 * The first squad, in SquadType order, whose competitions hold competitionId; MEN when none does.
 */
fun ConfigEntity.findSquadType(competitionId: String): SquadType =
    SquadType.values().firstOrNull { type -> getCompetitions(type).any { it.id == competitionId } }
        ?: SquadType.MEN
