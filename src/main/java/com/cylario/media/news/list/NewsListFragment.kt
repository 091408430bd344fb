/*
 * Shows one news category as a paged list and opens the detail screen for a tapped item. Premium
 * items are held back behind a login or register dialog while no account is signed in. The click
 * observer stores the destination action, the args bundle and the tapped entity in fields, and it
 * hands the list's news entities to the shared details repository. A later login success then
 * tracks the item and navigates using those stored fields. The view model is built from the
 * category in the arguments and the parent NewsFragment's view model, so the fragment must sit
 * inside a NewsFragment and be created through newInstance.
 */
package com.cylario.media.news.list

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import com.cylario.core.LoginParams
import com.cylario.core.OpenWebParams
import com.cylario.core.analytics.NewsSource
import com.cylario.core.repositories.kentico.KenticoCategoryEntity
import com.cylario.core.repositories.kentico.NewsDetailArgs
import com.cylario.core.repositories.kentico.NewsDetailsRepository
import com.cylario.core.repositories.kentico.NewsEntity
import com.cylario.media.R
import com.cylario.media.news.details.NewsDetailsFragmentArgs
import com.cylario.media.news.flow.NewsFragment
import com.cylario.media.news.models.NewsUI
import com.cylario.profile.single.SingleLoginFragmentArgs
import com.galvimex.components.adapter.recycler.decoration.SpaceItemDecoration
import com.galvimex.components.views2.content.IRecyclerContentView
import com.galvimex.coreui.databinding.HomePremiumContentDialogBinding
import com.galvimex.coreui.fragments.BaseRecyclerFragment
import com.galvimex.coreui.utils.extensions.listenScroll
import com.galvimex.coreui.utils.extensions.nonNullObserve
import com.galvimex.coreui.utils.extensions.safeNavigate
import com.galvimex.coreui.utils.extensions.toPx
import org.koin.android.ext.android.inject

class NewsListFragment : BaseRecyclerFragment() {

    // Navigation params kept so that navigation can be done after a successful login
    private var bundle: Bundle? = null
    private var navAction: Int = 0

    // News used for tracking after a successful login
    private var entity: NewsEntity? = null

    private val newsDetailsRepository: NewsDetailsRepository by inject()

    /**
     * The cast holds because createViewModel below is what the base class uses to build this
     * fragment's view model.
     */
    override fun getViewModel() = super.getViewModel() as NewsListViewModel

    /**
     * The cast throws if this fragment is not hosted directly inside a NewsFragment.
     */
    private fun getNewsViewModel() = (parentFragment as NewsFragment).getViewModel()

    /**
     * ViewModelProviders.of(this) keeps the instance in this fragment's store, so the factory runs
     * only when none exists yet. It throws if the arguments or the category extra are missing.
     */
    override fun createViewModel(): NewsListViewModel = ViewModelProviders
        .of(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = NewsListViewModel(
                requireNotNull(arguments).getSerializable(EXTRA_CATEGORY) as KenticoCategoryEntity,
                getNewsViewModel()
            ) as T
        }).get(NewsListViewModel::class.java)

    override fun initRecycler(contentView: IRecyclerContentView) {
        super.initRecycler(contentView)
        // Further pages are requested by scrolling, through listenScroll calling loadNextPage.
        contentView.contentRecyclerView.listenScroll(getViewModel()::loadNextPage, 10)
        // Every item gets 10dp below it, 10dp of spacing, and 10dp before the first and after the
        // last item, converted to pixels here.
        contentView.contentRecyclerView.addItemDecoration(
            SpaceItemDecoration(
                10.toPx(),
                bottom = 10.toPx(),
                firstStart = 10.toPx(),
                lastEnd = 10.toPx()
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Non-news rows are dropped before the entities go to the details repository. When there
        // is no content data yet, newsList is null.
        getViewModel().onClicked.observe(viewLifecycleOwner) { click ->
            (click.item as? NewsUI)?.let { newsUI ->
                val newsList = getViewModel().baseDataState.contentData.value?.filter { it.data is NewsUI }
                    ?.map { (it.data as NewsUI).entity }

                // Check for navigation
                navAction = when (requireNotNull(arguments).getString(EXTRA_NAVIGATION) ?: "") {
                    // Only the match-center origin picks a different action. Home, media, a
                    // missing extra or any unknown string all use the news-fragment action.
                    TypeNews.FROM_MEDIA.toString() -> R.id.action_newsFragment_to_newsDetailFragment
                    TypeNews.FROM_MATCHCENTER.toString() -> R.id.action_matchCenterFragment_to_newsDetailFragment
                    TypeNews.FROM_HOME.toString() -> R.id.action_newsFragment_to_newsDetailFragment
                    else -> R.id.action_newsFragment_to_newsDetailFragment
                }

                // Do tracking and navigation after successful login, so we set the params
                entity = newsUI.entity

                // Set news list needed in details screen
                newsDetailsRepository.setNewsList(newsList)

                // Set args
                bundle = NewsDetailsFragmentArgs(
                    NewsDetailArgs(
                        click.position,
                        null
                    )
                ).toBundle()

                // Premium content needs a logged in account
                if (newsUI.entity.isPremium && getViewModel().profileRepository.account.value == null) {
                    // The news id becomes the login state. navAction, bundle and entity stay set
                    // so the loginSucceeded observer can finish the navigation.
                    showPremiumContentPopUp(newsUI.id)
                } else {
                    // Do tracking and navigation
                    analytics.trackNewsDetails(requireNotNull(newsUI.entity), NewsSource.NEWS)
                    // Tracking is done before navigating, with the same entity stored for the
                    // login path.
                    findNavController().safeNavigate(navAction, bundle)
                }
            }
        }

        // Fired by openLogin from the premium dialog. The state is prefixed, so a news id of 42
        // becomes app_and_pc_42 in LoginParams.
        getViewModel().openLoginLiveData.observe(viewLifecycleOwner) {
            findNavController().safeNavigate(
                R.id.action_newsFragment_to_loginWebFragment,
                SingleLoginFragmentArgs(
                    LoginParams(
                        "app_and_pc_${it.state}",
                        it.isRegistration
                    )
                ).toBundle()
            )
        }

        // This observer is bound to the fragment's view. It only navigates when a
        // click stored an action, because a zero navAction means nothing is pending.
        getViewModel().loginSucceeded.nonNullObserve(viewLifecycleOwner) { loginSucceeded ->
            if (loginSucceeded && navAction > 0) {
                // Do tracking and navigation after successful login
                analytics.trackNewsDetails(requireNotNull(entity), NewsSource.NEWS)
                // Uses the bundle and action stored by the last click, so the details screen opens
                // at that click's position.
                findNavController().safeNavigate(navAction, bundle)
            }
        }
    }

    /**
     * Clearing navAction turns any later loginSucceeded emission into a no-op until another click
     * stores an action.
     */
    override fun onDestroy() {
        navAction = 0
        bundle = null
        entity = null
        super.onDestroy()
    }

    /**
     * The login and register buttons differ only in isRegistration. Every button dismisses the
     * dialog, and close does nothing else.
     */
    private fun showPremiumContentPopUp(state: String) {
        val dialog = Dialog(requireContext())
        val premiumContentDialogBinding = HomePremiumContentDialogBinding.inflate(
            LayoutInflater.from(context),
            null,
            false
        )
        dialog.setContentView(premiumContentDialogBinding.root)
        premiumContentDialogBinding.login.setOnClickListener {
            getViewModel().openLogin(OpenWebParams(state, isRegistration = false))
            dialog.dismiss()
        }
        premiumContentDialogBinding.register.setOnClickListener {
            getViewModel().openLogin(OpenWebParams(state, isRegistration = true))
            dialog.dismiss()
        }
        premiumContentDialogBinding.close.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Passed as the enum's name string in the arguments and matched by name in the click observer.
     */
    enum class TypeNews {
        FROM_HOME,
        FROM_MATCHCENTER,
        FROM_MEDIA
    }

    companion object {
        const val EXTRA_CATEGORY = "EXTRA_CATEGORY"
        private const val EXTRA_NAVIGATION = "EXTRA_NAVIGATION"

        /**
         * The only builder that sets both extras that createViewModel and the click observer read.
         * The category is stored as a Serializable.
         */
        fun newInstance(
            category: KenticoCategoryEntity,
            typeFrom: TypeNews
        ): NewsListFragment {
            return NewsListFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(EXTRA_CATEGORY, category)
                    putString(EXTRA_NAVIGATION, typeFrom.toString())
                }
            }
        }
    }
}
