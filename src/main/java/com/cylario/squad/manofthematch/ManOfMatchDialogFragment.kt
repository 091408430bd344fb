/*
 * Shows a confirm dialog naming one candidate and, on the positive button, records the vote
 * through the parent fragment's view model. The candidate travels in the fragment arguments:
 * newInstance writes it, and the player getter reads it back on every access. The cancel button
 * has no listener and only closes the dialog.
 */
package com.cylario.squad.manofthematch

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.cylario.core.repositories.drawermenu.DrawerMenuRepository
import com.cylario.core.repositories.drawermenu.MenuId
import com.cylario.core.repositories.profile.ProfileRepository
import com.cylario.squad.R
import com.cylario.squad.manofthematch.models.ManOfMatchPlayerUi
import org.koin.android.ext.android.inject

/**
 * Confirms the vote for a candidate. A signed-in user's vote goes to the parent screen's view
 * model; a signed-out user is sent to the sign-in first.
 */
class ManOfMatchDialogFragment : DialogFragment() {

    private val profileRepository: ProfileRepository by inject()
    private val drawerMenuRepository: DrawerMenuRepository by inject()

    /**
     * Reads and casts the argument on each access, so it throws if the dialog was not created
     * through newInstance.
     */
    private val player: ManOfMatchPlayerUi
        get() = requireArguments().getSerializable(EXTRA_PLAYER) as ManOfMatchPlayerUi

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // An empty knownName falls back to the first and last name: knownName empty, firstName A
        // and lastName B gives A B.
        val name = player.knownName.ifEmpty { "${player.firstName} ${player.lastName}" }
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.motm_vote_title)
            .setMessage(getString(R.string.motm_vote_message, name))
            .setPositiveButton(R.string.motm_vote) { _, _ -> vote() }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    /**
     * The parent is cast to ManOfTheMatchFragment, so the dialog must be shown as its child. The
     * player id is matchPlayer's playerId, or providerId when that is null.
     */
    private fun vote() {
        if (!profileRepository.isLoggedIn()) {
            // No vote is kept for later; the dialog closes, and a new vote is needed afterwards.
            drawerMenuRepository.openMenuItem(MenuId.PROFILE)
            return
        }
        (parentFragment as ManOfTheMatchFragment).getViewModel().vote(
            player.player.motmId,
            player.matchId,
            player.matchPlayer?.playerId ?: player.player.providerId
        )
    }

    companion object {
        private const val EXTRA_PLAYER = "player"

        fun newInstance(player: ManOfMatchPlayerUi) = ManOfMatchDialogFragment().apply {
            arguments = Bundle().apply { putSerializable(EXTRA_PLAYER, player) }
        }
    }
}
