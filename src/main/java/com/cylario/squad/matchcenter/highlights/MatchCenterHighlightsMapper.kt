/*
 * Builds the highlights list from a match's events. Events are sorted by time and grouped by
 * period, and each group becomes a title cell followed by its event cells. Both extra-time halves
 * share one group, so extra time shows a single title. Each event cell is told whether it is first
 * or last in its group, and each title whether its group comes last.
 */
package com.cylario.squad.matchcenter.highlights

import com.cylario.core.repositories.squad.EventItem
import com.cylario.core.repositories.squad.EventPeriod
import com.cylario.core.repositories.squad.EventType
import com.cylario.core.repositories.squad.MatchItem
import com.cylario.squad.R
import com.cylario.squad.matchcenter.highlights.cells.MatchCenterHighlightsBasicCell
import com.cylario.squad.matchcenter.highlights.cells.MatchCenterHighlightsBasicUI
import com.cylario.squad.matchcenter.highlights.cells.MatchCenterHighlightsSubCell
import com.cylario.squad.matchcenter.highlights.cells.MatchCenterHighlightsSubUI
import com.cylario.squad.matchcenter.highlights.cells.MatchCenterHighlightsTitleCell
import com.cylario.squad.matchcenter.highlights.cells.MatchCenterHighlightsTitleUI
import com.galvimex.components.adapter.recycler.data.Cell

/**
 * The match's events by period, in time order: a title per period, then a row per event
 * (substitutions with both players).
 */
class MatchCenterHighlightsMapper {

    fun mapFrom(match: MatchItem): List<Cell<*>> {
        // Sorting before grouping keeps each group in time order, because groupBy preserves order.
        // toSortedMap then orders the groups by the period enum's natural order.
        val periods = match.events.sortedBy { it.timeInt }
            .groupBy { if (it.eventPeriod == EventPeriod.SECOND_EXTRA_HALF) EventPeriod.FIRST_EXTRA_HALF else it.eventPeriod }
            .toSortedMap()
        // For example, events in the first half and in both extra halves give two groups, and the
        // extra-time title is flagged as the last.
        return periods.entries.flatMapIndexed { periodIndex, (period, events) ->
            listOf<Cell<*>>(
                MatchCenterHighlightsTitleCell(
                    MatchCenterHighlightsTitleUI(title(period), periodIndex == periods.size - 1)
                )
            ) + events.mapIndexed { index, event -> mapEvent(event, index == 0, index == events.size - 1) }
        }
    }

    /**
     * Substitutions use their own layout, which shows the outgoing player too; every other event
     * type becomes a basic row with an icon.
     */
    private fun mapEvent(event: EventItem, isFirst: Boolean, isLast: Boolean): Cell<*> = when (event.type) {
        EventType.SUBSTITUTION -> MatchCenterHighlightsSubCell(MatchCenterHighlightsSubUI(event, isFirst, isLast))
        else -> MatchCenterHighlightsBasicCell(MatchCenterHighlightsBasicUI(event, icon(event.type), isFirst, isLast))
    }

    /**
     * Only card types have their own icon; any other event, not only a goal, gets the goal icon.
     */
    private fun icon(type: EventType) = when (type) {
        EventType.YELLOW_CARD -> R.drawable.match_center_highlights_ic_yellow_card
        EventType.SECOND_YELLOW_CARD -> R.drawable.match_center_highlights_ic_yellow_and_red_cards
        EventType.RED_CARD -> R.drawable.match_center_highlights_ic_red_card
        else -> R.drawable.match_center_lineups_ic_goal
    }

    /**
     * mapFrom never passes SECOND_EXTRA_HALF after folding it into FIRST_EXTRA_HALF, but the case
     * keeps the when exhaustive.
     */
    private fun title(period: EventPeriod) = when (period) {
        EventPeriod.FIRST_HALF -> R.string.matchcenter_first_half
        EventPeriod.SECOND_HALF -> R.string.matchcenter_second_half
        EventPeriod.FIRST_EXTRA_HALF, EventPeriod.SECOND_EXTRA_HALF -> R.string.matchcenter_extra_time
        EventPeriod.SHOOTOUT -> R.string.matchcenter_penalties
    }
}
