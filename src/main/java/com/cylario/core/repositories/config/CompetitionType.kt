/*
 * Whether a competition is a league or a cup; CompetitionEntity.type holds it.
 */
package com.cylario.core.repositories.config

enum class CompetitionType {
    LEAGUE, CUP
}
