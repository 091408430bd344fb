/*
 * Pairs a notification type with whether it is enabled, and derives a fixed string tag from the
 * type. Each type also carries its own default on/off value.
 */
package com.cylario.core.repositories.settings

data class NotificationEntity(val type: NotificationType, val isEnabled: Boolean) {

    /**
     * The default is true for every type except the three women's match types.
     */
    enum class NotificationType(val defaultEnable: Boolean) {
        CLUB(true),
        MATCH_TIMELINE(true),
        MATCH_GOALS(true),
        MATCH_EVENTS(true),
        WOMEN_MATCH_TIMELINE(false),
        WOMEN_MATCH_GOALS(false),
        WOMEN_MATCH_EVENTS(false),
        NEWS(true),
        VIDEOS(true),
        GALLERY(true)
    }

    /**
     * The when covers all ten types with no else branch, so a new type fails to compile until it
     * gets a tag.
     */
    val tag: String
        get() = when (type) {
            NotificationType.CLUB -> "cylario_updates"
            NotificationType.MATCH_TIMELINE -> "cylario_matches_timeline"
            NotificationType.MATCH_GOALS -> "cylario_matches_goals"
            NotificationType.MATCH_EVENTS -> "cylario_matches_events"
            NotificationType.NEWS -> "cylario_news"
            NotificationType.VIDEOS -> "cylario_videos"
            NotificationType.GALLERY -> "cylario_galleries"
            NotificationType.WOMEN_MATCH_TIMELINE -> "cylario_women_matches_timeline"
            NotificationType.WOMEN_MATCH_GOALS -> "cylario_women_matches_goals"
            NotificationType.WOMEN_MATCH_EVENTS -> "cylario_women_matches_events"
        }
}
