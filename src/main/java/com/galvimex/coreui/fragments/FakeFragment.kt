/*
 * Placeholder screen that shows the title from its arguments on a random opaque background. It
 * also shifts its centred content up or down by the translation that the parent fragment's
 * AppbarViewModel publishes. Create it through newInstance, otherwise the title is null. The
 * binding exists only from onCreateView until onDestroyView.
 */
package com.galvimex.coreui.fragments

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galvimex.coreui.R
import com.galvimex.coreui.databinding.FragmentFakeBinding
import com.galvimex.coreui.utils.extensions.getParentFragmentViewModel
import com.galvimex.coreui.viewmodel.AppbarViewModel
import kotlin.random.Random

open class FakeFragment : BaseFragment() {

    override fun getLayoutId(): Int = R.layout.fragment_fake

    /**
     * Read once on first use. It is null if there are no arguments.
     */
    private val title by lazy { arguments?.getString(EXTRA_TITLE) }

    private fun getAppbarViewModel(): AppbarViewModel {
        // Looked up on the parent fragment, so this fragment must sit inside one that provides an
        // AppbarViewModel.
        return getParentFragmentViewModel<AppbarViewModel>()
    }

    private var _binding: FragmentFakeBinding? = null
    private val binding: FragmentFakeBinding get() = requireNotNull(_binding)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentFakeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.screenName.text = title
        // Alpha 255 keeps the colour opaque, and nextInt(256) gives each channel a value from 0 to
        // 255 inclusive.
        val randomColor = Color.argb(
            255,
            Random.nextInt(256),
            Random.nextInt(256),
            Random.nextInt(256)
        )
        binding.background.setBackgroundColor(randomColor)

        val linearCenter = view.findViewById<View>(R.id.linearCenter)
        getAppbarViewModel().data.observe(viewLifecycleOwner) {
            // A null value is ignored, so the previous translation stays in place.
            it ?: return@observe
            linearCenter.translationY = it.needToTranslate
        }
    }

    companion object {

        private const val EXTRA_TITLE = "title"

        /**
         * The title is stored under EXTRA_TITLE and may be null.
         */
        fun newInstance(title: String?) = FakeFragment().apply {
            arguments = Bundle().apply {
                putString(EXTRA_TITLE, title)
            }
        }
    }
}
