/*
 * Shows a player's details screen, with a collapsing header holding the player's image and names
 * above a tabbed pager. The player id and squad type come from the fragment's arguments; they
 * build the view model and pick the tabs. The view model's player data sets up the pager adapter
 * and its page listener. Header data from the base class reaches the header binding through
 * onDataChanged, and custom-tab events open links. Scrolling the app bar fades a toolbar logo in
 * or out, and window insets move the toolbar, tab strip and header below the status bar.
 */
package com.cylario.squad.players.details.common

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import com.cylario.core.SquadType
import com.cylario.core.utils.WebUtils
import com.cylario.squad.R
import com.cylario.squad.databinding.PlayerDetailsFragmentContentBinding
import com.cylario.squad.players.details.common.models.PlayerHeaderDetailsUI
import com.google.android.material.appbar.AppBarLayout
import com.galvimex.components.views2.base.content.IContentView
import com.galvimex.coreui.fragments.BaseContentFragment
import com.galvimex.coreui.utils.ImageType
import com.galvimex.coreui.utils.getImageUrl
import com.galvimex.coreui.utils.loadImageWithPlaceholder
import com.galvimex.coreui.utils.extensions.doOnApplyWindowInsets
import com.galvimex.coreui.utils.extensions.getStatusBarTopInset
import com.galvimex.coreui.utils.extensions.toPx
import com.galvimex.coreui.views.SimpleContentView
import org.koin.android.ext.android.inject
import kotlin.math.roundToInt

class PlayerDetailsFragment : BaseContentFragment<PlayerHeaderDetailsUI>() {

    /**
     * Tab ids passed to the pager adapter and the page listener, which decide what each id shows.
     */
    companion object {
        private const val STAT_TAB = 0
        private const val BIOGRAPHY_TAB = 1
        private const val SOCIAL_TAB = 2
    }

    private val webUtils: WebUtils by inject()
    override fun getLayoutId(): Int = R.layout.common_header_back_fragment

    private var bindings: PlayerDetailsFragmentContentBinding? = null
    /**
     * Holds the logo's last target state, so the fade runs only when the collapse threshold is
     * crossed and not on every offset change.
     */
    private var isLogoVisible: Boolean = false

    /**
     * Youth squads get only the biography page. Every other squad type gets statistics and then
     * biography, and this list order is the page order in the pager and tab layout.
     */
    internal val tabs get() = if (squadType == SquadType.YOUTH) listOf(BIOGRAPHY_TAB) else listOf(STAT_TAB, BIOGRAPHY_TAB)
    /**
     * Read from the arguments bundle on every access: requireArguments throws when the fragment
     * has no arguments, and fromBundle throws when playerId is missing or null.
     */
    private val playerId: String
        get() = PlayerDetailsFragmentArgs.fromBundle(requireArguments()).playerId
    internal val squadType: SquadType
        get() = PlayerDetailsFragmentArgs.fromBundle(requireArguments()).squadType
    override fun getViewModel() = super.getViewModel() as PlayerDetailsViewModel

    private var _contentBinding: PlayerDetailsFragmentContentBinding? = null
    private val contentBinding: PlayerDetailsFragmentContentBinding
        get() = requireNotNull(_contentBinding)

    /**
     * The factory passes the argument values into the view model constructor; the provider calls
     * it only when this fragment has no stored instance yet.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createViewModel(): PlayerDetailsViewModel = ViewModelProviders.of(this, object : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            PlayerDetailsViewModel(playerId, squadType) as T
    }).get(PlayerDetailsViewModel::class.java)

    /**
     * Inflated without attaching to containerView; its root is wrapped as the content view the
     * base class shows.
     */
    override fun createContentView(context: Context): IContentView {
        _contentBinding = PlayerDetailsFragmentContentBinding.inflate(LayoutInflater.from(context), containerView, false)
        return SimpleContentView(requireContext(), contentBinding.root)
    }

    /**
     * Clearing the binding before super releases the view hierarchy while the fragment instance
     * lives on; reading contentBinding after this throws.
     */
    override fun onDestroyView() {
        _contentBinding = null
        super.onDestroyView()
    }

    /**
     * Null data still reaches this method: the placeholder falls back to ResourcesCompat.ID_NULL,
     * meaning no resource, and the names keep START gravity.
     */
    override fun onDataChanged(data: PlayerHeaderDetailsUI?) {
        bindings?.playerDetailsHeader = data
        contentBinding.playersInclude.playerImage.loadImageWithPlaceholder(
            data?.image.getImageUrl(ImageType.PLAYER_BIG),
            data?.placeholder ?: ResourcesCompat.ID_NULL
        )
        // Names are centred only when isShirtExist is exactly false; true, or null data, keeps
        // them start-aligned.
        val gravity = if (data?.isShirtExist == false) Gravity.CENTER_HORIZONTAL else Gravity.START
        contentBinding.playersInclude.secondName.gravity = gravity
        contentBinding.playersInclude.firstName.gravity = gravity
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<View>(R.id.burgerIcon).setOnClickListener { findNavController().navigateUp() }
        // The logo starts fully transparent, which matches isLogoVisible starting as false.
        val logoView = view.findViewById<View>(R.id.logo).apply { alpha = 0f }

        viewModel.customTabsLiveData.observe(viewLifecycleOwner) { webUtils.openCustomTab(requireActivity(), it) }
        // Each emission replaces the pager adapter with one built from the new entity.
        viewModel.player.observe(viewLifecycleOwner) { entity ->
            contentBinding.viewPager.adapter = PlayerDetailsPagerAdapter(tabs, entity, squadType, childFragmentManager)

            contentBinding.playersInclude.buyJerseyButton.setOnClickListener {
                viewModel.onJerseyButtonClick()
            }

            contentBinding.viewPager.addOnPageChangeListener(
                PlayerDetailsPageChangeListener(tabs, entity)
            )
        }

        // Linked once here; the tab layout follows whichever adapter the player observer sets
        // later.
        contentBinding.tabLayout.setupWithViewPager(contentBinding.viewPager)
        contentBinding.appbarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val isOverMaxScrollRange = Math.abs(verticalOffset) >= appBarLayout.totalScrollRange
            if (isLogoVisible != isOverMaxScrollRange) {
                isLogoVisible = !isLogoVisible
                // Clears any view animation on the logo before the 200 ms property fade toward the
                // new alpha.
                logoView.animation?.cancel()
                logoView.animate().apply {
                    alpha(if (isLogoVisible) 1f else 0f)
                    duration = 200
                }.start()
            }
        })

        // This binding receives the header data in onDataChanged; until it is set, the header
        // assignment there is skipped.
        bindings = DataBindingUtil.bind(contentBinding.coordinator)
        // The down arrow collapses the app bar, and that scroll in turn drives the logo fade
        // above.
        contentBinding.playersInclude.downArrow.setOnClickListener { contentBinding.appbarLayout.setExpanded(false) }

        // The status bar's top inset becomes top padding on three views, and the insets are
        // returned as they came.
        contentBinding.collapsingToolbar.doOnApplyWindowInsets { _, insets, _ ->
            val statusBar = insets.getStatusBarTopInset()
            contentBinding.toolbar.setPadding(
                contentBinding.toolbar.paddingLeft,
                statusBar,
                contentBinding.toolbar.paddingRight,
                contentBinding.toolbar.paddingBottom
            )
            contentBinding.tabLayout.layoutParams.let {
                // Example: with a 24 px status bar and 36 dp converted to 108 px at density 3, the
                // tab strip is 132 px tall, and its 24 px top padding leaves 108 px for the tabs.
                it.height = statusBar + 36f.toPx().roundToInt()
                contentBinding.tabLayout.layoutParams = it
            }
            contentBinding.tabLayout.setPadding(
                contentBinding.tabLayout.paddingLeft,
                statusBar,
                contentBinding.tabLayout.paddingRight,
                contentBinding.tabLayout.paddingBottom
            )

            contentBinding.playersInclude.header.setPadding(
                contentBinding.playersInclude.header.paddingLeft,
                statusBar,
                contentBinding.playersInclude.header.paddingRight,
                contentBinding.playersInclude.header.paddingBottom
            )
            insets
        }
    }
}
