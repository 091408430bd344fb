package com.cylario.core.repositories.squad

/**
 * One line of a formation and the number of players on it.
 */
data class LineFormationData(val size: Int)
