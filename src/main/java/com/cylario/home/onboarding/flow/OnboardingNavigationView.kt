/*
 * Renders the onboarding step bar, made of three step indicators plus next and skip buttons. Pages
 * set position to choose which indicators are selected and which texts show. They also hand in
 * click listeners, which are attached straight to the buttons.
 */
package com.cylario.home.onboarding.flow

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.cylario.home.R
import com.cylario.home.databinding.OnboardingNavigationBinding

class OnboardingNavigationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the binding's views become children of this
     * ConstraintLayout.
     */
    private val bindings =
        OnboardingNavigationBinding.inflate(LayoutInflater.from(context), this, true)

    var position = 0
        set(value) {
            field = value

            // Selection is cumulative, so every step up to the current one is selected. A value
            // outside 0..2 leaves the previous selection in place.
            when (value) {
                0 -> {
                    bindings.run {
                        first.isSelected = true
                        second.isSelected = false
                        third.isSelected = false
                    }
                }
                1 -> {
                    bindings.run {
                        first.isSelected = true
                        second.isSelected = true
                        third.isSelected = false
                    }
                }
                2 -> {
                    bindings.run {
                        first.isSelected = true
                        second.isSelected = true
                        third.isSelected = true
                    }
                }
            }

            // Only the current step shows its title and the others show their number. For position
            // 1 the labels read "1", the notifications string and "3".
            bindings.first.text = if (field == 0) context.getString(R.string.onboarding_welcome) else "1"
            bindings.second.text = if (field == 1) context.getString(R.string.onboarding_notifications) else "2"
            bindings.third.text = if (field == 2) context.getString(R.string.onboarding_login) else "3"

            // The last step turns the next button into sign-in.
            bindings.next.text = if (field == 2) context.getString(R.string.onboarding_sign_in) else context.getString(R.string.onboarding_next)
        }

    var nextListener: View.OnClickListener? = null
        set(value) {
            field = value
            bindings.next.setOnClickListener(value)
        }

    var skipListener: View.OnClickListener? = null
        set(value) {
            field = value
            bindings.skip.setOnClickListener(value)
        }
}
