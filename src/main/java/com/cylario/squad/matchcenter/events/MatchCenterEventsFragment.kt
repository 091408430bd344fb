/*
 * Shows a match's event list inside the match center. The view model is built through a factory
 * that hands it the shared matchCenterViewModel, and onViewCreated then asks for one extra layout
 * pass.
 */
package com.cylario.squad.matchcenter.events

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.cylario.squad.matchcenter.base.BaseMatchCenterFragment

class MatchCenterEventsFragment : BaseMatchCenterFragment() {

    /**
     * The cast holds only because createViewModel builds a MatchCenterEventsViewModel.
     */
    override fun getViewModel() = super.getViewModel() as MatchCenterEventsViewModel

    @Suppress("UNCHECKED_CAST")
    override fun createViewModel() = ViewModelProviders.of(this,
            object : ViewModelProvider.Factory {
                // The factory ignores modelClass and always builds this one type, hence the
                // unchecked cast; ViewModelProviders keeps the instance per fragment across
                // configuration changes.
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return MatchCenterEventsViewModel(matchCenterViewModel) as T
                }
            }).get(MatchCenterEventsViewModel::class.java)

    companion object {

        fun newInstance() = MatchCenterEventsFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // request a fresh layout once the view is attached
        view.post {
            view.requestLayout()
        }
    }
}
