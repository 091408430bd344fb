/*
 * Base for sport matches: subclasses supply matchInfo, liveData and timeline, the event id and
 * competition are read from matchInfo, and the match-state checks read the status in liveData.
 */
package com.galvimex.perform

import com.galvimex.perform.soccer.LiveData
import com.galvimex.perform.soccer.MatchInfo
import com.galvimex.perform.soccer.MatchStatus
import java.util.Date

abstract class AbstractMatch : AbstractSportEvent {
    override var midnightDate: Date? = null
    override var dateTime: Date? = null

    override fun getEventId() = matchInfo?.id
    override fun getCompetition(): AbstractCompetition? = matchInfo?.competition as AbstractCompetition?

    abstract val matchInfo: MatchInfo?
    abstract val liveData: LiveData?
    abstract val timeline: Any?

    fun isFutureMatch() = liveData?.matchDetails?.matchStatus == MatchStatus.FIXTURE
    /**
     * These checks use ==, so a missing liveData, matchDetails or status makes each of them return
     * false.
     */
    fun isLiveMatch() = liveData?.matchDetails?.matchStatus == MatchStatus.LIVE
    fun isPlayedMatch() = liveData?.matchDetails?.matchStatus == MatchStatus.PLAYED
}
