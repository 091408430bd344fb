/*
 * Draws the match header and animates its collapse toward the toolbar. transform takes a progress
 * where 0 leaves everything in place and 1 applies the full change. From that progress it derives
 * scale, translation and alpha for the logos, scores and labels. Each call recomputes every value
 * from the current layout and the given percent, so repeated calls do not accumulate. When the
 * view has no size yet, the call is deferred to the next layout pass. Match and man-of-the-match
 * data are forwarded to MatchViewBindings, which holds the inflated child views.
 */
package com.cylario.squad.matchcenter.flow

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import com.cylario.squad.R
import com.cylario.squad.manofthematch.models.ManOfMatchUi
import com.cylario.squad.matchcenter.flow.models.MatchCenterMatchUi
import com.galvimex.kotlin.extensions.getAttrDimen
import kotlin.math.max
import kotlin.math.min

class MatchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The layout is inflated with this view as its parent, so the children are already attached
     * when MatchViewBindings wraps them.
     */
    private val bindings = MatchViewBindings(View.inflate(context, R.layout.common_match_view, this))

    var highlightsContainerClickListener: (() -> Unit)
        get() = bindings.highlightsClickListener
        set(value) {
            bindings.highlightsClickListener = value
        }

    var match: MatchCenterMatchUi? = null
        set(value) {
            field = value
            bindings.match = value
        }

    var manOfMatch: ManOfMatchUi? = null
        set(value) {
            field = value
            bindings.manOfMatch = value
        }

    /**
     * This is read from the theme's actionBarSize on every access. It sets the target for both
     * logo scaling and vertical travel.
     */
    private val toolbarHeight: Float
        get() = context.getAttrDimen(R.attr.actionBarSize)

    private val logos: Array<ImageView>
        get() = arrayOf(bindings.homeLogo, bindings.awayLogo)

    fun transform(percent: Float) {
        // A view that has zero width or height, is already laid out and has no pending layout is
        // truly empty, so nothing changes. Otherwise a one-shot listener removes itself on the
        // next layout and replays transform with the same percent.
        if ((width == 0) || (height == 0)) {
            if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
                return
            } else {
                addOnLayoutChangeListener(object : OnLayoutChangeListener {
                    override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                        view.removeOnLayoutChangeListener(this)

                        transform(percent)
                    }
                })
            }
            return
        }

        // Both logos use the home logo's measured height, which scaling does not change. For
        // example, a 56 px toolbar gives a 39.2 px target, so an 80 px logo scales to 1 - (1 -
        // 0.49) * 0.5 ≈ 0.745 at percent 0.5 and to 0.49 at percent 1.
        val maxLogoSize = toolbarHeight * MAX_LOGO_SCALE_PERCENT
        logos.forEach {
            it.scaleX = getScale(maxLogoSize, bindings.homeLogo.height.toFloat(), percent)
            it.scaleY = getScale(maxLogoSize, bindings.homeLogo.height.toFloat(), percent)
        }
        val logoTranslateY = getTranslationToToolbar(bindings.homeLogo, height, percent)
        // If the layout has no start guideline, neither logo moves in either direction. The
        // horizontal offset uses integer division before the percent is applied. For example, a
        // guideline left of 100 and a logo width of 45 give 27 px at percent 1, with home moving
        // right and away moving left.
        bindings.startGuideline?.let {
            translateLogos(
                home = bindings.homeLogo,
                away = bindings.awayLogo,
                translateY = logoTranslateY,
                translateX = ((it.left - bindings.homeLogo.width) / 2) * percent)
        }

        // Secondary labels fade three times faster than the progress. Competition, stadium and the
        // goals switcher reach alpha 0 at percent 1/3, and the status label does so at 2/3. At
        // percent 0.2 these read 0.4 and 0.7, while names, date, time and minute read 0.8.
        val elementTransformCoeffNoscaled = 3 * percent
        val elementTransformCoeff = 1f - elementTransformCoeffNoscaled
        val elementShowCoeff = 1f - elementTransformCoeffNoscaled / 2

        bindings.scores.alpha = 1f
        bindings.minute.alpha = 1f - percent
        bindings.homeName.alpha = 1f - percent
        bindings.awayName.alpha = 1f - percent
        bindings.matchDate.alpha = 1f - percent
        bindings.matchTime.alpha = 1f - percent
        bindings.homePlaceContainer?.alpha = 1f - percent
        bindings.awayPlaceContainer?.alpha = 1f - percent
        bindings.matchStatusLabel.alpha = elementShowCoeff
        bindings.competitionName.alpha = elementTransformCoeff
        bindings.stadiumName.alpha = elementTransformCoeff
        bindings.goalsSwitcher.alpha = elementTransformCoeff

        // The status label and minute get fixed zero offsets. This clears any earlier translation,
        // so only the scores move vertically.
        val minDiffPercent = getTranslationToToolbar(bindings.scores, height, percent)
        val centerTranslateY = minDiffPercent
        val topTranslateY = 0f
        val bottomTranslateY = 0F
        bindings.matchStatusLabel.translationY = bottomTranslateY
        bindings.minute.translationY = topTranslateY
        bindings.scores.apply {
            translationY = centerTranslateY
            // Penalty scaling starts from the unscaled size, so repeated calls with the same
            // percent give the same result.
            if (match?.isPenaltyVisible == true) {
                // At percent 0.5 the scores scale to 1 - 0.4 * 0.5 = 0.8, and they reach 0.6 at
                // percent 1.
                scaleX = getScale(0.6f, 1f, percent)
                scaleY = getScale(0.6f, 1f, percent)
            }
        }
    }

    private fun translateLogos(home: View, away: View, translateY: Float, translateX: Float) {
        home.translationX = translateX
        home.translationY = translateY
        away.translationX = -translateX
        away.translationY = translateY
    }

    /**
     * For example, top 100 and bottom 160 give 260 / 1.35 ≈ 192.6. With a 400 px container and a
     * 56 px toolbar the target is 372, so the view moves about 179.4 px down at percent 1.
     */
    private fun getTranslationToToolbar(view: View, containerHeight: Int, percent: Float): Float {
        val acceptableSpaceForElement = toolbarHeight / 2
        val viewHeight = view.top + view.bottom
        val viewCenter = viewHeight / 1.35f
        val containerCenter = containerHeight - acceptableSpaceForElement
        return (containerCenter - viewCenter) * percent
    }

    /**
     * Dividing min by max keeps the ratio at most 1. The result therefore runs from 1 at percent 0
     * to that ratio at percent 1, and it never enlarges the view, whichever argument is larger.
     */
    private fun getScale(required: Float, current: Float, percent: Float): Float {
        return 1 - (1 - min(required, current) / max(required, current)) * percent
    }

    companion object {
        private const val MAX_LOGO_SCALE_PERCENT = 0.7F

        /**
         * The bracket is computed in Int arithmetic, so halving the height difference truncates
         * before the percent is applied. For example, container 300, bottom 200, destination 56
         * and view 41 give (300 - 200 - 7) * percent = 93 * percent.
         */
        fun getTranslateY(containerHeight: Int,
                          destinationHeight: Int,
                          viewHeight: Int,
                          viewBottom: Int,
                          extraSpace: Int = 0,
                          percent: Float): Float =
                (containerHeight - viewBottom - (destinationHeight - viewHeight) / 2 + extraSpace) * percent
    }
}
