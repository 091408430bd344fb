/*
 * Maps a competition object from JSON and meets AbstractCompetition's contract through overridden
 * getters.
 */
package com.galvimex.perform.soccer

import com.google.gson.annotations.SerializedName
import com.galvimex.perform.AbstractCompetition

class Competition : AbstractCompetition {
    @SerializedName("competitionCode")
    val competitionCode: String? = null
    @SerializedName("country")
    val country: Country? = null
    /**
     * The private backing fields take the JSON keys, and the overrides below hand them out as id
     * and name.
     */
    @SerializedName("id")
    private val idField: String? = null
    @SerializedName("name")
    private val nameField: String? = null
    @SerializedName("opId")
    val opId: String? = null

    override val id: String?
        get() = idField

    override val name: String?
        get() = nameField
}
