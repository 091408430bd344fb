/*
 * Shows a calendar list inside a parent fragment, with a view model built from the parent's
 * RankingsViewModel through a custom factory. Once the view exists, it adds spacing around each
 * item and observes view-model streams. These streams scroll the list, open custom tabs, or ask
 * for confirmation before following a link. Link requests from tickets and from a confirmed dialog
 * both pass through openUrl to the view model's openWeb.
 */
package com.cylario.squad.rankings.calendar

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.cylario.core.utils.WebUtils
import com.cylario.squad.rankings.RankingsViewModel
import com.galvimex.components.adapter.recycler.CompositeAdapter
import com.galvimex.components.adapter.recycler.decoration.SpaceItemDecoration
import com.galvimex.coreui.fragments.BaseRecyclerFragment
import com.galvimex.coreui.utils.extensions.nonNullObserve
import com.galvimex.coreui.utils.extensions.toPx
import org.koin.android.ext.android.inject

class CalendarListFragment : BaseRecyclerFragment() {

    companion object {
        fun newInstance() = CalendarListFragment()
    }

    private val webUtils: WebUtils by inject()

    override val adapter = CompositeAdapter(true)

    override fun getViewModel() = super.getViewModel() as CalendarListViewModel

    override fun createViewModel(): CalendarListViewModel {
        // The calendar list is backed by the parent fragment's RankingsViewModel
        val factory = object : ViewModelProvider.Factory {
            // Ignores modelClass and always builds a CalendarListViewModel, so this factory only
            // suits the get call below.
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // Shares the RankingsViewModel scoped to the parent fragment;
                // requireParentFragment throws if this fragment is not hosted inside another
                // fragment.
                val rankingsViewModel = ViewModelProviders.of(requireParentFragment())
                    .get(RankingsViewModel::class.java) as RankingsViewModel
                return CalendarListViewModel(rankingsViewModel) as T
            }
        }
        return ViewModelProviders.of(this, factory).get(CalendarListViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        // Adds a 10 dp gap, converted to pixels, on all four sides of each item.
        contentView.contentRecyclerView.addItemDecoration(
            SpaceItemDecoration(
                start = 10.toPx(),
                bottom = 10.toPx(),
                top = 10.toPx(),
                end = 10.toPx()))

        // nonNullObserve skips null values, so only real positions scroll the list.
        viewModel.scrollToPosition.nonNullObserve(viewLifecycleOwner) {
            contentView.contentRecyclerView.scrollToPosition(it)
        }

        viewModel.ticketsActionState.openUrl.observe(viewLifecycleOwner) {
            openUrl(it)
        }

        viewModel.customTabsLiveData.observe(viewLifecycleOwner) {
            webUtils.openCustomTab(requireActivity(), it)
        }

        // Choosing OK follows the message's url through openUrl, while Cancel only dismisses the
        // dialog.
        viewModel.ticketsActionState.showDialogMessage.observe(viewLifecycleOwner) { dialogMessageState ->
            val builder = AlertDialog.Builder(requireContext()).setMessage(dialogMessageState.message)
            builder.setPositiveButton(android.R.string.ok) { _, _ ->
                openUrl(dialogMessageState.url)
            }.setNegativeButton(android.R.string.cancel, null)
                .show()
        }
    }

    /**
     * Every link request goes through here so that the view model handles it.
     */
    private fun openUrl(url: String) {
        viewModel.openWeb(url)
    }

}
