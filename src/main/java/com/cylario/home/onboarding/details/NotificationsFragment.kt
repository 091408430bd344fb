/*
 * Shows the second onboarding page, whose list comes from the OnboardingViewModel shared through
 * the parent fragment. The navigation bar marks the first two steps and routes its buttons to the
 * parent's listeners. An adapter created with the fragment renders each notification list the view
 * model emits.
 */
package com.cylario.home.onboarding.details

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cylario.home.R
import com.cylario.home.onboarding.flow.OnboardingFragment
import com.cylario.home.onboarding.flow.OnboardingNavigationView
import com.cylario.home.onboarding.flow.OnboardingTab
import com.cylario.home.onboarding.flow.OnboardingViewModel
import com.galvimex.components.adapter.recycler.CompositeAdapter
import com.galvimex.coreui.fragments.BaseFragment
import com.galvimex.coreui.utils.extensions.nonNullObserve
import com.galvimex.kotlin.extensions.withArguments

class NotificationsFragment : BaseFragment() {

    companion object {
        private const val EXTRA_ITEM = "item"

        fun newInstance(item: OnboardingTab) = NotificationsFragment().withArguments {
            putSerializable(EXTRA_ITEM, item)
        }
    }

    /**
     * Created once per fragment instance, so it outlives view recreation, and each new view's
     * RecyclerView is attached to this same adapter.
     */
    private val adapter = CompositeAdapter(true)

    override fun getLayoutId() = R.layout.onboarding_notifications_fragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<OnboardingNavigationView>(R.id.navigation).apply {
            // Position 1 selects the first two indicators and labels the second one with the
            // notifications title.
            position = 1
            // Casting throws if the parent is not an OnboardingFragment.
            nextListener = (parentFragment as OnboardingFragment).nextListener
            skipListener = (parentFragment as OnboardingFragment).skipListener
        }

        val recycler = view.findViewById<RecyclerView>(R.id.recycler)
        recycler.adapter = adapter
        // Uses the default LinearLayoutManager orientation, so items stack vertically.
        recycler.layoutManager = LinearLayoutManager(context)

        // Scoped to the parent fragment so every onboarding page shares one OnboardingViewModel.
        // requireParentFragment throws if there is no parent. Null emissions are not passed on,
        // and the list is observed with the fragment's view as lifecycle owner.
        ViewModelProviders.of(requireParentFragment()).get(OnboardingViewModel::class.java)
            .notificationData.nonNullObserve(viewLifecycleOwner) { adapter.submitList(it) }
    }
}
