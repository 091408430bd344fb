package com.cylario.squad.rankings

import android.os.Bundle
import androidx.navigation.NavArgs
import com.cylario.core.SquadType
import com.cylario.core.repositories.config.CompetitionEntity
import com.cylario.core.repositories.drawermenu.MenuType

/**
 * Arguments of the rankings screen (calendar_and_results_graph): the squad, the tab to open and
 * the competition, none when the caller has none to name.
 */
data class RankingsFragmentArgs(
    val squadType: SquadType,
    val tabId: MenuType,
    val competition: CompetitionEntity?
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putSerializable("squadType", squadType)
        result.putSerializable("tabId", tabId)
        result.putSerializable("competition", competition)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RankingsFragmentArgs {
            bundle.setClassLoader(RankingsFragmentArgs::class.java.classLoader)
            return RankingsFragmentArgs(
                bundle.getSerializable("squadType") as SquadType,
                bundle.getSerializable("tabId") as MenuType,
                bundle.getSerializable("competition") as CompetitionEntity?
            )
        }
    }
}
