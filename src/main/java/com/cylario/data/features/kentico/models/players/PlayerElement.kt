/*
 * Gson model for the elements of one player content item, with each property bound to its JSON key
 * through SerializedName; KenticoPlayersMapper turns it into a PlayerEntity.
 */
package com.cylario.data.features.kentico.models.players

import com.cylario.data.features.kentico.models.common.KenticoSimpleValueModel
import com.cylario.data.features.kentico.models.common.KenticoValuesArrayModel
import com.google.gson.annotations.SerializedName

/**
 * Gson fills these properties by reflection, so a key missing from the JSON can leave a
 * non-nullable property null. Only store_url and the three photo fields are declared nullable and
 * read with safe calls.
 */
internal class PlayerElement(
    @SerializedName("id")
    val id: KenticoSimpleValueModel,
    @SerializedName("biography")
    val biography: KenticoSimpleValueModel,
    @SerializedName("first_name")
    val firstName: KenticoSimpleValueModel,
    @SerializedName("last_name")
    val lastName: KenticoSimpleValueModel,
    @SerializedName("number")
    val number: KenticoSimpleValueModel,
    @SerializedName("position")
    val position: KenticoValuesArrayModel,
    @SerializedName("store_url")
    val storeUrl: KenticoSimpleValueModel?,
    @SerializedName("birth_date")
    val birthDate: KenticoSimpleValueModel,
    @SerializedName("birth_place")
    val birthPlace: KenticoSimpleValueModel,
    @SerializedName("nationality")
    val nationality: KenticoSimpleValueModel,
    @SerializedName("height")
    val height: KenticoSimpleValueModel,
    @SerializedName("weight")
    val weight: KenticoSimpleValueModel,
    @SerializedName("join_date")
    val joinDate: KenticoSimpleValueModel,
    @SerializedName("preferred_foot")
    val prefferedFoot: KenticoValuesArrayModel,
    @SerializedName("photo_small")
    val photoSmall: KenticoValuesArrayModel?,
    @SerializedName("photo_medium")
    val photoMedium: KenticoValuesArrayModel?,
    @SerializedName("photo_large")
    val photoLarge: KenticoValuesArrayModel?
)
