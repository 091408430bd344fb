/*
 * Turns a nullable MatchItem into the ordered recycler cells of a lineups screen: a pitch cell, a
 * titled section that pairs home and away starters row by row, and a titled substitutes section.
 * Players whose isSubstituted is false count as starters; the pitch groups them by lineupPosition
 * line and orders lines and columns in opposite directions for the two sides. Each player's event
 * icons form a mixed list of drawable resource ids and Bitmaps drawn at runtime. All resource and
 * colour lookups go through the injected Application.
 */
package com.cylario.squad.matchcenter.lineups

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect

import androidx.core.content.ContextCompat

import com.cylario.core.repositories.squad.MatchItem
import com.cylario.core.repositories.squad.PlayerItem
import com.cylario.squad.R
import com.galvimex.components.adapter.recycler.data.Cell

class MatchCenterLineupsMapper(private val context: Application) {

    /**
     * A null MatchItem, team or player list yields empty lists, so the result can be empty. The
     * row count is the larger side and the shorter side is padded with null. For example, 11 home
     * and 10 away starters give 11 rows, and the last row holds only the home player.
     */
    fun mapFrom(lineups: MatchItem?): List<Cell<*>> {
        val cells = ArrayList<Cell<*>>()
        val homeStartingPlayers = lineups?.homeTeam?.players?.filter { !it.isSubstituted } ?: emptyList()
        val awayStartingPlayers = lineups?.awayTeam?.players?.filter { !it.isSubstituted } ?: emptyList()
        // The pitch cell is added only when at least one side has starters, which is the same case
        // in which the starting section below appears.
        if (!homeStartingPlayers.isNullOrEmpty() || !awayStartingPlayers.isNullOrEmpty()) {
            cells.add(mapField(homeStartingPlayers, awayStartingPlayers))
        }
        val startingPlayersSize = maxOf(homeStartingPlayers.size, awayStartingPlayers.size)
        if (startingPlayersSize > 0) {
            cells.add(mapTitle(R.string.matchcenter_lineup_starting, false))
            (0 until startingPlayersSize).forEach { index ->
                cells.add(
                    mapPlayers(
                        homeStartingPlayers.getOrNull(index),
                        awayStartingPlayers.getOrNull(index)
                    )
                )
            }
        }

        // Substitutes are filtered from the same player lists with the opposite predicate, so
        // every player lands in exactly one section.
        val homeSubstitutes = lineups?.homeTeam?.players?.filter { it.isSubstituted } ?: emptyList()
        val awaySubstitutes = lineups?.awayTeam?.players?.filter { it.isSubstituted } ?: emptyList()
        val subsSize = maxOf(homeSubstitutes.size, awaySubstitutes.size)
        if (subsSize > 0) {
            // Only the substitutes title asks for a divider; the starting title passes false.
            cells.add(mapTitle(R.string.matchcenter_lineup_subs, true))
            (0 until subsSize).forEach { index ->
                cells.add(
                    mapPlayers(
                        homeSubstitutes.getOrNull(index),
                        awaySubstitutes.getOrNull(index)
                    )
                )
            }
        }
        return cells
    }

    private fun mapTitle(title: Int, withDivider: Boolean) =
        MatchCenterLineupsTitleCell(
            MatchCenterLineupsTitleViewState(
                title,
                withDivider
            )
        )

    /**
     * Home lines are sorted ascending by line and each line's players by column descending; away
     * uses the reverse of both, so the two halves mirror each other on the pitch.
     */
    private fun mapField(homePlayers: List<PlayerItem>, awayPlayers: List<PlayerItem>): Cell<*> {
        return MatchCenterLineupsFieldCell(
            MatchCenterLineupsFieldUi(
                mapLines(homePlayers, sortLineFun = { lines -> lines.sortedBy { it.first } },
                    sortPlayersFun = { players -> players.sortedByDescending { it.lineupPosition?.column } }),

                mapLines(awayPlayers, sortLineFun = { lines -> lines.sortedByDescending { it.first } },
                    sortPlayersFun = { players -> players.sortedBy { it.lineupPosition?.column } })
            )
        )
    }

    private fun mapLines(
        players: List<PlayerItem>,
        sortLineFun: (List<Pair<Int?, List<PlayerItem>>>) -> List<Pair<Int?, List<PlayerItem>>>,
        sortPlayersFun: (List<PlayerItem>) -> List<PlayerItem>
    ): List<List<PlayerItem>> {
        // groupBy keeps first-seen order inside each group. After sorting, the group whose line
        // key is null is dropped, so players without a lineupPosition or line never reach the
        // pitch. For nullable columns, sortedBy puts null first and sortedByDescending puts null
        // last.
        return players.groupBy { it.lineupPosition?.line }
            .toList()
            .run(sortLineFun)
            .mapNotNull { values ->
                values.second
                    .takeIf { values.first != null && it.isNotEmpty() }
                    ?.run(sortPlayersFun)
            }
    }

    /**
     * The row id joins both playerIds with an underscore. A missing player, or a null shirt
     * number, becomes the text "null" (for example "7_null"), so the presence flags are what tell
     * which side exists.
     */
    private fun mapPlayers(homePlayer: PlayerItem?, awayPlayer: PlayerItem?): Cell<*> {
        return MatchCenterLineupsPlayersCell(
            MatchCenterLineupsPlayersUI(
                "${homePlayer?.playerId}_${awayPlayer?.playerId}",
                homePlayer != null,
                homePlayer?.name,
                homePlayer?.shirtNumber.toString(),
                mapPlayerIcons(homePlayer, isHome = true),
                homePlayer?.icon,
                homePlayer?.isSubstituteOut ?: false,
                awayPlayer != null,
                awayPlayer?.name,
                awayPlayer?.shirtNumber.toString(),
                mapPlayerIcons(awayPlayer, isHome = false),
                awayPlayer?.icon,
                awayPlayer?.isSubstituteOut ?: false
            )
        )
    }

    /**
     * Icons are appended in a fixed order: goals, own goals, red, yellow, yellow-red, substituted
     * in, substituted out. A null player gives an empty list. With more than one goal, a single
     * composed bitmap replaces repeated icons: goals=3 adds one badge showing 3, and goals=1 adds
     * one drawable id.
     */
    private fun mapPlayerIcons(player: PlayerItem?, isHome: Boolean): List<Any> {
        return player?.run {
            val result = mutableListOf<Any>()
            if (goals > 1)
                result += getMultigoalsBitmap(goals)
            else
                repeat(goals) { result += R.drawable.match_center_lineups_ic_goal }
            // Each own goal is followed by a red label from the own-goal string; a count above one
            // adds one badge plus one label.
            if (ownGoals > 1) {
                result += getMultigoalsBitmap(ownGoals)
                result += getBitmapForTime(context.getString(R.string.matchcenter_own_goal), true)
            } else repeat(ownGoals) {
                result += R.drawable.match_center_lineups_ic_goal
                result += getBitmapForTime(context.getString(R.string.matchcenter_own_goal), true)
            }
            repeat(redCards) { result += R.drawable.match_center_highlights_ic_red_card }
            repeat(yellowCards) { result += R.drawable.match_center_highlights_ic_yellow_card }
            repeat(yellowRedCards) { result += R.drawable.match_center_highlights_ic_yellow_and_red_cards }
            // The time label goes after the icon on the home side and before it on the away side,
            // mirroring the two columns. Substitution-in times are green; substitution-out times
            // (isOut true) are red.
            if (isSubstituteIn) {
                if (!isHome)
                    subsTime?.let { result += getBitmapForTime(it, false) }
                result += R.drawable.match_center_lineups_ic_substitute
                if (isHome)
                    subsTime?.let { result += getBitmapForTime(it, false) }
            }
            if (isSubstituteOut) {
                if (!isHome)
                    subsTime?.let { result += getBitmapForTime(it, true) }
                result += R.drawable.match_center_lineups_ic_substituted
                if (isHome)
                    subsTime?.let { result += getBitmapForTime(it, true) }
            }
            result
        } ?: emptyList()
    }

    /**
     * Composes a 260x200 image. The goal icon is scaled to 200x200 at the left, and the 60x60
     * number badge is scaled to 160x160 and drawn at (100,30), overlapping it, so it ends at x=260
     * and y=190. The !! throws if the goal drawable cannot be loaded.
     */
    private fun getMultigoalsBitmap(goals: Int): Bitmap {
        val baseBitmap = getBitmap(R.drawable.match_center_lineups_ic_goal)!!
        val bitmapNumber = getBitmapFromText(goals.toString())

        val bitmap = Bitmap.createBitmap(260, 200, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        val paddedBaseBitmap = getResizedBitmap(baseBitmap, 200, 200)
        val paddedBtmpNumber = getResizedBitmap(bitmapNumber, 160, 160)

        canvas.drawBitmap(paddedBaseBitmap, 0f, 0f, null)
        canvas.drawBitmap(paddedBtmpNumber, 100f, 30f, null)

        return bitmap
    }

    /**
     * The scale factors are per axis, so aspect ratio is not kept; 60 to 160 gives 2.667. The
     * input is recycled, so callers must not use bm afterwards; both callers pass freshly created
     * bitmaps.
     */
    private fun getResizedBitmap(bm: Bitmap, newWidth: Int, newHeight: Int): Bitmap {
        val width = bm.width
        val height = bm.height
        val scaleWidth = newWidth.toFloat() / width
        val scaleHeight = newHeight.toFloat() / height
        val matrix = Matrix()
        matrix.postScale(scaleWidth, scaleHeight)
        val resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false)
        bm.recycle()
        return resizedBitmap
    }

    /**
     * Rasterizes the drawable at its intrinsic size; null is returned only when getDrawable yields
     * none.
     */
    private fun getBitmap(drawableId: Int): Bitmap? {
        var bmp: Bitmap?
        ContextCompat.getDrawable(context, drawableId)?.let {
            bmp = Bitmap.createBitmap(
                it.intrinsicWidth,
                it.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bmp!!)
            it.setBounds(0, 0, canvas.width, canvas.height)
            it.draw(canvas)
            return bmp
        }
        return null
    }

    /**
     * The bitmap is sized to the text itself: width is the measured bounds width plus 2, and
     * height is ascent plus descent plus 1, truncated and clamped to at least 1.
     */
    private fun getBitmapForTime(text: String, isOut: Boolean): Bitmap {
        val bounds = Rect()
        val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textSize = 22f
            color = if (isOut)
                ContextCompat.getColor(context, R.color.app_red)
            else
                ContextCompat.getColor(context, R.color.app_green)
            textAlign = Paint.Align.LEFT
        }

        // ascent() is negative, so drawing at y=-ascent keeps the tallest glyphs inside the top
        // edge.
        val baseline = -textPaint.ascent()
        textPaint.getTextBounds(text, 0, text.length, bounds)
        val width = (2 + bounds.width())
        val height = (baseline + textPaint.descent() + 1).toInt()

        val bitmap = Bitmap.createBitmap(
            width,
            if (height > 0) height else 1,
            Bitmap.Config.ARGB_8888
        )
        Canvas(bitmap).apply {
            drawText(text, .0f, baseline, textPaint)
        }

        return bitmap
    }

    /**
     * Draws a 60x60 badge: a white disc of radius 25 with a 5px red outline, then the text in red
     * at size 42. The text is placed at the fixed point (18,40) rather than measured.
     */
    private fun getBitmapFromText(text: String): Bitmap {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, R.color.app_red)
        }

        val bitmap = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        val tempPaint = Paint()
        tempPaint.color = Color.WHITE
        tempPaint.style = Paint.Style.FILL
        canvas.drawCircle(30f, 30f, 25f, tempPaint)

        tempPaint.color = ContextCompat.getColor(context, R.color.app_red)
        tempPaint.strokeWidth = 5f
        tempPaint.style = Paint.Style.STROKE
        canvas.drawCircle(30f, 30f, 25f, tempPaint)

        paint.textSize = 42f
        canvas.drawText(text, 18f, 40f, paint)
        return bitmap
    }
}
