/*
 * Shows news articles as pages of a view pager and moves to the next article on request, asking a
 * user with no account to log in or register before a premium article. The pager is first filled
 * from the repository's cached list and positioned from the navigation arguments; later
 * newsDetails emissions replace its data with a single article. The view model drives navigation:
 * its next-news event checks the following page, and a choice in the pop-up goes through openLogin
 * to openLoginLiveData, which opens the login screen, after which a successful login advances the
 * pager. The view binding exists from createContentView until onDestroyView.
 */
package com.cylario.media.news.details

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import com.cylario.core.LoginParams
import com.cylario.core.OpenWebParams
import com.cylario.core.repositories.kentico.NewsDetailArgs
import com.cylario.core.repositories.kentico.NewsDetailsRepository
import com.cylario.core.repositories.kentico.NewsEntity
import com.cylario.media.R
import com.cylario.media.databinding.NewsDetailsContainerBinding
import com.cylario.profile.single.SingleLoginFragmentArgs
import com.galvimex.components.views2.base.content.IContentView
import com.galvimex.coreui.databinding.HomePremiumContentDialogBinding
import com.galvimex.coreui.fragments.BackPressObserver
import com.galvimex.coreui.fragments.BaseContentFragment
import com.galvimex.coreui.utils.extensions.nonNullObserve
import com.galvimex.coreui.utils.extensions.safeNavigate
import com.galvimex.coreui.views.SimpleContentView
import org.koin.android.ext.android.inject

class NewsDetailsFragment : BaseContentFragment<NewsEntity>() {

    /**
     * Set in createContentView and cleared in onDestroyView; binding throws if read outside that
     * span, which is why every observer below is tied to viewLifecycleOwner.
     */
    private var _binding: NewsDetailsContainerBinding? = null
    private val binding get() = requireNotNull(_binding)

    private val newsDetailsRepository: NewsDetailsRepository by inject()

    /**
     * Inflates without attaching to the container and hands the root to SimpleContentView, keeping
     * the binding so the pager can be reached later.
     */
    override fun createContentView(context: Context): IContentView {
        _binding = NewsDetailsContainerBinding.inflate(
            LayoutInflater.from(context), containerView as ViewGroup?, false
        )
        return SimpleContentView(context, binding.root)
    }

    override fun onDataChanged(data: NewsEntity?) {
    }

    override fun onDestroyView() {
        // Cleared before calling super, so the fragment stops holding the view hierarchy once its
        // view is destroyed.
        _binding = null

        super.onDestroyView()
    }

    override fun getLayoutId(): Int = R.layout.common_fragment_content

    override fun getViewModel(): NewsDetailsViewModel = super.getViewModel() as NewsDetailsViewModel

    /**
     * The factory runs only when no NewsDetailsViewModel exists yet for this fragment; an existing
     * instance keeps the newsId it was first built with.
     */
    override fun createViewModel(): NewsDetailsViewModel {
        return ViewModelProviders.of(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return NewsDetailsViewModel(args.newsId) as T
            }
        }).get(NewsDetailsViewModel::class.java)
    }

    /**
     * Login and register both call viewModel.openLogin with the same news id, differing only in
     * the registration flag, and then close the dialog; close only dismisses it.
     */
    private fun showPremiumContentPopUp(newsId: String) {
        val dialog = Dialog(requireContext())

        val view = HomePremiumContentDialogBinding.inflate(
            LayoutInflater.from(context), null, false
        )
        dialog.setContentView(view.root)

        view.login.setOnClickListener {
            viewModel.openLogin(OpenWebParams(newsId, false))
            dialog.dismiss()
        }

        view.register.setOnClickListener {
            viewModel.openLogin(OpenWebParams(newsId, true))
            dialog.dismiss()
        }

        view.close.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViewPager()

        // Looks at the page after the current one: if it is premium and there is no account, the
        // pop-up is shown instead of paging, otherwise the pager moves forward by one.
        viewModel.nextNewsEvent.nonNullObserve(viewLifecycleOwner) {
            val adapter = binding.viewPager.adapter as NewsItemsPagerAdapter
            val newsEntity = adapter.data[binding.viewPager.currentItem + 1]
            val account = viewModel.profileRepository.account.value
            if (newsEntity.isPremium && account == null) {
                showPremiumContentPopUp(newsEntity.id ?: "")
            } else {
                openNextNews()
            }
        }
        // Only a true value advances the pager; the premium check is not repeated here.
        viewModel.loginSucceeded.nonNullObserve(viewLifecycleOwner) {
            if (it) openNextNews()
        }

        // Each emission replaces the pager's data with a one-item list holding that article,
        // reusing the current adapter when it is already a NewsItemsPagerAdapter.
        viewModel.newsDetails.nonNullObserve(viewLifecycleOwner) {
            val viewPager = binding.viewPager
            val adapter = when (val adapter = viewPager.adapter) {
                is NewsItemsPagerAdapter -> adapter
                else -> NewsItemsPagerAdapter(childFragmentManager)
            }
            adapter.data = listOf(it)
            // attach the adapter only when it is not already set
            if (viewPager.adapter != adapter) {
                viewPager.adapter = adapter
            }
        }

        // The login screen receives a state string built by prefixing the emitted state, together
        // with the registration flag picked in the pop-up.
        viewModel.openLoginLiveData.observe(viewLifecycleOwner) {
            findNavController().safeNavigate(
                R.id.action_newsDetailFragment_to_loginWebFragment,
                SingleLoginFragmentArgs(LoginParams("app_and_pc_${it.state}", it.isRegistration))
                    .toBundle()
            )
        }
    }

    /**
     * Records the move for analytics, then steps the pager forward one page.
     */
    private fun openNextNews() {
        analytics.trackNextNews()
        binding.viewPager.currentItem++
    }

    private fun initViewPager() {
        // With an empty cached list no adapter is set here, leaving newsDetails to fill the pager
        // later.
        if (newsDetailsRepository.newsList.isNotEmpty()) {
            val viewPager = binding.viewPager
            val adapter = when (val adapter = viewPager.adapter) {
                is NewsItemsPagerAdapter -> adapter
                else -> NewsItemsPagerAdapter(childFragmentManager)
            }

            adapter.data = newsDetailsRepository.newsList
            // attach the adapter only when it is not already set
            if (viewPager.adapter != adapter) {
                viewPager.adapter = adapter
            }
        }

        // Starts on the article the caller chose; for example, newsItemPosition 3 selects the
        // fourth page.
        binding.viewPager.currentItem = args.newsItemPosition

        @Suppress("DEPRECATION")
        binding.viewPager.setOnApplyWindowInsetsListener { _, insets ->
            // apply window insets to children manually
            val childCount = binding.viewPager.childCount
            for (childIndex in 0 until childCount) {
                binding.viewPager.getChildAt(childIndex).onApplyWindowInsets(insets)
            }
            insets
        }
    }

    override fun onBackPressed(): Boolean {
        // Child fragments that are BackPressObserver get the press first; the first one returning
        // true consumes it and the rest are not asked.
        childFragmentManager.fragments.forEach {
            if (it is BackPressObserver && it.onBackPressed()) return true
        }

        return super.onBackPressed()
    }

    /**
     * Parsed again from the arguments bundle on every access, and throws if the fragment has no
     * arguments.
     */
    private val args: NewsDetailArgs
        get() = NewsDetailsFragmentArgs.fromBundle(requireNotNull(arguments)).detailArguments

}
