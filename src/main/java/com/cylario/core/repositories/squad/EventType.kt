package com.cylario.core.repositories.squad

/**
 * The kind of a match highlight.
 */
enum class EventType {
    GOAL, PENALTY, YELLOW_CARD, SECOND_YELLOW_CARD, RED_CARD, SUBSTITUTION
}
