/*
 * Pairs a localized popup message with the ticket URL it accompanies.
 */
package com.cylario.squad.rankings.calendar

data class DialogMessage(val message: String, val url: String)
