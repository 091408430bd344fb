package com.galvimex.perform.soccer

/**
 * Team stat type texts of the line-up "stat" list.
 */
enum class TeamStatType(val textType: String) {
    POSSESSION("possessionPercentage"),
    TOTAL_SHOTS("totalScoringAtt"),
    SHOTS_ON_TARGET("ontargetScoringAtt"),
    CORNERS("wonCorners"),
    FOULS("fkFoulLost"),
    OFFSIDES("totalOffside"),
    YELLOW_CARDS("totalYelCard"),
    RED_CARDS("totalRedCard")
}
