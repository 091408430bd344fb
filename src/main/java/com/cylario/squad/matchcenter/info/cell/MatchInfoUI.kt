/*
 * Holds a match's venue, attendance and officials as display-ready strings, keyed by an id.
 */
package com.cylario.squad.matchcenter.info.cell

data class MatchInfoUI(
        val id: String,
        val stadiumName: String,
        val attendance: String,
        val refereeName: String,
        val linesmen1: String,
        val linesmen2: String,
        val fourthRef: String,
        val goalRef: String

)
