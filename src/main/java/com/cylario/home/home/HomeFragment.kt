/*
 * Shows the home feed in a recycler list and turns the view model's LiveData events into
 * navigation, dialogs, radio playback and ad pop-ups. onViewCreated sets up the list and toolbar,
 * then registers every observer; click events go through the view model and come back here, where
 * premium items are held behind a login/register pop-up while no account is loaded. A held item
 * waits in itemToOpen until loginSucceeded fires, and is then opened and cleared. The trivia gate
 * works differently: it keeps a forever observer on the account, removed once the user is logged
 * in or in onDestroy. Toolbar fading and pop-up auto-close subscriptions are disposed in
 * onDestroyView.
 */
package com.cylario.home.home

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.cylario.core.LoginParams
import com.cylario.core.OpenWebParams
import com.cylario.core.analytics.GallerySource
import com.cylario.core.analytics.NewsSource
import com.cylario.core.analytics.VideoSource
import com.cylario.core.prefs.PrefsUtils
import com.cylario.core.radio.RadioManager
import com.cylario.core.repositories.config.ConfigProvider
import com.cylario.core.repositories.home.AdItemEntity
import com.cylario.core.repositories.home.CtaEntity
import com.cylario.core.repositories.home.DoubleNewsItemEntity
import com.cylario.core.repositories.home.HomePopUpEntity
import com.cylario.core.repositories.home.HomeStandingsEntity
import com.cylario.core.repositories.home.TripleNewsItemEntity
import com.cylario.core.repositories.kentico.MediaEntity
import com.cylario.core.repositories.kentico.NewsDetailArgs
import com.cylario.core.repositories.kentico.NewsDetailsRepository
import com.cylario.core.repositories.kentico.NewsEntity
import com.cylario.core.repositories.kentico.VideoEntity
import com.cylario.core.repositories.kentico.VideoPlaylistArgs
import com.cylario.core.repositories.profile.ProfileRepository
import com.cylario.core.utils.WebUtils
import com.cylario.home.MainActivityViewModel
import com.cylario.home.R
import com.cylario.home.databinding.ShopDialogBinding
import com.cylario.home.home.models.HomeUI
import com.cylario.home.home.models.RadioEntity
import com.cylario.home.home.utils.HomePopUpHandler
import com.cylario.home.menu.DrawerMenuViewModel
import com.cylario.home.trivia.TriviaActivity
import com.cylario.home.utils.AdsUtils
import com.cylario.media.gallery.details.GalleryDialogFragment
import com.cylario.media.news.details.NewsDetailsFragmentArgs
import com.cylario.media.video.playlist.VideoPlaylistFragmentArgs
import com.cylario.media.views.changeAlphaAccordingRecyclerScroll
import com.cylario.profile.single.SingleLoginFragmentArgs
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.galvimex.coreui.databinding.HomePremiumContentDialogBinding
import com.galvimex.coreui.fragments.BaseRecyclerFragment
import com.galvimex.coreui.utils.extensions.listenScroll
import com.galvimex.coreui.utils.extensions.nonNullObserve
import com.galvimex.coreui.utils.extensions.observeToolbarTransparency
import com.galvimex.coreui.utils.extensions.safeNavigate
import com.galvimex.coreui.utils.extensions.smoothScroll
import com.galvimex.coreui.utils.extensions.toPx
import com.galvimex.kotlin.extensions.getColorInt
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import org.koin.android.ext.android.inject
import org.koin.core.component.KoinComponent
import java.util.concurrent.TimeUnit

class HomeFragment : BaseRecyclerFragment(), KoinComponent {

    override fun getLayoutId() = R.layout.common_header_fragment

    private val webUtils by inject<WebUtils>()
    private val prefsUtils by inject<PrefsUtils>()
    private val radioManager by inject<RadioManager>()
    private val profileRepository by inject<ProfileRepository>()
    private val newsDetailsRepository by inject<NewsDetailsRepository>()
    private val configProvider by inject<ConfigProvider>()

    /**
     * Subscription from the toolbar fade-on-scroll helper; it is replaced each time the view is
     * created and disposed with the view.
     */
    private var viewDisposable: Disposable? = null
    /**
     * Timer of the current ad pop-up; only the latest one is held, and it is disposed on dismiss
     * or with the view.
     */
    private var autoCloseDisposable: Disposable? = null

    /**
     * Item the user tried to open while logged out (media, video, news or radio); only the latest
     * survives, and it is replayed by the loginSucceeded observer.
     */
    private var itemToOpen: Any? = null
    /**
     * Kept so a second trivia tap or onDestroy can remove the forever observer from the account
     * LiveData.
     */
    private var triviaLoginObserver: Observer<Any?>? = null

    /**
     * If the direct parent is a NavHostFragment, both HomeViewModel and DrawerMenuViewModel are
     * stored in that host's parent, otherwise in the direct parent, so other fragments under the
     * same owner share the instances; the !! throws if that parent is missing.
     * MainActivityViewModel comes from the activity.
     */
    override fun createViewModel(): HomeViewModel {
        val provider = ViewModelProviders.of(parentFragment.let { if (it is NavHostFragment) it.parentFragment!! else it!! },
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // The factory builds a HomeViewModel whatever class is asked for; the cast
                    // holds because it is only requested with HomeViewModel::class.java below.
                    @Suppress("UNCHECKED_CAST")
                    return HomeViewModel(
                        ViewModelProviders.of(parentFragment.let { if (it is NavHostFragment) it.parentFragment!! else it!! }).get(DrawerMenuViewModel::class.java),
                        ViewModelProviders.of(requireActivity()).get(MainActivityViewModel::class.java)
                    ) as T
                }
            })
        return provider.get(HomeViewModel::class.java)
    }

    /**
     * Narrows the base class's view model to HomeViewModel so its members can be used here without
     * casts.
     */
    override fun getViewModel(): HomeViewModel {
        return super.getViewModel() as HomeViewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Ten dp converted to pixels, used by the item decoration for spacing near the toolbar.
        val toolbarPadding = 10f.toPx().toInt()
        val logo = view.findViewById<View>(R.id.logo)
        // Registered on the fragment's lifecycle, not the view's, so the view model gets fragment
        // lifecycle events.
        lifecycle.addObserver(viewModel)
        contentView.contentRecyclerView.apply {
            setHasFixedSize(true)
            // The next page is requested from the view model through the listenScroll helper as
            // the list scrolls.
            listenScroll(viewModel::loadNextPage, 5)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            addItemDecoration(
                homeItemDecoration(toolbarPadding, this@HomeFragment)
            )
        }
        with(viewModel) {
            // Login requests open the web login screen, with the event state prefixed by
            // app_and_pc_ and the registration flag passed through.
            openLoginLiveData.observe(viewLifecycleOwner) {
                findNavController().safeNavigate(
                    R.id.action_homeFragment_to_loginWebFragment,
                    SingleLoginFragmentArgs(LoginParams("app_and_pc_${it.state}", it.isRegistration)).toBundle()
                )
            }
            ticketsActionState.openUrl.observe(viewLifecycleOwner) {
                viewModel.openUrl(it)
            }
            customTabsLiveData.observe(viewLifecycleOwner) {
                webUtils.openCustomTab(requireActivity(), it)
            }
            // Ticket messages need confirmation: only OK opens the URL, Cancel just closes.
            ticketsActionState.showDialogMessage.observe(viewLifecycleOwner) {
                AlertDialog.Builder(requireContext()).setMessage(it.message)
                    .setPositiveButton(android.R.string.ok) { _, _ ->
                        viewModel.openUrl(it.url)
                    }.setNegativeButton(android.R.string.cancel, null).show()
            }
            val toolbarContainer = view.findViewById<View>(R.id.toolbarContainer)
            val recyclerView = contentView.contentRecyclerView
            recyclerView.setBackgroundColor(getColorInt(R.color.whiteTwo))
            // onViewCreated runs again whenever the view is recreated, so the old scroll
            // subscription is dropped before a new one is made.
            viewDisposable?.dispose()
            val context = recyclerView.context
            // The toolbar background fades toward app_black as the list scrolls, with the logo
            // passed to the same helper.
            viewDisposable = toolbarContainer.changeAlphaAccordingRecyclerScroll(
                recyclerView,
                context.getColorInt(R.color.app_black),
                logo
            )
            logo.setOnClickListener {
                contentView.contentRecyclerView.smoothScroll(0)
            }
            // Radio needs a loaded account; without one the entity is remembered and the pop-up is
            // shown with "radio" as its content id.
            openRadioLiveData.observe(viewLifecycleOwner, Observer {
                if (it != null) {
                    if (viewModel.profileRepository.account.value == null) {
                        itemToOpen = it
                        showPremiumContentPopUp("radio")
                    } else {
                        viewModel.playRadio(it)
                    }
                }
            })
            // A false result stops the radio, yet the pending item is still opened; news and video
            // recheck the account and show the pop-up again if it is still null, while gallery and
            // radio open directly.
            loginSucceeded.nonNullObserve(viewLifecycleOwner) {
                if (!it) {
                    viewModel.stopRadio()
                }
                when (itemToOpen) {
                    is MediaEntity -> openGallery(itemToOpen as MediaEntity)
                    is VideoEntity -> openVideoDetails(itemToOpen as VideoEntity)
                    is NewsEntity -> openNewsDetails(itemToOpen as NewsEntity)
                    is RadioEntity -> viewModel.playRadio(itemToOpen as RadioEntity)
                }
                // Cleared so a later login event does not reopen the same item.
                itemToOpen = null
            }

            // Premium news with no account shows the pop-up using the news id; anything else goes
            // to openNewsDetails, which repeats the same check.
            newsClickEvent.nonNullObserve(viewLifecycleOwner) {
                if (it.isPremium && viewModel.profileRepository.account.value == null) {
                    itemToOpen = it
                    showPremiumContentPopUp(it.id)
                } else {
                    openNewsDetails(it)
                }
            }
            onTriviaClicked.nonNullObserve(viewLifecycleOwner) {
                // The trivia gate applies only when logged out and the config flag is on;
                // otherwise trivia starts at once.
                if (!this@HomeFragment.profileRepository.isLoggedIn() && configProvider.config.triviaGateEnable) {
                    showPremiumContentPopUp("trivia")
                    val account = this@HomeFragment.profileRepository.account
                    // Dropping any earlier observer keeps repeated trivia taps from stacking
                    // observers that would each launch the activity.
                    triviaLoginObserver?.let { account.removeObserver(it) }
                    val loginObserver = object : Observer<Any?> {
                        override fun onChanged(value: Any?) {
                            // observeForever delivers the current value right away, but the user
                            // is logged out then, so nothing happens until isLoggedIn turns true;
                            // the observer removes itself first so it launches trivia once.
                            if (this@HomeFragment.profileRepository.isLoggedIn()) {
                                account.removeObserver(this)
                                triviaLoginObserver = null
                                startActivity(TriviaActivity.getLaunchIntent(requireContext()))
                            }
                        }
                    }
                    triviaLoginObserver = loginObserver
                    account.observeForever(loginObserver)
                } else {
                    startActivity(TriviaActivity.getLaunchIntent(requireContext()))
                }
            }
            // Only HomeUI payloads are handled; each entity type is tracked with its type and
            // layout type, an empty string when null, before being routed. Unlisted types are
            // ignored.
            onClicked.observe(viewLifecycleOwner) { item ->
                (item.item as? HomeUI)?.let { homeUi ->
                    val homeItem = homeUi.itemEntity
                    viewModel.contentItems
                    when (homeItem) {
                        is VideoEntity -> {
                            analytics.trackHomeContent(homeItem.type, homeItem.layoutType ?: "")
                            openVideoDetails(homeItem)
                        }

                        is NewsEntity -> {
                            analytics.trackHomeContent(homeItem.type, homeItem.layoutType ?: "")
                            viewModel.onNewsItemClick(homeItem)
                        }

                        is CtaEntity -> {
                            analytics.trackHomeContent(homeItem.layoutType, homeItem.layoutType)
                            // SSO call-to-actions have their URL passed through
                            // profileRepository.formatUrl before opening.
                            viewModel.openExternalUrl(
                                if (homeItem.isSso) this@HomeFragment.profileRepository.formatUrl(homeItem.url)
                                else homeItem.url
                            )
                        }

                        is MediaEntity -> {
                            analytics.trackHomeContent(homeItem.type_2, homeItem.layoutType ?: "")
                            openGalleryDialog(homeItem)
                        }
                        is AdItemEntity -> {
                            analytics.trackHomeContent(homeItem.layoutType, homeItem.layoutType)
                            viewModel.openExternalUrl(
                                homeItem.url
                            )
                        }
                        is HomeStandingsEntity -> {
                            // Standings are routed to the view model with no analytics call.
                            viewModel.onStandingsClick(homeItem.competition)
                        }
                    }
                }
            }

            // Scrolls past the first row: if its view is laid out, by its bottom edge minus the
            // toolbar height, e.g. y 0, height 900, toolbar 150 scrolls 750 so the second row sits
            // just under the toolbar; otherwise it jumps to position 1 offset by the toolbar
            // height.
            arrowClick.observe(viewLifecycleOwner) {
                val rv: RecyclerView = contentView.contentRecyclerView
                var viewOffset: Float? = null
                val findViewHolderForAdapterPosition: RecyclerView.ViewHolder? =
                    rv.findViewHolderForAdapterPosition(0)
                val findViewHolderForAdapterPositionItemView: View? =
                    findViewHolderForAdapterPosition?.itemView
                if (findViewHolderForAdapterPositionItemView != null) {
                    viewOffset = findViewHolderForAdapterPositionItemView.y +
                            findViewHolderForAdapterPositionItemView.measuredHeight
                }
                val offset = toolbarContainer.measuredHeight
                if (viewOffset != null) {
                    rv.smoothScrollBy(0, (viewOffset.toInt() - offset))
                } else {
                    val manager: LinearLayoutManager = rv.layoutManager as LinearLayoutManager
                    manager.scrollToPositionWithOffset(1, offset)
                }
            }

            // Live audio needs confirmation; only OK passes the event value to
            // radioManager.requirePlay.
            showLiveAudioMessageDialog.observe(viewLifecycleOwner) {
                val dialog = AlertDialog.Builder(requireContext())
                    .setPositiveButton(android.R.string.ok) { _, _ ->
                        radioManager.requirePlay(it)
                    }
                    .setNegativeButton(android.R.string.cancel, null)
                    .setMessage(R.string.home_match_live_audio_message)
                dialog.show()
            }

            // Interstitial data is shown through showPopUp, which decides on its own whether a
            // pop-up may appear.
            interstitialData.observe(viewLifecycleOwner, Observer { data ->
                if (data != null) {
                    showPopUp(data)
                }
            })
        }

        initToolbar(view)

        // Called last, after every observer above is registered.
        viewModel.openOneTrust(requireActivity())
    }

    /**
     * Login and register both call openLogin with the content id, or an empty string when null,
     * the register button setting the second flag to true; every button dismisses the dialog.
     */
    private fun showPremiumContentPopUp(contentId: String?) {
        val dialog = Dialog(requireContext())
        val dialogBinding =
            HomePremiumContentDialogBinding.inflate(LayoutInflater.from(context), null, false)
        dialog.setContentView(dialogBinding.root)
        dialogBinding.login.setOnClickListener {
            viewModel.openLogin(OpenWebParams(contentId ?: "", false))
            dialog.dismiss()
        }
        dialogBinding.register.setOnClickListener {
            viewModel.openLogin(OpenWebParams(contentId ?: "", true))
            dialog.dismiss()
        }
        dialogBinding.close.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    private fun showPopUp(homePopUpEntity: HomePopUpEntity) {
        // The application object must implement HomePopUpHandler or this cast throws; its
        // shouldShowPopUp flag is app-wide, so one pop-up appears until something sets it back to
        // true.
        val handler = requireActivity().application as HomePopUpHandler
        if (!handler.shouldShowPopUp) return
        // Cleared before showing, so another interstitial event while this dialog is up returns
        // early.
        handler.shouldShowPopUp = false
        val dialog = Dialog(requireContext())
        // The ad view is built in code as a medium rectangle, using the entity's tag as the ad
        // unit id.
        val adView = AdManagerAdView(requireContext())
        adView.setAdSizes(AdSize.MEDIUM_RECTANGLE)
        adView.setAdUnitId(homePopUpEntity.tag)
        adView.id = R.id.pop_up_ad_view
        adView.adListener = object : AdListener() {
            // A failed load dismisses the dialog so an empty one is not left on screen.
            override fun onAdFailedToLoad(error: LoadAdError) {
                dialog.dismiss()
            }

            // Only a loaded ad starts the auto-close timer; the new dismiss listener replaces the
            // earlier one and also disposes the timer.
            override fun onAdLoaded() {
                startAutoCloseTimer(dialog, homePopUpEntity.duration)
                dialog.setOnDismissListener {
                    handler.shouldShowPopUp = false
                    autoCloseDisposable?.dispose()
                }
            }
        }
        // The request is started before the dialog is shown, so the listener may fire before or
        // after show.
        AdsUtils().loadAdRequest(adView, prefsUtils)
        dialog.setContentView(adView)
        // Listener used while the ad has not loaded: dismissing only keeps the flag cleared.
        dialog.setOnDismissListener {
            handler.shouldShowPopUp = false
        }
        dialog.show()
    }

    // Dismisses the dialog once it has been shown for the given number of seconds
    private fun startAutoCloseTimer(dialog: Dialog, rotationTime: Int) {
        // interval emits 0, 1, 2 ... a second apart, first value after one second, so value n
        // arrives at n+1 seconds; with rotationTime 5 the dialog closes at about six seconds, and
        // zero or less closes it after one. An error also dismisses it.
        autoCloseDisposable =
            Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        if (it >= rotationTime) {
                            dialog.dismiss()
                        }
                    }, {
                        dialog.dismiss()
                    })
    }

    private fun initToolbar(view: View) {
        view.findViewById<View>(R.id.burgerIcon).setOnClickListener {
            viewModel.openDrawer()
        }
        view.findViewById<View>(R.id.shop).apply {
            setOnClickListener {
                analytics.trackCartClick()
                // A new dialog is built on every tap; close and both choices hide it rather than
                // dismiss it.
                val dialog = Dialog(requireContext())
                val dialogBinding = ShopDialogBinding.inflate(LayoutInflater.from(context), null, false)
                dialog.setContentView(dialogBinding.root)
                dialogBinding.close.setOnClickListener {
                    dialog.hide()
                }
                // Choosing tickets or shop in the radio group calls the matching view model
                // action, then hides the dialog.
                dialogBinding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
                    when (checkedId) {
                        R.id.tickets -> viewModel.onTicketsClick()
                        R.id.shop -> viewModel.onStoreClick()
                    }
                    dialog.hide()
                }
                dialog.show()
            }
            // The shop icon is always made visible once its listener is set.
            visibility = View.VISIBLE
        }
        // Looked up null-safely so layouts without this view still work.
        view.findViewById<View>(R.id.test_radio)?.apply {
            // The test radio button is visible only in the build whose package name is
            // com.dev.cylario.
            visibility = if (context.packageName == "com.dev.cylario") View.VISIBLE else View.GONE
            // Tapping plays a fixed test stream through the view model.
            setOnClickListener {
                viewModel.testRadio("https://streams.radiomast.io/ref-128k-mp3-stereo")
            }
        }
        val toolbarContainer = view.findViewById<View>(R.id.toolbarContainer)
        // Toolbar transparency is tied to this fragment, the view model, the container and the
        // refresh layout.
        toolbarContainer.observeToolbarTransparency(
            this@HomeFragment,
            viewModel,
            containerView,
            contentView.contentRefreshLayout
        )
    }

    /**
     * Galleries use the same premium gate as news and video before opening.
     */
    private fun openGalleryDialog(media: MediaEntity) {
        if (media.isPremium && viewModel.profileRepository.account.value == null) {
            itemToOpen = media
            showPremiumContentPopUp(media.id)
        } else {
            openGallery(media)
        }
    }

    private fun openNewsDetails(newsEntity: NewsEntity) {
        if (newsEntity.isPremium && viewModel.profileRepository.account.value == null) {
            itemToOpen = newsEntity
            showPremiumContentPopUp(newsEntity.id)
        } else {
            // Collects every news item in feed order, flattening double and triple rows and
            // keeping the first of each id; e.g. News A, Double(B, A), Triple(C, D, E) gives A, B,
            // C, D, E.
            val cachedNews = viewModel.contentItems.fold(mutableListOf<NewsEntity>()) { acc, item ->
                when (item) {
                    is NewsEntity -> acc.apply { add(item) }
                    is DoubleNewsItemEntity -> acc.apply { addAll(listOf(item.first, item.second)) }
                    is TripleNewsItemEntity -> acc.apply { addAll(listOf(item.first, item.second, item.third)) }
                    else -> acc
                }
            }.distinctBy { it.id }
            // With no cached news nothing opens; otherwise the repository gets the whole list and
            // the details screen starts at the clicked item.
            if (cachedNews.isNotEmpty()) {
                // indexOf uses equality; if the item is not found the details screen starts at
                // index 0.
                val indexOfFirst = cachedNews.indexOf(newsEntity)
                var currentPosition = if (indexOfFirst >= 0) indexOfFirst else 0
                analytics.trackNewsDetails(newsEntity, NewsSource.HOME)
                newsDetailsRepository.setNewsList(cachedNews)
                findNavController().safeNavigate(
                    R.id.action_homeFragment_to_newsDetailFragment,
                    NewsDetailsFragmentArgs(NewsDetailArgs(currentPosition, null)).toBundle()
                )
            }
        }
    }

    /**
     * The gallery opens at its first image as a child dialog fragment, after tracking.
     */
    private fun openGallery(gallery: MediaEntity) {
        analytics.trackGalleryDetails(GallerySource.HOME, gallery)
        GalleryDialogFragment.newInstance(
            gallery, 0
        ).show(childFragmentManager.beginTransaction(), GalleryDialogFragment.TAG)
    }

    /**
     * A null video does nothing.
     */
    private fun openVideoDetails(items: VideoEntity?) {
        items ?: return

        if (items.isPremium && viewModel.profileRepository.account.value == null) {
            itemToOpen = items
            showPremiumContentPopUp(items.id)
        } else {
            // Only top-level VideoEntity rows are used, first of each id kept; if there are none
            // nothing opens.
            val cachedVideos = viewModel.contentItems.filterIsInstance<VideoEntity>()
                .distinctBy { it.id }
            if (cachedVideos.isNotEmpty()) {
                // The second premium check looks at the video at this index, which is the first
                // video when the clicked one is not in the list.
                val index = cachedVideos.indexOf(items).let { if (it < 0) 0 else it }
                if (cachedVideos[index].isPremium && viewModel.profileRepository.account.value == null) {
                    itemToOpen = items
                    showPremiumContentPopUp(items.id)
                } else {
                    openVideo(items)
                }
            }
        }
    }

    /**
     * Rebuilds the same deduplicated video list and starts the playlist at the clicked video, or
     * at 0 if it is not found.
     */
    private fun openVideo(videoEntity: VideoEntity) {
        val cachedVideos = viewModel.contentItems.filterIsInstance<VideoEntity>()
            .distinctBy { it.id }
        if (cachedVideos.isNotEmpty()) {
            val index = cachedVideos.indexOf(videoEntity).let { if (it < 0) 0 else it }
            findNavController().safeNavigate(
                R.id.action_homeFragment_to_videoPlaylistFragment,
                VideoPlaylistFragmentArgs(
                    VideoPlaylistArgs(
                        cachedVideos,
                        index,
                        source = VideoSource.HOME
                    )
                ).toBundle()
            )
        }
    }

    /**
     * Both subscriptions belong to the view, so they are disposed before the base class tears it
     * down.
     */
    override fun onDestroyView() {
        viewDisposable?.dispose()
        autoCloseDisposable?.dispose()
        super.onDestroyView()
    }

    /**
     * observeForever is not bound to any lifecycle, so the trivia observer is removed here or it
     * would keep referencing this fragment; the pending item is dropped too.
     */
    override fun onDestroy() {
        itemToOpen = null
        triviaLoginObserver?.let { profileRepository.account.removeObserver(it) }
        super.onDestroy()
    }
}
