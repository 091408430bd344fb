/*
 * Shows a spaced list of players for the given positions and, when one is tapped, opens that
 * player's details for the squad type. Both inputs are stored as serializable arguments by
 * newInstance and read back on each access. The list view model is built by a custom factory that
 * pairs the parent fragment's shared PlayersViewModel with the positions, so this fragment must be
 * hosted inside a parent fragment.
 */
package com.cylario.squad.players.list

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import com.cylario.core.SquadType
import com.cylario.core.repositories.squad.players.PlayerPosition
import com.cylario.squad.R
import com.cylario.squad.players.PlayersViewModel
import com.cylario.squad.players.details.common.PlayerDetailsFragmentArgs
import com.galvimex.components.adapter.recycler.decoration.SpaceItemDecoration
import com.galvimex.coreui.fragments.BaseRecyclerFragment
import com.galvimex.coreui.utils.extensions.safeNavigate
import com.galvimex.coreui.utils.extensions.toPx
import com.galvimex.kotlin.extensions.withArguments

class PlayersListFragment : BaseRecyclerFragment() {

    /**
     * Read from the arguments on every access, so the fragment must have been created through
     * newInstance.
     */
    private val squadType: SquadType
        get() = requireArguments().getSerializable(EXTRA_SQUAD_TYPE) as SquadType

    /**
     * newInstance stores an ArrayList, which is why the unchecked cast back to List holds.
     */
    @Suppress("UNCHECKED_CAST")
    private val playerPositions: List<PlayerPosition>
        get() = requireArguments().getSerializable(EXTRA_PLAYER_POSITIONS) as List<PlayerPosition>

    override fun getViewModel() = super.getViewModel() as PlayersListViewModel

    /**
     * The factory runs only when no PlayersListViewModel is stored for this fragment yet, so later
     * calls reuse the first instance and its positions.
     */
    override fun createViewModel() = ViewModelProviders.of(this, object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return PlayersListViewModel(
                ViewModelProviders.of(requireParentFragment()).get(PlayersViewModel::class.java),
                playerPositions
            ) as T
        }
    }).get(PlayersListViewModel::class.java)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Makes sure the parent's shared PlayersViewModel exists
        ViewModelProviders.of(requireParentFragment()).get(PlayersViewModel::class.java)

        contentView.contentRecyclerView.addItemDecoration(
            SpaceItemDecoration(
                top = 10.toPx(),
                start = 10.toPx(),
                bottom = 10.toPx(),
                end = 10.toPx()
            )
        )
        // Observed with the view lifecycle, so the observer is removed when the view is destroyed.
        // The tapped item's id and this squad type become the details screen's arguments.
        viewModel.onClicked.observe(viewLifecycleOwner, Observer {
            findNavController().safeNavigate(
                R.id.action_playersFragment_to_playerDetailsFragment,
                PlayerDetailsFragmentArgs(it.item.id, squadType).toBundle()
            )
        })
    }

    companion object {

        private const val EXTRA_PLAYER_POSITIONS = "player_positions"
        private const val EXTRA_SQUAD_TYPE = "squad_type"

        fun newInstance(playerPositions: List<PlayerPosition>, squadType: SquadType): PlayersListFragment {
            return PlayersListFragment().withArguments {
                // The list is copied into an ArrayList because putSerializable needs a
                // Serializable value.
                putSerializable(EXTRA_PLAYER_POSITIONS, ArrayList(playerPositions))
                putSerializable(EXTRA_SQUAD_TYPE, squadType)
            }
        }
    }
}
