/*
 * Shows a player's biography screen. It builds its view model from the player id and squad type
 * stored in the fragment arguments, then inflates the content layout. Each BiographyUI update
 * fills the header fields, a list of stat rows and an HTML web view. Create it through
 * newInstance, because both argument getters call requireArguments on each access. The binding is
 * only valid between createContentView and onDestroyView.
 */
package com.cylario.squad.players.details.biography

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.cylario.core.SquadType
import com.cylario.squad.R
import com.cylario.squad.databinding.PlayerBiographyFragmentBinding
import com.galvimex.components.views2.base.content.IContentView
import com.galvimex.coreui.fragments.BaseContentFragment
import com.galvimex.coreui.views.SimpleContentView
import com.galvimex.kotlin.extensions.withArguments

class PlayerBiographyFragment : BaseContentFragment<BiographyUI>() {

    companion object {
        private const val EXTRA_PLAYER_ID = "player_id"
        private const val EXTRA_SQUAD_TYPE = "squad_type"

        fun newInstance(playerId: String, squadType: SquadType) = PlayerBiographyFragment().withArguments {
            putString(EXTRA_PLAYER_ID, playerId)
            putSerializable(EXTRA_SQUAD_TYPE, squadType)
        }
    }

    /**
     * If the squad type is missing, the null result fails the cast and throws.
     */
    private val squadType: SquadType
        get() = requireArguments().getSerializable(EXTRA_SQUAD_TYPE) as SquadType
    /**
     * Falls back to an empty id when the argument is absent.
     */
    private val playerId: String
        get() = requireArguments().getString(EXTRA_PLAYER_ID, "")

    private var _contentBinding: PlayerBiographyFragmentBinding? = null
    private val contentBinding: PlayerBiographyFragmentBinding get() = requireNotNull(_contentBinding)

    override fun getViewModel() = super.getViewModel() as PlayerBiographyViewModel

    override fun createViewModel(): PlayerBiographyViewModel {
        // The factory ignores modelClass and always builds this view model from the argument
        // values.
        val factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>) =
                PlayerBiographyViewModel(playerId, squadType) as T
        }

        // The provider keeps the instance across configuration changes, so the factory runs only
        // when no instance exists yet for this fragment.
        return ViewModelProviders.of(this, factory)[PlayerBiographyViewModel::class.java]
    }

    override fun onDestroyView() {
        // The binding is cleared before super so the fragment does not keep destroyed views.
        // contentBinding throws if it is read after this.
        _contentBinding = null
        super.onDestroyView()
    }

    override fun createContentView(context: Context): IContentView {
        // Inflated against containerView so its layout params apply, but it is not attached there.
        _contentBinding = PlayerBiographyFragmentBinding.inflate(
            LayoutInflater.from(context),
            containerView as ViewGroup,
            false
        )

        return SimpleContentView(context, contentBinding.root).apply {
            // Pull-to-refresh is turned off for this screen.
            contentRefreshLayout?.isEnabled = false
        }
    }

    override fun onDataChanged(data: BiographyUI?) {
        addBiographyStats(data?.stats ?: emptyList())
        // With null data this sets just "#", but the next line then hides the view.
        contentBinding.number.text = "#${data?.number ?: ""}"
        contentBinding.number.visibility = if (data?.number.isNullOrEmpty()) View.GONE else View.VISIBLE
        contentBinding.name.text = data?.name ?: ""
        contentBinding.webView.loadHtmlFeed(data?.biography ?: "")
    }

    private fun addBiographyStats(values: List<BiographtyStat>) {
        for (item in values) {
            contentBinding.biographyStatsContainer.addView(createView(item))
        }
    }

    private fun createView(biographyStat: BiographtyStat): View {
        // Inflated with no parent, so the root layout params from the XML are not applied.
        val view = layoutInflater.inflate(R.layout.biography_stat_item, null)

        // The title gets a trailing colon, for example "Height:".
        view.findViewById<TextView>(R.id.title).text = "${biographyStat.title}:"
        view.findViewById<TextView>(R.id.value).text = biographyStat.value

        return view
    }
}
