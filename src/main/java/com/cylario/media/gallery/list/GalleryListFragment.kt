/*
 * Shows one category's galleries in a paged list and opens a tapped gallery as a dialog. The
 * category passed to newInstance is read back from the arguments to build the view model, and
 * scrolling asks that model for the next page. A tap on a premium gallery with no signed-in
 * account remembers the gallery and shows a login/register pop-up. Its buttons go through the view
 * model to navigation to the web login screen. A later true loginSucceeded opens the remembered
 * gallery, and other taps open the gallery at once.
 */
package com.cylario.media.gallery.list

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
import com.cylario.core.analytics.GallerySource
import com.cylario.core.repositories.kentico.KenticoCategoryEntity
import com.cylario.core.repositories.kentico.MediaEntity
import com.cylario.media.R
import com.cylario.media.gallery.details.GalleryDialogFragment
import com.cylario.profile.single.SingleLoginFragmentArgs
import com.galvimex.components.adapter.recycler.decoration.SpaceItemDecoration
import com.galvimex.components.views2.content.IRecyclerContentView
import com.galvimex.coreui.databinding.HomePremiumContentDialogBinding
import com.galvimex.coreui.fragments.BaseRecyclerFragment
import com.galvimex.coreui.utils.extensions.listenScroll
import com.galvimex.coreui.utils.extensions.nonNullObserve
import com.galvimex.coreui.utils.extensions.safeNavigate
import com.galvimex.coreui.utils.extensions.toPx

class GalleryListFragment : BaseRecyclerFragment() {

    private var photos: MediaEntity? = null

    override fun getViewModel() = super.getViewModel() as GalleryListViewModel

    override fun createViewModel(): GalleryListViewModel {
        return ViewModelProviders.of(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // The factory runs only when no GalleryListViewModel exists for this fragment yet.
                // requireNotNull throws if the fragment has no arguments, while a missing category
                // is passed on as null.
                return GalleryListViewModel(
                    (requireNotNull(arguments).getSerializable(EXTRA_CATEGORY) as KenticoCategoryEntity?)
                ) as T
            }
        }).get(GalleryListViewModel::class.java)
    }

    override fun initRecycler(contentView: IRecyclerContentView) {
        super.initRecycler(contentView)
        contentView.getContentRecyclerView().listenScroll(viewModel::loadNextPage, 5)
        contentView.getContentRecyclerView().addItemDecoration(
            SpaceItemDecoration(10.toPx(), 0, 0, 10.toPx(), 10.toPx(), 0, 10.toPx(), 0)
        )
    }

    /**
     * state is the tapped gallery's id. The login and register buttons differ only in the
     * isRegistration flag, and every button dismisses the dialog, which is built anew on each
     * call.
     */
    private fun showPremiumContentPopUp(state: String) {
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
        viewModel.onClicked.observe(viewLifecycleOwner) { gallery ->
            photos = gallery.entity
            // photos is set before this check on every tap, so the gallery is still known when
            // login later succeeds. With an account present, the gallery opens right away.
            if (gallery.entity.isPremium && viewModel.profileRepository.account.value == null) {
                showPremiumContentPopUp(gallery.id)
            } else {
                photos?.let(::openGallery)
            }
        }
        // Bound to the fragment's view. Opens nothing when no gallery was tapped or photos was
        // cleared after opening or in onDestroy.
        viewModel.loginSucceeded.nonNullObserve(viewLifecycleOwner) {
            if (it!!) {
                photos?.let(::openGallery)
                photos = null
            }
        }
        viewModel.openLoginLiveData.observe(viewLifecycleOwner) {
            // The state is prefixed with a fixed string to build the LoginParams passed as
            // SingleLoginFragmentArgs to the login web destination.
            findNavController().safeNavigate(
                R.id.action_galleryFragment_to_loginWebFragment,
                SingleLoginFragmentArgs(LoginParams("app_and_pc_${it.state}", it.isRegistration)).toBundle()
            )
        }
    }

    /**
     * Tracks the details event before showing the dialog, which is attached through
     * childFragmentManager so it belongs to this fragment.
     */
    private fun openGallery(gallery: MediaEntity) {
        analytics.trackGalleryDetails(GallerySource.GALLERY, gallery)
        val fragment = GalleryDialogFragment.newInstance(gallery, 0)
        val transaction = childFragmentManager.beginTransaction()
        fragment.show(transaction, GalleryDialogFragment.TAG)
    }

    override fun onDestroy() {
        photos = null
        super.onDestroy()
    }

    companion object {

        const val EXTRA_CATEGORY = "EXTRA_CATEGORY"

        /**
         * The category travels as a Serializable under EXTRA_CATEGORY. createViewModel reads the
         * same key, so the two must stay in step.
         */
        fun newInstance(category: KenticoCategoryEntity) =
            GalleryListFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(EXTRA_CATEGORY, category)
                }
            }

    }
}
