/*
 * Shows the home standings block. Assigning a HomeStandingsUi fills the recycler with one
 * StandingsCell per row, then switches the container between loader, content and error according
 * to contentState.
 */
package com.cylario.home.home.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.cylario.core.repositories.home.ContentState
import com.cylario.home.databinding.HomeStandingsViewBinding
import com.cylario.home.home.models.HomeStandingsUi
import com.cylario.squad.rankings.standings.cells.StandingsCell
import com.galvimex.components.adapter.recycler.CompositeAdapter

/**
 * The standings block of the home feed: the header and the table's rows, the loader while they
 * load, and the error page when they could not be had.
 */
class HomeStandingsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The adapter is attached to the recycler during inflation, so rows submitted later appear
     * without further setup.
     */
    private val adapter = CompositeAdapter()
    private val bindings = HomeStandingsViewBinding.inflate(LayoutInflater.from(context), this, true).also {
        it.recycler.layoutManager = LinearLayoutManager(context)
        it.recycler.adapter = adapter
    }

    var standings: HomeStandingsUi? = null
        set(value) {
            field = value
            // A null value leaves the previous rows and state on screen.
            value ?: return
            // Rows are submitted in every state, so the table is already filled while the loader
            // or error page covers it.
            adapter.submitList(value.standings.map { StandingsCell(it) })
            when (value.contentState) {
                ContentState.LOADING -> bindings.container.showLoader()
                ContentState.CONTENT -> bindings.container.showContent()
                ContentState.ERROR -> bindings.container.showError()
            }
        }
}
