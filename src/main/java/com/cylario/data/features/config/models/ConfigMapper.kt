/*
 * Turns the raw config JSON into ConfigEntity in one pass. Gson first binds it to ConfigResponse,
 * then small helpers map each section, and competitions go through CompetitionMapper. Missing
 * sections become empty lists, empty strings, false or zero rather than failing, except the update
 * block, which stays null. The same mapping serves the remote config and the stored or bundled
 * copy.
 */
package com.cylario.data.features.config.models

import com.cylario.core.repositories.config.ConfigEntity
import com.cylario.core.repositories.config.LocalizedString
import com.cylario.core.repositories.config.SquadTeamEntity
import com.cylario.core.repositories.config.SquadTeamsEntity
import com.cylario.core.repositories.config.TeamEntity
import com.cylario.core.repositories.config.UpdateAppEntity
import com.cylario.core.repositories.drawermenu.MenuItemEntity
import com.cylario.core.repositories.drawermenu.MenuType
import com.cylario.core.repositories.kentico.KenticoCategoryEntity
import com.cylario.core.repositories.settings.SettingsRepository
import com.google.gson.Gson
import com.google.gson.JsonObject

/**
 * The config JSON to the app's config. Team names are taken in the app language of the moment;
 * a menu type the app doesn't know becomes UNKNOWN.
 */
class ConfigMapper(
    private val gson: Gson,
    private val competitionMapper: CompetitionMapper,
    private val settingsRepository: SettingsRepository
) {

    fun map(json: JsonObject): ConfigEntity {
        // Every property of ConfigResponse is nullable, so any key the JSON lacks comes through as
        // null.
        val config = gson.fromJson(json, ConfigResponse::class.java)
        val squads = config.squads
        return ConfigEntity(
            menuItems = config.menu.orEmpty().map { mapMenuItem(it) },
            teams = config.teams.orEmpty().map {
                // The long name is reduced to a plain string here, while the other localized texts
                // keep both languages as LocalizedString.
                TeamEntity(it.id.orEmpty(), mapLocalized(it.longName).getValue(settingsRepository.currentLanguage), it.shortName)
            },
            squad = SquadTeamsEntity(mapSquad(squads?.men), mapSquad(squads?.women), mapSquad(squads?.youth)),
            newsCategories = mapCategories(config.categories?.news),
            galleryCategories = mapCategories(config.categories?.gallery),
            videoCategories = mapCategories(config.categories?.videos),
            podcastsCategories = mapCategories(config.categories?.podcasts),
            shop = mapLocalized(config.links?.shop),
            tickets = mapLocalized(config.links?.tickets),
            triviaGateEnable = config.triviaGateEnable ?: false,
            updateAppEntity = config.updateApp?.let {
                // Missing version numbers become 0 and a missing url becomes empty, but only when
                // update_app is present at all.
                UpdateAppEntity(it.minVersion ?: 0, it.currentVersion ?: 0, it.url.orEmpty())
            },
            supportEmail = config.supportEmail.orEmpty(),
            terms = mapLocalized(config.links?.terms),
            privacy = mapLocalized(config.links?.privacy),
            cookiePolicy = mapLocalized(config.links?.cookiePolicy)
        )
    }

    /**
     * Recursive, so sub-items go through the same mapping at any depth the JSON gives; a missing
     * items list stays null rather than empty.
     */
    private fun mapMenuItem(item: MenuItem): MenuItemEntity = MenuItemEntity(
        id = item.id.orEmpty(),
        type = MenuType.values().firstOrNull { it.key == item.type } ?: MenuType.UNKNOWN,
        isExpaned = item.expanded ?: false,
        url = item.url?.let { mapLocalized(it) },
        title = item.title?.let { mapLocalized(it) },
        subItems = item.items?.map { mapMenuItem(it) }
    )

    /**
     * A missing squad still yields an entity with an empty team id and no competitions, so the
     * men, women and youth slots are always filled.
     */
    private fun mapSquad(squad: SquadItem?) = SquadTeamEntity(
        squad?.teamId.orEmpty(),
        squad?.competitions.orEmpty().map { competitionMapper.mapFrom(it) }
    )

    /**
     * A category without a name keeps a null name, and api is passed through unchanged, null
     * included.
     */
    private fun mapCategories(categories: List<CategoryItem>?) =
        categories.orEmpty().map { KenticoCategoryEntity(it.name?.let { name -> mapLocalized(name) }, it.api) }

    /**
     * A missing item or language becomes an empty string, so an item with only "it" set gives an
     * empty English text.
     */
    private fun mapLocalized(item: LocalizedItem?) = LocalizedString(item?.italian.orEmpty(), item?.english.orEmpty())
}
