package com.cylario.squad.rankings

import com.cylario.core.repositories.config.CompetitionEntity

/**
 * An entry of a competition picker: all the squad's competitions, or one of them.
 */
sealed class CompetitionUI {
    object AllCompetitionsUI : CompetitionUI()

    data class SingleCompetitionUi(val competitionEntity: CompetitionEntity) : CompetitionUI()
}
