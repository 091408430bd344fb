package com.cylario.core

/**
 * The club's squads: men, women and youth (the "primavera" team). An enum, so it travels in
 * bundles and nav arguments as a Serializable.
 */
enum class SquadType {
    MEN,
    WOMEN,
    YOUTH
}
