/*
 * The info page of the match centre. A factory builds its view model from the shared
 * matchCenterViewModel, and ViewModelProviders keeps one per fragment.
 */
package com.cylario.squad.matchcenter.info

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.cylario.squad.matchcenter.base.BaseMatchCenterFragment

class MatchCenterInfoFragment : BaseMatchCenterFragment() {

    /**
     * The cast is unchecked because the factory ignores modelClass and always returns the info
     * view model.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createViewModel() = ViewModelProviders.of(this, object : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            MatchCenterInfoViewModel(matchCenterViewModel) as T
    }).get(MatchCenterInfoViewModel::class.java)

    companion object {
        fun newInstance() = MatchCenterInfoFragment()
    }
}
