/*
 * The highlights page of the match centre. A factory builds its view model and hands it the shared
 * matchCenterViewModel, and ViewModelProviders keeps one instance per fragment.
 */
package com.cylario.squad.matchcenter.highlights

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.cylario.squad.matchcenter.base.BaseMatchCenterFragment

class MatchCenterHighlightsFragment : BaseMatchCenterFragment() {

    /**
     * The cast is unchecked because the factory ignores modelClass and always returns the
     * highlights view model.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createViewModel() = ViewModelProviders.of(this, object : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            MatchCenterHighlightsViewModel(matchCenterViewModel) as T
    }).get(MatchCenterHighlightsViewModel::class.java)

    companion object {
        fun newInstance() = MatchCenterHighlightsFragment()
    }
}
