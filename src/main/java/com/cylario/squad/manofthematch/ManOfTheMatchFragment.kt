/*
 * Shows a voting screen for one match, with a collapsing header, a sponsor logo and a player list.
 * The view model is built from the match id in the fragment arguments. Its data and player lists
 * are pushed into the binding and the adapter as they arrive. Scrolling the app bar fades the
 * header and sponsor and moves the match view, and reports each offset to a shared app bar view
 * model. The content binding is created in createContentView and cleared in onDestroyView, so it
 * may only be used between those two calls.
 */
package com.cylario.squad.manofthematch

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updatePadding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.cylario.core.utils.AppbarCollapseValue
import com.cylario.squad.R
import com.cylario.squad.databinding.ManOfMatchFragmentBinding
import com.cylario.squad.manofthematch.models.ManOfMatchUi
import com.cylario.squad.matchcenter.flow.MatchView
import com.jakewharton.rxbinding3.material.offsetChanges
import com.galvimex.components.adapter.recycler.CompositeAdapter
import com.galvimex.components.views2.base.content.IContentView
import com.galvimex.coreui.fragments.BaseContentFragment
import com.galvimex.coreui.utils.extensions.doOnApplyWindowInsets
import com.galvimex.coreui.utils.loadCenterImg
import com.galvimex.coreui.viewmodel.AppbarViewModel
import com.galvimex.coreui.views.SimpleContentView
import com.galvimex.kotlin.extensions.getAttrDimen
import io.reactivex.disposables.Disposable
import kotlin.math.abs

class ManOfTheMatchFragment : BaseContentFragment<ManOfMatchUi>() {

    private val adapter = CompositeAdapter(true)

    /**
     * Both properties parse the arguments bundle on every read, and throw if the fragment has no
     * arguments.
     */
    private val matchId: String get() = requireNotNull(arguments).let { ManOfTheMatchFragmentArgs.fromBundle(it).matchId }
    private val sponsorUrl: String get() = requireNotNull(arguments).let { ManOfTheMatchFragmentArgs.fromBundle(it).sponsorUrl }

    override fun getViewModel() = super.getViewModel() as ManOfTheMatchViewModel

    private var _contentBinding: ManOfMatchFragmentBinding? = null
    /**
     * Throws outside the window between createContentView and onDestroyView.
     */
    private val contentBinding: ManOfMatchFragmentBinding get() = requireNotNull(_contentBinding)
    private var appBarDisposable: Disposable? = null

    override fun createContentView(context: Context): IContentView {
        // The layout is inflated without attaching it, because SimpleContentView takes the root
        // and places it itself.
        _contentBinding = ManOfMatchFragmentBinding.inflate(LayoutInflater.from(context), containerView as ViewGroup?, false)
        return SimpleContentView(context, contentBinding.root)
    }

    override fun getLayoutId(): Int = R.layout.common_header_back_fragment

    /**
     * Null data is ignored, so the last shown match stays on screen.
     */
    override fun onDataChanged(data: ManOfMatchUi?) {
        data?.let {
            contentBinding.matchView.manOfMatch = it
            initRecycler()
        }
    }

    /**
     * The factory runs only when no ManOfTheMatchViewModel exists for this fragment yet, so
     * matchId is read once per view model.
     */
    override fun createViewModel(): ManOfTheMatchViewModel {
        return ViewModelProviders.of(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return ManOfTheMatchViewModel(matchId) as T
            }
        })[ManOfTheMatchViewModel::class.java]
    }

    /**
     * Each read builds a new provider, but it returns the same fragment-scoped instance after the
     * first read.
     */
    private val appbarViewModel: AppbarViewModel
        get() = ViewModelProviders.of(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return AppbarViewModel() as T
            }
        })[AppbarViewModel::class.java]

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar(view)
        contentBinding.sponsor.visibility = if (sponsorUrl.isNotEmpty()) View.VISIBLE else View.GONE
        contentBinding.sponsorLogo.loadCenterImg(sponsorUrl)
        appBarDisposable = contentBinding.appBar.offsetChanges().subscribe { offset ->
            appbarViewModel.data.value = AppbarCollapseValue(offset, contentBinding.appBar.totalScrollRange)
            // The progress runs from 0 when the bar is expanded to 1 when it is fully collapsed.
            // For example, an offset of -150 with a scroll range of 300 gives 0.5, so the
            // background and sponsor are at half alpha. When the offset is 0 the divisor is 1,
            // which keeps the result at 0 even if the scroll range is 0.
            val transformation = abs(offset).toFloat() / (if (offset == 0) 1 else contentBinding.appBar.totalScrollRange)
            contentBinding.background.alpha = 1 - transformation
            contentBinding.matchView.transform(transformation)
            contentBinding.sponsor.alpha = 1 - transformation
            val actionBarSize = requireContext().getAttrDimen(R.attr.actionBarSize).toInt()
            // The fifth parameter keeps its default value
            contentBinding.matchView.translationY = MatchView.getTranslateY(
                contentBinding.header.height - actionBarSize + 40,
                actionBarSize, contentBinding.matchView.height,
                contentBinding.matchView.height + actionBarSize - 40,
                percent = transformation
            )
        }

        viewModel.onClicked.observe(viewLifecycleOwner) {
            // The dialog opens only when isVoted holds exactly false, so a null value also blocks
            // it.
            if (viewModel.isVoted.value == false) {
                ManOfMatchDialogFragment.newInstance(it)
                    .show(childFragmentManager.beginTransaction(), "ManOfMatchDialogFragment")
            }
        }

        // The adapter is attached before observing, so the first submitted list has a RecyclerView
        // to fill.
        contentBinding.recyclerView.adapter = adapter
        contentBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        viewModel.players.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }
    }

    private fun initToolbar(view: View) {
        view.findViewById<View>(R.id.burgerIcon).setOnClickListener {
            findNavController().navigateUp()
        }
        view.findViewById<View>(R.id.logo).visibility = View.GONE
        // The top system inset is added as padding to the toolbar and the header, and the insets
        // are then passed on unchanged.
        contentBinding.collapsingToolbar.doOnApplyWindowInsets { v, insets, initialPadding ->
            contentBinding.toolbar.updatePadding(top = insets.systemWindowInsetTop)
            contentBinding.header.updatePadding(top = insets.systemWindowInsetTop)
            insets
        }
    }

    override fun onDestroyView() {
        _contentBinding = null
        super.onDestroyView()
        appBarDisposable?.dispose()
    }

    private fun initRecycler() {

    }
}
