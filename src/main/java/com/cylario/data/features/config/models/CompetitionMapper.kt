package com.cylario.data.features.config.models

import com.cylario.core.repositories.config.CompetitionEntity
import com.cylario.core.repositories.config.CompetitionType
import com.cylario.core.repositories.config.LiveFeedType

/**
 * A configured competition. A type other than "cup" is a league; a live text feed other than
 * F13M (any case) is left null, which means F13.
 */
class CompetitionMapper {

    fun mapFrom(item: CompetitionItem): CompetitionEntity = CompetitionEntity(
        id = item.id.orEmpty(),
        seasonId = item.seasonId.orEmpty(),
        name = item.name.orEmpty(),
        type = if (item.type.equals("cup", ignoreCase = true)) CompetitionType.CUP else CompetitionType.LEAGUE,
        isQualifiersMode = item.qualifiersMode ?: false,
        tag = item.tag,
        liveTextFeed = if (item.liveTextFeed.equals(LiveFeedType.F13M.name, ignoreCase = true)) LiveFeedType.F13M else null
    )
}
