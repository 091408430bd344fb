/*
 * Shows a player's season stats as a column of title and value rows, added in code to
 * statsContainer. The player is stored as a serialized argument by newInstance and read back in
 * onViewCreated. There, each stat group is wrapped in its UI model and each value becomes one
 * inflated row. Pass and defence rows are always added; goalkeeping rows only for a goalkeeper.
 */
package com.cylario.squad.players.details.stats

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.cylario.core.repositories.squad.players.PlayerEntity
import com.cylario.core.repositories.squad.players.PlayerPosition
import com.cylario.squad.R
import com.cylario.squad.players.details.stats.models.PlayerDetailsDefenceStatUI
import com.cylario.squad.players.details.stats.models.PlayerDetailsGoalkeeperStatUI
import com.cylario.squad.players.details.stats.models.PlayerDetailsPassesUI
import com.galvimex.kotlin.extensions.withArguments

/**
 * The player's season stats: passes, defence and, for a goalkeeper, goalkeeping.
 */
class PlayerStatsFragment : Fragment() {

    /**
     * The argument is read again on every access. requireArguments throws when there are no
     * arguments, and the cast throws when no player was stored, so the fragment must be created
     * through newInstance.
     */
    private val player: PlayerEntity
        get() = requireArguments().getSerializable(EXTRA_PLAYER) as PlayerEntity

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.player_stats_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val rows = view.findViewById<LinearLayout>(R.id.statsContainer)
        val stat = player.playerStat
        // For short passes, long passes and accuracy, only the label is shown; any other field of
        // those values goes unused here.
        with(PlayerDetailsPassesUI(stat)) {
            rows.addRow(R.string.squad_stats_passes, passes)
            rows.addRow(R.string.squad_stats_short_passes, shortPasses.valueLabel)
            rows.addRow(R.string.squad_stats_long_passes, longPasses.valueLabel)
            rows.addRow(R.string.squad_stats_passes_accuracy, passesAccuracy.valueLabel)
        }
        with(PlayerDetailsDefenceStatUI(stat)) {
            rows.addRow(R.string.squad_stats_tackles, tackles)
            rows.addRow(R.string.squad_stats_clearances, clearances)
            rows.addRow(R.string.squad_stats_blocks, blocks)
            rows.addRow(R.string.squad_stats_balls_recovery, ballsRecovery)
            rows.addRow(R.string.squad_stats_fouls_commited, foulsCommited)
            rows.addRow(R.string.squad_stats_fouls_sustained, foulsSustained)
        }
        // Every other position, UNKNOWN included, gets no goalkeeping rows.
        if (player.positionType == PlayerPosition.GOALKEEPER) {
            with(PlayerDetailsGoalkeeperStatUI(stat)) {
                rows.addRow(R.string.squad_stats_clean_sheets, cleanSheets)
                rows.addRow(R.string.squad_stats_goals_conceded, goalsConceded)
                rows.addRow(R.string.squad_stats_saves, saves)
                rows.addRow(R.string.squad_stats_punches, punches)
                rows.addRow(R.string.squad_stats_catches, catches)
            }
        }
    }

    /**
     * The row is inflated with this layout as parent so its layout params suit a LinearLayout. It
     * is not attached at inflation; addView attaches it after both texts are set. Rows appear in
     * call order.
     */
    private fun LinearLayout.addRow(@StringRes title: Int, value: CharSequence) {
        val row = layoutInflater.inflate(R.layout.biography_stat_item, this, false)
        row.findViewById<TextView>(R.id.title).setText(title)
        row.findViewById<TextView>(R.id.value).text = value
        addView(row)
    }

    companion object {
        private const val EXTRA_PLAYER = "player"

        fun newInstance(player: PlayerEntity) = PlayerStatsFragment().withArguments {
            putSerializable(EXTRA_PLAYER, player)
        }
    }
}
