/*
 * Shows the settings items from SettingsDetailViewModel in a recycler list and sends each item
 * click, by item type, to a dialog, a share action, a custom tab or a view model call. A language
 * change takes two steps. First a radio dialog picks the language, then a confirmation alert asks
 * the view model to apply it. When the view model then emits changeLocale, the fragment navigates
 * to the splash activity and finishes its own activity. The dialog field is shared between
 * changeLanguageDialog, which sets it, and onStop, which dismisses it.
 */
package com.cylario.settings.settings

import android.app.Dialog
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.cylario.core.repositories.settings.SettingsItemEntity.SettingsItemType
import com.cylario.core.utils.WebUtils
import com.cylario.settings.R
import com.cylario.settings.databinding.SettingsLanguageDialogBinding
import com.cylario.settings.settings.cell.SettingsItemUI
import com.galvimex.components.adapter.recycler.decoration.SpaceItemDecoration
import com.galvimex.coreui.fragments.BaseRecyclerFragment
import com.galvimex.coreui.utils.ShareUtils
import com.galvimex.coreui.utils.extensions.nonNullObserve
import com.galvimex.coreui.utils.extensions.safeNavigate
import com.galvimex.coreui.utils.extensions.toPx
import com.galvimex.coreui.views.decoration.StickyCell
import org.koin.android.ext.android.inject
import java.util.Locale

class SettingsDetailFragment : BaseRecyclerFragment() {

    companion object {
        fun newInstance() =
            SettingsDetailFragment()
    }

    /**
     * Holds only the language radio dialog, not the confirmation alert, so onStop has something to
     * dismiss.
     */
    private var dialog: Dialog? = null
    private val webUtils: WebUtils by inject()

    override fun getViewModel() = super.getViewModel() as SettingsDetailViewModel

    /**
     * The factory builds the view model with no arguments. The unchecked cast holds because get
     * asks only for SettingsDetailViewModel.
     */
    override fun createViewModel() = ViewModelProviders.of(
        this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = SettingsDetailViewModel() as T
        }
    ).get(SettingsDetailViewModel::class.java)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every item that is not a StickyCell gets a value of 10 passed through toPx on each of
        // its four sides.
        contentView.contentRecyclerView.addItemDecoration(
            object : SpaceItemDecoration(
                start = 10.toPx(), end = 10.toPx(), top = 10.toPx(), bottom = 10.toPx()
            ) {
                override fun getItemOffsets(
                    outRect: Rect,
                    parent: RecyclerView,
                    view: View,
                    state: RecyclerView.State,
                    itemPosition: Int,
                    itemsCount: Int
                ) {
                    // Sticky cells get no spacing
                    if (adapter.getItem(itemPosition) !is StickyCell)
                        super.onGetItemOffsets(outRect, view, parent, itemPosition, itemsCount)
                }
            })

        // Each emitted list replaces the list shown by the adapter.
        viewModel.settingsData.nonNullObserve(viewLifecycleOwner) {
            adapter.submitList(it)
        }

        // Any non-null value navigates to the splash activity and finishes this activity, so the
        // settings screen does not stay behind it.
        viewModel.changeLocale.nonNullObserve(viewLifecycleOwner) {
            it?.let {
                findNavController().safeNavigate(
                    R.id.action_settingsFragment_to_splashActivity
                )
                activity?.finish()
            }
        }

        // The cast assumes every clicked item is a SettingsItemUI. Types with no branch do
        // nothing, but they are still reported to analytics.
        viewModel.onClicked.observe(viewLifecycleOwner) { clickItem ->
            val type = (clickItem.item as SettingsItemUI).type
            when (type) {
                SettingsItemType.LANGUAGE -> changeLanguageDialog()
                SettingsItemType.FEEDBACK -> ShareUtils.shareFeedback(requireContext(), viewModel.config.supportEmail)
                SettingsItemType.RATE -> ShareUtils.openAppOnGooglePlay(requireContext())
                // The terms, privacy and cookie policy URLs are picked by the repository's current
                // language code.
                SettingsItemType.TERMS -> openWebView(
                    viewModel.config.getTearms(viewModel.settingsRepository.currentLanguage))
                SettingsItemType.POLICY -> openWebView(
                    viewModel.config.getPrivacy(viewModel.settingsRepository.currentLanguage))
                SettingsItemType.COOKIE_POLICY -> openWebView(
                    viewModel.config.getCookiePolicy(viewModel.settingsRepository.currentLanguage))
                SettingsItemType.SHARE_APP -> ShareUtils.shareApp(requireActivity())
                SettingsItemType.PRIVACY_COOKIE -> viewModel.openOneTrust(requireActivity())
                else -> Unit
            }
            analytics.trackSettingsItemClick(type)
        }
    }

    private fun openWebView(url: String) = webUtils.openCustomTab(requireActivity(), url)

    private fun changeLanguageDialog() {
        // Each call builds a new dialog and overwrites the field.
        dialog = Dialog(requireContext())
        val langBinding = SettingsLanguageDialogBinding.inflate(LayoutInflater.from(context), null, false)
        dialog?.setContentView(langBinding.root)
        val btnEngLanguage = langBinding.english
        val btnItaLanguage = langBinding.italian
        val settingsRepo = viewModel.settingsRepository
        val language = settingsRepo.currentLanguage
        // Only the English code checks the English button, so any other code, for example "fr",
        // checks Italian. This runs before the listener is attached, so the pre-check does not
        // open the confirmation alert.
        when (language) {
            Locale.ENGLISH.language -> btnEngLanguage.isChecked = true
            else -> btnItaLanguage.isChecked = true
        }
        langBinding.close.setOnClickListener {
            dialog?.dismiss()
        }
        // Any change of selection opens the confirmation for the chosen language and closes this
        // dialog. The language itself is not applied here.
        langBinding.radioGroup.setOnCheckedChangeListener { radioGroup, _ ->
            if (radioGroup.checkedRadioButtonId == R.id.english) {
                showDialog(Locale.ENGLISH.language)
            } else {
                showDialog(Locale.ITALIAN.language)
            }
            dialog?.dismiss()
        }
        dialog?.show()
    }

    /**
     * Only the OK button calls changeLanguage; Cancel leaves the language as it was. Analytics
     * gets the display label of the chosen language, not its code.
     */
    private fun showDialog(language: String) =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.settings_language_message_android)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                viewModel.changeLanguage(language)
                analytics.trackSettingsChangeLanguage(
                    resources.getString(
                        if (language == Locale.ITALIAN.language) R.string.settings_italian
                        else R.string.settings_english
                    )
                )
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()

    /**
     * Pull-to-refresh is turned off for this list.
     */
    override fun isSwipeRefreshEnabled(): Boolean = false

    /**
     * Closes the language dialog, if one is set, when the fragment stops. The confirmation alert
     * is not kept in a field, so it is not dismissed here.
     */
    override fun onStop() {
        dialog?.dismiss()
        super.onStop()
    }
}
