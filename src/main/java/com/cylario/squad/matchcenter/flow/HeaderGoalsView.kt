package com.cylario.squad.matchcenter.flow

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.cylario.squad.R

/**
 * One line of the header's goals: the home scorer and minute on the left, the away ones on the
 * right.
 */
class HeaderGoalsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        View.inflate(context, R.layout.match_header_goal_item, this)
    }
}
