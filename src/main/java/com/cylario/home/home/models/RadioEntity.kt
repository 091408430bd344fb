/*
 * Pairs a radio stream URL with an optional match, null by default.
 */
package com.cylario.home.home.models

import com.cylario.core.repositories.squad.MatchItem

class RadioEntity (val radioUrl: String, val match : MatchItem? = null)
