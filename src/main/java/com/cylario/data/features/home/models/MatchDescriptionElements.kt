/*
 * Gson model of a match's detail fields, each wrapped in a Kentico value type rather than held as
 * a plain value. Ticket URLs, ticket messages and live audio come in English and Italian pairs.
 * Flags such as tickets_active and tickets_popup, along with sponsors, season and stats, arrive as
 * value arrays. Every field stays null until its key is present.
 */
package com.cylario.data.features.home.models

import com.cylario.data.features.kentico.models.common.KenticoSimpleValueModel
import com.cylario.data.features.kentico.models.common.KenticoStringValue
import com.cylario.data.features.kentico.models.common.KenticoTypedValues
import com.cylario.data.features.kentico.models.common.KenticoValuesArrayModel
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

class MatchDescriptionElements {
    @SerializedName("game_opta_id")
    var gameOptaId: KenticoSimpleValueModel? = null
    @SerializedName("tickets_url_english")
    var ticketsUrlEn: KenticoStringValue? = null
    @SerializedName("tickets_url")
    var ticketsUrl: KenticoStringValue? = null
    @SerializedName("tickets_active")
    var isTicketsButtonActive: KenticoValuesArrayModel? = null
    @SerializedName("tickets_message_italian")
    var ticketsMessageIt: KenticoStringValue? = null
    @SerializedName("tickets_message_english")
    var ticketsMesageEn: KenticoStringValue? = null
    @SerializedName("live_audio_english")
    var liveAudioEn: KenticoSimpleValueModel? = null
    @SerializedName("live_audio_italian")
    var liveAudioIt: KenticoSimpleValueModel? = null
    @SerializedName("season")
    var season: KenticoValuesArrayModel? = null
    /**
     * Competition and player_to_watch keep raw JsonElement values, so whoever reads them decides
     * their shape, not this model.
     */
    @SerializedName("competition")
    var competition: KenticoTypedValues<JsonElement>? = null
    @SerializedName("player_to_watch")
    var player: KenticoTypedValues<JsonElement>? = null
    @SerializedName("mvp_sponsor")
    var mvpSponsorUrl: KenticoValuesArrayModel? = null
    @SerializedName("game_sponsor")
    var gameSponsorUrl: KenticoValuesArrayModel? = null
    @SerializedName("tickets_popup")
    var showTicketsPopup: KenticoValuesArrayModel? = null
    @SerializedName("displayable_points")
    var displayablePoints: KenticoValuesArrayModel? = null
    @SerializedName("player_to_watch_stats")
    var stat: KenticoValuesArrayModel? = null
    @SerializedName("match_program")
    var matchProgram: KenticoStringValue? = null
    /**
     * The match report is a nested MatchReport object rather than a Kentico wrapper.
     */
    @SerializedName("match_report")
    var matchReport: MatchReport? = null
}
