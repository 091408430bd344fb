/*
 * Wraps a single group type, one of three notification groups.
 */
package com.cylario.core.repositories.settings

data class NotificationGroupEntity(val type: GroupType) {

    enum class GroupType {
        EDITORIAL,
        MEN_MATCH,
        WOMEN_MATCH
    }
}
