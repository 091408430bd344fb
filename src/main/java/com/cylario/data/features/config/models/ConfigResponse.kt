/*
 * Gson models of the config JSON, one class per object, linked as a tree from ConfigResponse and
 * read by ConfigMapper and CompetitionMapper. Every property is nullable, so absent keys arrive as
 * null and the mappers supply defaults. The SerializedName values are the JSON keys. A property
 * can be renamed without changing parsing, but a changed key stops that value from being read from
 * both the remote and the stored config.
 */
package com.cylario.data.features.config.models

import com.google.gson.annotations.SerializedName

/**
 * The config JSON, remote or bundled, as far as the app reads it.
 */
class ConfigResponse(
    @SerializedName("update_app") val updateApp: UpdateAppItem?,
    @SerializedName("trivia_gate_enable") val triviaGateEnable: Boolean?,
    @SerializedName("support_email") val supportEmail: String?,
    @SerializedName("links") val links: LinksItem?,
    @SerializedName("teams") val teams: List<TeamItem>?,
    @SerializedName("squads") val squads: SquadsItem?,
    @SerializedName("categories") val categories: CategoriesItem?,
    @SerializedName("menu") val menu: List<MenuItem>?
)

/** A text in the app's two languages. */
class LocalizedItem(
    @SerializedName("it") val italian: String?,
    @SerializedName("en") val english: String?
)

/**
 * Read only when update_app is present; without that block the mapped update entity is null.
 */
class UpdateAppItem(
    @SerializedName("min_version") val minVersion: Int?,
    @SerializedName("current_version") val currentVersion: Int?,
    @SerializedName("url") val url: String?
)

class LinksItem(
    @SerializedName("shop") val shop: LocalizedItem?,
    @SerializedName("tickets") val tickets: LocalizedItem?,
    @SerializedName("terms") val terms: LocalizedItem?,
    @SerializedName("privacy") val privacy: LocalizedItem?,
    @SerializedName("cookie_policy") val cookiePolicy: LocalizedItem?
)

/**
 * short_name is a plain string, while long_name holds a text per language.
 */
class TeamItem(
    @SerializedName("id") val id: String?,
    @SerializedName("short_name") val shortName: String?,
    @SerializedName("long_name") val longName: LocalizedItem?
)

class SquadsItem(
    @SerializedName("men") val men: SquadItem?,
    @SerializedName("women") val women: SquadItem?,
    @SerializedName("youth") val youth: SquadItem?
)

class SquadItem(
    @SerializedName("team_id") val teamId: String?,
    @SerializedName("competitions") val competitions: List<CompetitionItem>?
)

/**
 * type and live_text_feed are free strings, which CompetitionMapper compares without regard to
 * case.
 */
class CompetitionItem(
    @SerializedName("id") val id: String?,
    @SerializedName("season_id") val seasonId: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("live_text_feed") val liveTextFeed: String?,
    @SerializedName("qualifiers_mode") val qualifiersMode: Boolean?,
    @SerializedName("tag") val tag: String?
)

class CategoriesItem(
    @SerializedName("news") val news: List<CategoryItem>?,
    @SerializedName("videos") val videos: List<CategoryItem>?,
    @SerializedName("gallery") val gallery: List<CategoryItem>?,
    @SerializedName("podcasts") val podcasts: List<CategoryItem>?
)

/**
 * api is passed on as is, and name is localized.
 */
class CategoryItem(
    @SerializedName("api") val api: String?,
    @SerializedName("name") val name: LocalizedItem?
)

/**
 * items nests MenuItem again, which gives the menu its sub-levels.
 */
class MenuItem(
    @SerializedName("id") val id: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("expanded") val expanded: Boolean?,
    @SerializedName("title") val title: LocalizedItem?,
    @SerializedName("url") val url: LocalizedItem?,
    @SerializedName("items") val items: List<MenuItem>?
)
