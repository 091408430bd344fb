/*
 * Concrete American football match that Gson fills from the matchInfo, liveData and period keys,
 * with the period list serving as the inherited timeline.
 */
package com.galvimex.perform.amfoot

import com.google.gson.annotations.SerializedName
import com.galvimex.perform.AbstractMatch
import com.galvimex.perform.soccer.LiveData
import com.galvimex.perform.soccer.MatchInfo

class AmFootMatch(
    @SerializedName(value = "matchInfo") override var matchInfo: MatchInfo? = null,
    @SerializedName(value = "liveData") override val liveData: LiveData? = null,
    @SerializedName(value = "period") override val timeline: List<AmFootPeriod>? = null
) : AbstractMatch()
