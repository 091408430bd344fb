/*
 * Base for the pages shown inside the match center: each page reads the match id and match view
 * model from its parent MatchCenterFragment. It also follows the app bar offset that the parent
 * publishes, so the error and loader views shift as the header collapses. The content background
 * color is applied on view creation, and subclasses may override it.
 */
package com.cylario.squad.matchcenter.base

import android.os.Bundle
import android.view.View
import com.cylario.squad.R
import com.cylario.squad.matchcenter.flow.MatchCenterFragment
import com.cylario.squad.matchcenter.flow.MatchCenterViewModel
import com.galvimex.coreui.fragments.BaseRecyclerFragment
import com.galvimex.coreui.utils.extensions.getParentFragmentViewModel
import com.galvimex.coreui.viewmodel.AppbarViewModel
import com.galvimex.coreui.views.IScrollableView
import com.galvimex.kotlin.extensions.getColorInt

abstract class BaseMatchCenterFragment : BaseRecyclerFragment() {

    protected val matchId: String
        get() = matchCenterViewModel.matchId
    /**
     * The parent fragment is cast directly, so a subclass only works when hosted by
     * MatchCenterFragment; any other parent throws a ClassCastException here.
     */
    protected val matchCenterViewModel: MatchCenterViewModel
        get() = (parentFragment as MatchCenterFragment).matchCenterViewModel

    // Shared with the parent match center fragment, which publishes the app bar offset
    private val appbarViewModel: AppbarViewModel
        get() = getParentFragmentViewModel<AppbarViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setBackgroundColor()
        // Observed with viewLifecycleOwner, so updates stop when the view is destroyed even though
        // the fragment may survive.
        appbarViewModel.data.observe(viewLifecycleOwner) {
            it?.let {
                (errorView as? IScrollableView)?.translate(it.needToTranslate)
                (loaderView as? IScrollableView)?.translate(it.needToTranslate)
            }
        }
    }

    protected open fun setBackgroundColor() {
        contentView.setBackgroundColor(contentView.context.getColorInt(R.color.matchcenter_back))
    }
}
