/*
 * Web page screen whose address comes from arguments built with createBundle, under a header that
 * shows either a close button or a burger icon. If the parent fragment manager's back stack is
 * empty, the burger is shown and opens the drawer through WebViewViewModel. Otherwise the close
 * button is shown and navigates up. Loading, JavaScript settings and back handling come from
 * BaseWebFragment.
 */
package com.galvimex.coreui.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.galvimex.coreui.R
import com.galvimex.coreui.databinding.ClubWebviewFragmentBinding
import com.galvimex.coreui.utils.extensions.getViewModel

open class WebViewFragment : BaseWebFragment() {

    companion object {

        private const val URL = "url"

        fun createBundle(url: String?) = Bundle().apply {
            putString(URL, url)
        }
    }

    /**
     * Null when there are no arguments or no url entry, and BaseWebFragment then loads an empty
     * string.
     */
    override fun getLoadUrl() = arguments?.getString(URL)

    override fun getLayoutId(): Int = R.layout.club_webview_fragment

    private var _binding: ClubWebviewFragmentBinding? = null
    private val binding get() = requireNotNull(_binding)

    /**
     * The base's findWebView looks up R.id.webView in the view returned here.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ClubWebviewFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    private lateinit var viewModel: WebViewViewModel
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Set in onAttach, so it is ready before the click listeners in onViewCreated can run.
        viewModel = getViewModel<WebViewViewModel>()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val burger = view.findViewById<View>(R.id.burgerIcon)
        view.findViewById<View>(R.id.logo).apply {
            visibility = View.GONE
        }
        // An empty back stack means there is no screen to return to, so the drawer burger replaces
        // the close button.
        if (parentFragmentManager.backStackEntryCount == 0) {
            binding.close.visibility = View.GONE
            burger.visibility = View.VISIBLE
        } else {
            binding.close.visibility = View.VISIBLE
            burger.visibility = View.GONE
        }
        binding.close.setOnClickListener {
            findNavController().navigateUp()
        }
        burger.setOnClickListener { viewModel.openDrawer() }
    }
}
