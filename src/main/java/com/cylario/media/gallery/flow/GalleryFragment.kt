/*
 * Shows the gallery screen as a tab strip over a ViewPager with one page per category that the
 * view model publishes, and opens media details in a child dialog. initViewPager watches the
 * content data and creates or updates the pager adapter, while onViewCreated wires observers for
 * login navigation, tab selection, detail requests and login success. A premium item requested
 * with no signed-in account is held in photosToOpen until loginSucceeded emits true, and is then
 * shown. The content binding exists only between createContentView and onDestroyView.
 */
package com.cylario.media.gallery.flow

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.viewpager.widget.ViewPager
import com.cylario.core.LoginParams
import com.cylario.core.OpenWebParams
import com.cylario.core.analytics.GallerySource
import com.cylario.core.repositories.kentico.KenticoCategoryEntity
import com.cylario.core.repositories.kentico.MediaEntity
import com.cylario.core.repositories.settings.SettingsRepository
import com.cylario.media.R
import com.cylario.media.databinding.GalleryFragmentBinding
import com.cylario.media.gallery.details.GalleryDialogFragment
import com.cylario.media.gallery.list.GalleryListFragment
import com.cylario.profile.single.SingleLoginFragmentArgs
import com.google.android.material.tabs.TabLayout
import com.galvimex.components.views2.base.content.IContentView
import com.galvimex.coreui.databinding.HomePremiumContentDialogBinding
import com.galvimex.coreui.fragments.BaseContentFragment
import com.galvimex.coreui.utils.extensions.nonNullObserve
import com.galvimex.coreui.utils.extensions.safeNavigate
import com.galvimex.coreui.utils.extensions.smoothScroll
import com.galvimex.coreui.views.SimpleContentView
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject

class GalleryFragment : BaseContentFragment<List<KenticoCategoryEntity>>() {

    companion object {
        fun newInstance(): GalleryFragment = GalleryFragment()
    }

    private val settingsRepository by inject<SettingsRepository>()

    private var _contentBinding: GalleryFragmentBinding? = null
    /**
     * Throws if read before createContentView has inflated the layout or after onDestroyView has
     * cleared it.
     */
    private val contentBinding: GalleryFragmentBinding
        get() {
            return requireNotNull(_contentBinding)
        }

    /**
     * Premium item waiting on a login prompt; while it is set, showDialog reports the details view
     * under the NOTIFICATION source.
     */
    private var photosToOpen: MediaEntity? = null

    override fun createContentView(context: Context): IContentView {
        // Inflated without attaching to containerView; SimpleContentView takes the root view
        // instead.
        _contentBinding = GalleryFragmentBinding.inflate(LayoutInflater.from(context), containerView, false)
        return SimpleContentView(context, contentBinding.root)
    }

    override fun onDestroyView() {
        // Dropped before super so the binding does not hold views after they are destroyed.
        _contentBinding = null
        super.onDestroyView()
    }

    /**
     * Left empty because pages are refreshed by the contentData observer in initViewPager.
     */
    override fun onDataChanged(data: List<KenticoCategoryEntity>?) {
    }

    override fun getLayoutId(): Int = R.layout.common_burger_fragment

    override fun getViewModel(): GalleryViewModel = super.getViewModel() as GalleryViewModel

    /**
     * Each creation request returns the GalleryViewModel resolved by Koin, whatever class is asked
     * for.
     */
    override fun createViewModel(): GalleryViewModel =
        ViewModelProviders.of(this, object : ViewModelProvider.Factory {
            // Resolves the view model through Koin
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = get<GalleryViewModel>() as T
        }).get(GalleryViewModel::class.java)

    /**
     * Login and register both call openLogin with the same state and differ only in the
     * registration flag; every button dismisses the dialog.
     */
    private fun showPremiumContentPopUp(
        state: String
    ) {
        val dialog = Dialog(requireContext())
        val binding = HomePremiumContentDialogBinding.inflate(LayoutInflater.from(context), null, false)
        dialog.setContentView(binding.root)
        binding.login.setOnClickListener {
            viewModel.openLogin(OpenWebParams(state, false))
            dialog.dismiss()
        }
        binding.register.setOnClickListener {
            viewModel.openLogin(OpenWebParams(state, true))
            dialog.dismiss()
        }
        binding.close.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewPager()
        contentBinding.tabLayout.setupWithViewPager(contentBinding.viewPager)

        view.findViewById<View>(R.id.burgerIcon).setOnClickListener { viewModel.openDrawer() }

        viewModel.openLoginLiveData.observe(viewLifecycleOwner) {
            // The state is prefixed before navigation, so a state of "42" becomes "app_and_pc_42".
            findNavController().safeNavigate(
                R.id.action_galleryFragment_to_loginWebFragment,
                SingleLoginFragmentArgs(
                    LoginParams(
                        "app_and_pc_${it.state}",
                        it.isRegistration
                    )
                ).toBundle()
            )
        }

        viewModel.openTab.nonNullObserve(viewLifecycleOwner) {
            contentBinding.viewPager.setCurrentItem(it, false)
        }

        viewModel.openDialog.nonNullObserve(viewLifecycleOwner) {
            // The premium prompt appears only for premium items while the account value is null; a
            // missing item id is passed as an empty string.
            if (it != null && it.isPremium && viewModel.profileRepository.account.value == null) {
                photosToOpen = it
                showPremiumContentPopUp(it.id ?: "")
            } else {
                showDialog(it!!)
            }
        }

        viewModel.loginSucceeded.nonNullObserve(viewLifecycleOwner) {
            // A pending item is shown only when login reports true.
            if (it && photosToOpen != null) {
                // showDialog runs before photosToOpen is cleared so that its analytics call still
                // sees the pending item.
                showDialog(photosToOpen!!)
                photosToOpen = null
            }
        }
        view.findViewById<View>(R.id.logo)?.setOnClickListener {
            // Looks up the fragment of the current page in the adapter's fragmentsMap; a
            // GalleryListFragment there is scrolled back to the top.
            val fragment =
                (contentBinding.viewPager.adapter as GalleryPagerAdapter).fragmentsMap[contentBinding.viewPager.currentItem]
            if (fragment is GalleryListFragment) {
                fragment.contentView.contentRecyclerView.smoothScroll(0)
            }
        }
    }

    override fun onDestroy() {
        photosToOpen = null
        super.onDestroy()
    }

    private fun showDialog(gallery: MediaEntity) {
        // A pending premium item means the request came through the login flow, which is tracked
        // as NOTIFICATION; anything else counts as GALLERY.
        if (photosToOpen != null) {
            analytics.trackGalleryDetails(GallerySource.NOTIFICATION, gallery)
        } else {
            analytics.trackGalleryDetails(GallerySource.GALLERY, gallery)
        }
        val fragment = GalleryDialogFragment.newInstance(gallery, 0)
        fragment.show(this.childFragmentManager.beginTransaction(), GalleryDialogFragment.TAG)
    }

    private fun initViewPager() {
        viewModel.baseDataState.contentData.nonNullObserve(viewLifecycleOwner) { data ->
            contentBinding.tabLayout.isVisible = requireNotNull(data).size > 1
            with(contentBinding.viewPager) {

                // An adapter already attached is reused and given the new data, so a new one is
                // built only on the first emission.
                val galleryPagerAdapter =
                    adapter as? GalleryPagerAdapter
                        ?: GalleryPagerAdapter(
                            childFragmentManager,
                            settingsRepository
                        )
                galleryPagerAdapter.data = data

                // The adapter is assigned only when it is new, so the pager is not reset on later
                // updates.
                if (adapter != galleryPagerAdapter) {
                    adapter = galleryPagerAdapter
                }
                // Up to three tabs share the width in fixed mode; for example, four categories
                // switch the strip to scrollable mode.
                contentBinding.tabLayout.setTabMode(if (data.size <= 3) TabLayout.MODE_FIXED else TabLayout.MODE_SCROLLABLE)

                addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {})
            }
        }
    }
}
