package com.cylario.home.onboarding.flow

import android.os.Bundle
import android.view.View
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.viewpager.widget.ViewPager
import com.cylario.core.repositories.deepLinks.DeepLinkEntity
import com.cylario.core.repositories.deepLinks.DeepLinkType
import com.cylario.home.R
import com.galvimex.coreui.fragments.BaseStateFragment
import com.galvimex.coreui.utils.extensions.getViewModel
import com.galvimex.coreui.utils.extensions.nonNullObserve

/**
 * First-launch onboarding (main_graph's onboardingFragment): the pages of the view model's tabs,
 * whose next and skip buttons drive this flow. Next moves on a page; on the last page it is the
 * sign-in, which opens the main screen on the profile's login. Skip opens the main screen.
 */
class OnboardingFragment : BaseStateFragment<List<OnboardingTab>>() {

    private lateinit var viewPager: ViewPager

    val nextListener: View.OnClickListener? = View.OnClickListener {
        if (viewPager.currentItem < viewPager.adapter!!.count - 1) {
            viewPager.currentItem = viewPager.currentItem + 1
        } else {
            // The drawer opens the login of a pending LOGIN link once the main screen shows.
            viewModel.deepLinksRepository.item = DeepLinkEntity("", DeepLinkType.LOGIN)
            openMain()
        }
    }

    val skipListener: View.OnClickListener? = View.OnClickListener { openMain() }

    override fun getLayoutId() = R.layout.onboarding_fragment

    override fun getViewModel() = super.getViewModel() as OnboardingViewModel

    override fun createViewModel(): OnboardingViewModel = getViewModel<OnboardingViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewPager = view.findViewById(R.id.viewPager)
        val adapter = OnboardingPagerAdapter(childFragmentManager)
        viewPager.adapter = adapter
        viewModel.baseDataState.contentData.nonNullObserve(viewLifecycleOwner) { adapter.data = it }
    }

    private fun openMain() {
        findNavController().navigate(
            R.id.mainFragment,
            null,
            NavOptions.Builder().setPopUpTo(R.id.onboardingFragment, true).build()
        )
    }
}
