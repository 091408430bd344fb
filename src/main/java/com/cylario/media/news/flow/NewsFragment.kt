/*
 * Shows a news screen: a collapsing header with a main news card above a tabbed ViewPager of news
 * lists, all driven by NewsViewModel LiveData. onViewCreated wires the observers and listeners.
 * Deep-linked news and header clicks first load a news list into NewsDetailsRepository and build a
 * details bundle, then navigate to the details screen. For premium news with no account, a
 * login/register dialog appears instead. navAction, bundle and entity stay pending, so a later
 * loginSucceeded event can finish the navigation. The app bar's collapse offset drives the header
 * card transform and the logo fade.
 */
package com.cylario.media.news.flow

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.viewpager.widget.ViewPager
import com.cylario.core.LoginParams
import com.cylario.core.OpenWebParams
import com.cylario.core.analytics.NewsSource
import com.cylario.core.repositories.kentico.NewsDetailArgs
import com.cylario.core.repositories.kentico.NewsDetailsRepository
import com.cylario.core.repositories.kentico.NewsEntity
import com.cylario.core.repositories.settings.SettingsRepository
import com.cylario.media.databinding.NewsFragmentBinding
import com.cylario.media.news.details.NewsDetailsFragmentArgs
import com.cylario.media.news.list.NewsListFragment
import com.cylario.profile.single.SingleLoginFragmentArgs
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.galvimex.components.views2.base.content.IContentView
import com.galvimex.coreui.databinding.HomePremiumContentDialogBinding
import com.galvimex.coreui.fragments.BaseContentFragment
import com.galvimex.coreui.utils.extensions.doOnApplyWindowInsets
import com.galvimex.coreui.utils.extensions.nonNullObserve
import com.galvimex.coreui.utils.extensions.safeNavigate
import com.galvimex.coreui.utils.extensions.smoothScroll
import com.galvimex.coreui.views.SimpleContentView
import org.koin.android.ext.android.inject
import kotlin.math.abs

class NewsFragment : BaseContentFragment<NewsEntity>() {

    companion object {
        fun newInstance() = NewsFragment()
    }

    /**
     * The cast holds because createViewModel below always builds a NewsViewModel.
     */
    override fun getViewModel() = super.getViewModel() as NewsViewModel

    /**
     * A value of 0 means no detail navigation is pending; the loginSucceeded observer navigates
     * only when this is above 0.
     */
    private var navAction = 0
    private var bundle: Bundle? = null
    private var entity: NewsEntity? = null
    private var _contentBinding: NewsFragmentBinding? = null
    /**
     * Throws if read before createContentView or after onDestroyView, so callbacks that may
     * outlive the view read _contentBinding instead.
     */
    private val contentBinding: NewsFragmentBinding
        get() = requireNotNull(_contentBinding)

    private val settingsRepository: SettingsRepository by inject()
    private val newsDetailsRepository: NewsDetailsRepository by inject()

    override fun createContentView(context: Context): IContentView {
        // Inflated without attaching to containerView; SimpleContentView wraps the root and the
        // base fragment places it.
        _contentBinding = NewsFragmentBinding.inflate(LayoutInflater.from(context), containerView, false)
        return SimpleContentView(context, contentBinding.root)
    }

    override fun onDestroyView() {
        _contentBinding = null
        super.onDestroyView()
    }

    override fun getLayoutId() = com.cylario.media.R.layout.common_header_fragment

    override fun createViewModel(): NewsViewModel {
        // The factory ignores modelClass and always returns a no-argument NewsViewModel; the
        // provider scopes it to this fragment, so it is kept across configuration changes.
        return ViewModelProviders.of(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = NewsViewModel() as T
        }).get(NewsViewModel::class.java)
    }

    /**
     * Content is rendered by the contentData observer in onViewCreated instead.
     */
    override fun onDataChanged(data: NewsEntity?) = Unit

    /**
     * state is the news id passed through to login. Login and register differ only in the boolean
     * handed to OpenWebParams, and each dismisses the dialog after asking the view model to open
     * login.
     */
    private fun showPremiumContentPopUp(state: String) {
        Dialog(requireContext())
            .apply {
                val bindingDialog = HomePremiumContentDialogBinding.inflate(
                    LayoutInflater.from(this@NewsFragment.context), null, false)
                setContentView(bindingDialog.root)

                bindingDialog.run {
                    login.setOnClickListener {
                        viewModel.openLogin(OpenWebParams(state, false))
                        dismiss()
                    }

                    register.setOnClickListener {
                        viewModel.openLogin(OpenWebParams(state, true))
                        dismiss()
                    }

                    close.setOnClickListener {
                        dismiss()
                    }
                }
            }.show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is set later, when tabs emit; setupWithViewPager by default follows adapter
        // changes, so the tabs still appear.
        initViewPager()
        contentBinding.tabLayout.setupWithViewPager(contentBinding.viewPager)

        initToolbar(view)
        // The status bar's top inset is applied as padding to both toolbar and header, and the
        // insets are returned unconsumed.
        contentBinding.collapsingToolbar.doOnApplyWindowInsets { _, windowInsets, _ ->
            val top = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            contentBinding.toolbar.updatePadding(top = top)
            contentBinding.header.updatePadding(top = top)
            windowInsets
        }

        contentBinding.newsView.settingsRepository = viewModel.settingsRepository

        viewModel.baseDataState.contentData.observe(viewLifecycleOwner) {
            contentBinding.newsView.setNews(it)
        }

        // The pending state is stored before any popup so loginSucceeded can resume this
        // navigation. The list holds just the linked item, hence position 0.
        viewModel.deepLinkNews.nonNullObserve(viewLifecycleOwner) {
            it?.let {
                val newsList = mutableListOf(it)
                navAction = com.cylario.media.R.id.action_newsFragment_to_newsDetailFragment
                newsDetailsRepository.setNewsList(newsList)
                bundle = NewsDetailsFragmentArgs(NewsDetailArgs(newsItemPosition = 0, newsId = null)).toBundle()
                entity = it

                if (it.isPremium && viewModel.profileRepository.account.value == null) {
                    // A null id is passed as an empty string.
                    showPremiumContentPopUp(it.id ?: "")
                } else {
                    analytics.trackNewsDetails(it, NewsSource.NOTIFICATION)
                    findNavController().safeNavigate(navAction, bundle)
                }

                // Reset after handling so the same item is not handled again when the observer is
                // attached anew.
                viewModel.deepLinkNews.value = null
            }
        }

        contentBinding.newsView.setOnClickListener {
            navAction = com.cylario.media.R.id.action_newsFragment_to_newsDetailFragment

            // A non-negative position opens that category item: for position 2, the repository
            // gets mainCategoryNews, the bundle says 2, and the third item is tracked. A negative
            // position opens the main news, prepended to the category news at position 0.
            val position = viewModel.mainCategoryPosition.value ?: 0

            val newsEntity = if (position >= 0) {
                newsDetailsRepository.setNewsList(viewModel.mainCategoryNews.value)
                bundle = NewsDetailsFragmentArgs(
                    NewsDetailArgs(
                        newsItemPosition = viewModel.mainCategoryPosition.value ?: 0,
                        newsId = null)).toBundle()
                viewModel.mainCategoryNews.value?.get(viewModel.mainCategoryPosition.value ?: 0)
            } else {
                viewModel.mainNews.value?.also { mainNews ->
                    val newsList = mutableListOf(mainNews)
                    newsList.addAll(viewModel.mainCategoryNews.value ?: listOf())
                    newsDetailsRepository.setNewsList(newsList)

                    bundle = NewsDetailsFragmentArgs(
                        NewsDetailArgs(
                            newsItemPosition = 0,
                            newsId = null)).toBundle()
                }
            }

            // Without an account, premium news shows the popup, and navAction and bundle stay
            // pending for loginSucceeded.
            if (newsEntity != null && newsEntity.isPremium && viewModel.profileRepository.account.value == null) {
                showPremiumContentPopUp(newsEntity.id ?: "")
            } else {
                analytics.trackNewsDetails(requireNotNull(newsEntity), NewsSource.NEWS)
                findNavController().safeNavigate(navAction, bundle)
            }
        }

        viewModel.openLoginLiveData.observe(viewLifecycleOwner) {
            // The state is prefixed, so state "42" becomes "app_and_pc_42".
            findNavController().safeNavigate(
                com.cylario.media.R.id.action_newsFragment_to_loginWebFragment,
                SingleLoginFragmentArgs(
                    loginParams = LoginParams(
                        state = "app_and_pc_${it.state}",
                        isRegistration = it.isRegistration)
                ).toBundle()
            )
        }

        viewModel.loginSucceeded.observe(viewLifecycleOwner) {
            if (it && navAction > 0) {
                // A stored entity means the pending navigation came from a deep link and is
                // tracked as NOTIFICATION; otherwise the main news is tracked as NEWS.
                analytics.trackNewsDetails(entity ?: requireNotNull(viewModel.mainNews.value), entity?.let { NewsSource.NOTIFICATION }
                    ?: NewsSource.NEWS)
                findNavController().safeNavigate(navAction, bundle)
            }
        }

        // Replaces the navigateUp listener set in initToolbar, since a view keeps one click
        // listener; running initToolbar after this would undo it.
        view.findViewById<View>(com.cylario.media.R.id.burgerIcon).setOnClickListener {
            viewModel.openDrawer()
        }
        viewModel.openTab.nonNullObserve(viewLifecycleOwner) {
            contentBinding.viewPager.setCurrentItem(it, false)
        }

        val appBarOffsetChangeListener = AppBarLayout.OnOffsetChangedListener listener@{ appBar, offset ->
            val binding = _contentBinding ?: return@listener
            // Collapse progress from 0 to 1, with a zero range replaced by 1. An offset of -150
            // with a range of 300 gives 0.5: a half-transformed card and a half-visible logo.
            val progress = abs(offset).toFloat() / (appBar.totalScrollRange.takeIf { it != 0 } ?: 1)
            binding.newsView.transform(progress)
            view.findViewById<View>(com.cylario.media.R.id.logo).alpha = progress
        }
        contentBinding.appBar.addOnOffsetChangedListener(appBarOffsetChangeListener)

        view.findViewById<View>(com.cylario.media.R.id.logo)?.run {
            setOnClickListener {
                // fragmentsMap is keyed by page index; tapping the logo scrolls the current list
                // page back to the top.
                val adapter = contentBinding.viewPager.adapter as? NewsPagerAdapter
                val currentFragment = adapter?.fragmentsMap?.get(contentBinding.viewPager.currentItem)
                if (currentFragment is NewsListFragment) {
                    currentFragment.contentView.contentRecyclerView.smoothScroll(0)
                }
            }
        }
    }

    private fun initViewPager() {
        // Each emission reuses any existing adapter and swaps in the new data. The tab bar is
        // hidden for a single tab, and more than three tabs switch to scrollable mode.
        viewModel.tabs.nonNullObserve(viewLifecycleOwner) {
            contentBinding.tabLayout.isVisible = it.size > 1
            val adapter = (contentBinding.viewPager.adapter as? NewsPagerAdapter
                ?: NewsPagerAdapter(childFragmentManager, settingsRepository))
                .apply {
                    data = it
                }
            if (contentBinding.viewPager.adapter != adapter) {
                contentBinding.viewPager.adapter = adapter
            }

            if (it.size > 3) {
                contentBinding.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE)
            } else {
                contentBinding.tabLayout.setTabMode(TabLayout.MODE_FIXED)
            }

            // A further no-op page listener is added on every tabs emission.
            contentBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

                override fun onPageSelected(position: Int) = Unit

                override fun onPageScrollStateChanged(state: Int) = Unit
            })
        }
    }

    private fun initToolbar(view: View) {
        view.findViewById<View>(com.cylario.media.R.id.toolbarContainer)
        view.findViewById<View>(com.cylario.media.R.id.burgerIcon).setOnClickListener {
            findNavController().navigateUp()
        }
        // The logo starts hidden and fades in as the app bar collapses.
        view.findViewById<View>(com.cylario.media.R.id.logo).alpha = 0f
    }

    override fun onDestroy() {
        // Cleared here rather than in onDestroyView, so a pending navigation survives view
        // recreation but not destruction of the fragment.
        navAction = 0
        bundle = null
        entity = null
        super.onDestroy()
    }
}
