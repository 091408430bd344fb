package com.cylario.data.features.config.models

import com.cylario.data.features.kentico.models.common.KenticoSimpleValueModel
import com.cylario.data.features.kentico.models.common.KenticoValuesStringArrayModel
import com.google.gson.annotations.SerializedName

/**
 * The ticketing item: hours before kick-off that tickets stay on sale, and the codenames of the
 * matches on sale.
 */
class KenticoTicketingElementsModel(
    @SerializedName("ticketing_countdown") val ticketingCountdown: KenticoSimpleValueModel?,
    @SerializedName("ticketing_games") val ticketingGames: KenticoValuesStringArrayModel?
)
