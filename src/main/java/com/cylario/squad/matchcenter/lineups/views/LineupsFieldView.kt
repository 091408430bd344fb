/*
 * Draws a football pitch image with the home lineup on its left half and the away lineup on its
 * right half. Setting data rebuilds both halves: each inner list of players becomes one vertical
 * column of player views inside that side's horizontal container. The init block must run first,
 * because it adds the background and both containers and constrains them through one ConstraintSet
 * before any players are filled in.
 */
package com.cylario.squad.matchcenter.lineups.views

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.cylario.core.repositories.squad.PlayerItem
import com.cylario.squad.R
import com.cylario.squad.matchcenter.lineups.MatchCenterLineupsFieldUi
import com.galvimex.coreui.utils.extensions.generateViews
import com.galvimex.kotlin.extensions.getColorInt

class LineupsFieldView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Only a value that differs by equality triggers a rebuild, so setting an equal value again
     * leaves the views untouched.
     */
    var data: MatchCenterLineupsFieldUi? = null
            set(value) {
                if (field != value) {
                    field = value
                    updateUI()
                }
            }

    private val homeContainer: LinearLayout = LinearLayout(context).apply {
        // The ConstraintSet addresses views by id, so the container needs an id before
        // addContainers connects it.
        id = R.id.homeValue
        orientation = LinearLayout.HORIZONTAL
    }

    private val awayContainer: LinearLayout = LinearLayout(context).apply {
        id = R.id.awayValue
        orientation = LinearLayout.HORIZONTAL
    }

    init {
        // The set clones the current constraints and then gains the new views' constraints.
        // Nothing takes effect until applyTo runs.
        ConstraintSet().apply {
            clone(this@LineupsFieldView)
            addBackground(this)
            addContainers(homeContainer, awayContainer, this)
            applyTo(this@LineupsFieldView)
        }
    }

    private fun updateUI() {
        // Null data becomes empty lists, so both halves are emptied rather than left showing the
        // old players.
        fillContainer(homeContainer, data?.homePlayers ?: emptyList(), true)
        fillContainer(awayContainer, data?.awayPlayers ?: emptyList(), false)
    }

    /**
     * Each column has width 0 and weight 1, so columns share the container's width equally. Each
     * player has height 0 and weight 1, so players share a column's height. Example: four columns
     * on the home side each take a quarter of that half, and a column with three players gives
     * each player a third of its height.
     */
    private fun fillContainer(container: ViewGroup, players: List<List<PlayerItem>>, isHome: Boolean) {
        container.generateViews(
            players.size,
            { container ->
                container.addView(getLine(), lineParams)
            },
            { index, view ->
                val line = players[index]
                (view as LinearLayout).generateViews(
                    line.size,
                    { container ->
                        container.addView(getPlayer(isHome), playersParams)
                    },
                    { index, playerView ->
                        (playerView as LineupsPlayerView).player = line[index]
                    }
                )
            }
        )
    }

    private fun getLine(): LinearLayout = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER
    }

    internal fun getPlayer(isHome: Boolean): LineupsPlayerView = LineupsPlayerView(context).apply {
        // The side decides the number background tint, so home and away players differ only in
        // color.
        val color = context.getColorInt(if (isHome) R.color.match_center_lineups_home else R.color.match_center_lineups_away)
        setPlayerNumberBkg(ColorStateList.valueOf(color))
    }

    private fun addBackground(parent: ConstraintSet) {

        ImageView(context).apply {
            id = R.id.background
            // The image is added with zero width and height params, and the ConstraintSet then
            // replaces its size. It is added before the containers, so it is drawn beneath them.
            this@LineupsFieldView.addView(this, 0, 0)
            adjustViewBounds = true
            scaleType = ImageView.ScaleType.FIT_CENTER
            setImageResource(R.drawable.match_center_lineups_bkg_field)
            parent.apply {
                connect(id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                connect(id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                connect(id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                // With a match-constraint width and adjustViewBounds, the image's height follows
                // the drawable's aspect ratio at the full view width.
                constrainWidth(id, ConstraintSet.MATCH_CONSTRAINT)
                constrainHeight(id, ConstraintSet.WRAP_CONTENT)
            }
        }
    }

    private fun addContainers(homeContainer: View, awayContainer: View, parent: ConstraintSet) {
        addView(homeContainer, 0, 0)
        addView(awayContainer, 0, 0)
        parent.apply {
            connect(homeContainer.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            connect(homeContainer.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            constrainWidth(homeContainer.id, ConstraintSet.MATCH_CONSTRAINT)
            constrainHeight(homeContainer.id, ConstraintSet.MATCH_CONSTRAINT)
            connect(awayContainer.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            connect(awayContainer.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            constrainWidth(awayContainer.id, ConstraintSet.MATCH_CONSTRAINT)
            constrainHeight(awayContainer.id, ConstraintSet.MATCH_CONSTRAINT)
            // Both halves use match-constraint widths in a spread chain from parent left to parent
            // right, so they sit side by side. LEFT/RIGHT keeps home on the left even in
            // right-to-left layouts.
            createHorizontalChain(
                ConstraintSet.PARENT_ID,
                ConstraintSet.LEFT,
                ConstraintSet.PARENT_ID,
                ConstraintSet.RIGHT,
                intArrayOf(homeContainer.id, awayContainer.id),
                floatArrayOf(-1f, -1f),
                ConstraintSet.CHAIN_SPREAD
            )
        }
    }

    companion object {

        /**
         * This is a getter, so every access builds a fresh params object and no two added children
         * share one.
         */
        private val lineParams: LinearLayout.LayoutParams
            get() = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f)

        private val playersParams: LinearLayout.LayoutParams
            get() = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f)
    }
}
