/*
 * Menu entry kinds, each with a string key; unlike MenuId, team, standings and similar kinds carry
 * no men, women or youth prefix.
 */
package com.cylario.core.repositories.drawermenu

enum class MenuType(val key: String) {
    HOME("home"),
    NEWS("news"),
    VIDEOS("videos"),
    GALLERY("gallery"),
    SOCIAL("social"),
    TEAM("squad"),
    CALENDAR_RESULTS("calendar_results"),
    STANDINGS("standings"),
    SQUAD("players"),
    STATS("stats"),
    STADIUM("stadium"),
    SETTINGS("settings"),
    WEB("web"),
    UNKNOWN("")
}
