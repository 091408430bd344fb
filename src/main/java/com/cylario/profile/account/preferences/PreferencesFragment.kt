/*
 * Shows the privacy-policy texts and consent toggles of the account screen and passes the user's
 * taps to a view model. Texts arrive through onDataChanged, while the stored consent choices
 * arrive separately through the view model's user LiveData and only set the check states. Taps on
 * toggles and on the clickable spans go to the view model, which answers with URLs on
 * customTabsLiveData. Every view field is lateinit and set in onViewCreated, so onDataChanged or
 * the observers running earlier would throw UninitializedPropertyAccessException. Both view models
 * are scoped to the parent fragment, so this fragment must be hosted inside one.
 */
package com.cylario.profile.account.preferences

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.cylario.core.repositories.profile.models.PrivacyPolicyEntity
import com.cylario.core.utils.AppbarCollapseValue
import com.cylario.core.utils.WebUtils
import com.cylario.profile.R
import com.cylario.profile.account.AccountViewModel
import com.cylario.profile.account.preferences.views.TermsCheckedListener
import com.cylario.profile.account.preferences.views.TermsView
import com.galvimex.components.views2.base.content.IContentView
import com.galvimex.coreui.fragments.BaseContentFragment
import com.galvimex.coreui.navigation.Navigator
import com.galvimex.coreui.viewmodel.AppbarViewModel
import com.galvimex.coreui.viewmodel.BaseStateViewModel
import com.galvimex.coreui.views.ScrolledErrorView
import com.galvimex.coreui.views.ScrolledLoaderView
import com.galvimex.coreui.views.SimpleContentView
import org.koin.android.ext.android.inject

class PreferencesFragment : BaseContentFragment<PrivacyPolicyEntity>(), TermsCheckedListener {
    private val webUtils: WebUtils by inject()

    /**
     * The cast holds because the factory in createViewModel returns a PreferencesViewModel for any
     * requested class.
     */
    override fun getViewModel() = super.getViewModel() as PreferencesViewModel

    /**
     * Throws ClassCastException unless the view model also implements Navigator.
     */
    override fun getNavigator() = viewModel as Navigator

    private lateinit var disclaimer: TextView
    private lateinit var titleView: TextView
    private lateinit var endParagraph: TextView
    private lateinit var consentTitle: TextView
    private lateinit var optionalConsent: TextView

    private lateinit var commonTerms: TermsView
    private lateinit var directMarketing: TermsView
    private lateinit var profiledMarketing: TermsView
    private lateinit var personalDetails: TermsView

    /**
     * Built anew on each read, and leaves out commonTerms, so only these three toggles report
     * clicks to onTermsCheckClick.
     */
    private val viewsList: List<TermsView>
        get() = listOf(directMarketing,
            profiledMarketing,
            personalDetails)

    @Suppress("UNCHECKED_CAST")
    override fun createViewModel(): BaseStateViewModel<PrivacyPolicyEntity> {
        // The provider is scoped to this fragment, so the same view model instance is returned on
        // later calls while this fragment's store lives.
        return ViewModelProviders.of(this, object : ViewModelProvider.Factory {
            // modelClass is ignored, so the unchecked casts below succeed even though
            // BaseStateViewModel is requested.
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // The AccountViewModel comes from the parent's store, so this view model works on
                // the same instance the parent and its other children get.
                return PreferencesViewModel(ViewModelProviders
                    .of(requireParentFragment())
                    .get(AccountViewModel::class.java)) as T
            }
        }).get(BaseStateViewModel::class.java) as BaseStateViewModel<PrivacyPolicyEntity>
    }

    override fun createContentView(context: Context): IContentView =
        SimpleContentView(context, R.layout.preferences_fragment)

    override fun onDataChanged(data: PrivacyPolicyEntity?) {
        // A null value keeps whatever texts are already shown.
        if (data == null) return
        titleView.text = data.privacySettingsTitle
        disclaimer.text = formatDisclaimerText(data.readPrivacyPolicyTitle)

        commonTerms.titleText = data.termsAndConditions
        consentTitle.text = data.giveConsentFor
        directMarketing.titleText = data.marketingTitle
        directMarketing.subtitle = data.marketingSubtitle
        profiledMarketing.titleText = data.profilingTitle
        profiledMarketing.subtitle = data.profilingSubtitle
        personalDetails.titleText = data.shareFoundationMilanTitle
        // orEmpty turns a null subtitle into an empty string, which gets an empty span over 0..0.
        personalDetails.subtitle = formatPersonalDetailsText(data.shareFoundationMilanSubtitle.orEmpty())
        endParagraph.text = data.endParagraph
        optionalConsent.text = data.optionalConsent
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        disclaimer = view.findViewById<TextView>(R.id.disclaimer).apply {
            // Without LinkMovementMethod the ClickableSpan set in formatDisclaimerText would never
            // receive taps.
            movementMethod = LinkMovementMethod.getInstance()
        }
        commonTerms = view.findViewById(R.id.commonTerms)
        consentTitle = view.findViewById(R.id.consent_title)
        directMarketing = view.findViewById(R.id.directMarketing)
        profiledMarketing = view.findViewById(R.id.profiledMarketing)
        personalDetails = view.findViewById(R.id.personalDetails)
        titleView = view.findViewById(R.id.title)
        endParagraph = view.findViewById(R.id.end_paragraph)
        optionalConsent = view.findViewById(R.id.optional_consent)

        // commonTerms gets no listener, so its check state changes only through the user observer.
        viewsList.forEach { it.onCheckedClickListener = this }

        with(viewModel) {
            user.observe(
                viewLifecycleOwner,
                Observer { user ->
                    user?.let {
                        // A null user leaves every toggle unchanged.
                        commonTerms.isChecked = user.commonTerms
                        directMarketing.isChecked = user.directMarketing
                        profiledMarketing.isChecked = user.profiledMarketing
                        personalDetails.isChecked = user.personalDetails
                    }
                }
            )

            customTabsLiveData
                .observe(viewLifecycleOwner, Observer<String> {
                    // Opens each emitted URL in a custom tab hosted by the current activity.
                    webUtils.openCustomTab(requireActivity(), it)
                })
        }

        // Keeps the error and loader views in step with the parent's app bar collapse; other view
        // types are skipped by the safe casts.
        appbarViewModel.data.observe(
            viewLifecycleOwner,
            Observer<AppbarCollapseValue> { value ->
                (errorView as? ScrolledErrorView)?.translate(value.needToTranslate)
                (loaderView as? ScrolledLoaderView)?.translate(value.needToTranslate)
            }
        )
    }

    // Shared with the parent fragment so the app bar state reaches this screen
    private val appbarViewModel: AppbarViewModel
        get() = ViewModelProviders.of(requireParentFragment(), object : ViewModelProvider.Factory {
            // newInstance needs a public no-argument constructor; the getter builds a new factory
            // on each read, but the store returns the same stored instance.
            override fun <T : ViewModel> create(modelClass: Class<T>): T = modelClass.newInstance()
        }).get(AppbarViewModel::class.java)

    override fun onTermsCheckClick(view: View, isChecked: Boolean) {
        // The view id tells the view model which of the three toggles changed.
        viewModel.onTermsClick(view.id, isChecked)
    }

    // Makes the text clickable from the link text to the end, or entirely when the link text is absent
    private fun formatDisclaimerText(text: String): CharSequence {
        val clickableText = requireContext().getString(R.string.profile_preferences_privacy_disclaimer_title_link)
        val privacyDisclaimerClickSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                viewModel.onPrivacyPolicyClick()
            }
        }

        return SpannableStringBuilder().also {
            it.append(text)
            // indexOf is case-sensitive and takes the first match; with a 30-character text and
            // the link found at 12, the span covers 12..30, not just the link.
            if (text.indexOf(clickableText) >= 0)
                it.setSpan(privacyDisclaimerClickSpan, text.indexOf(clickableText), text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            else
                it.setSpan(privacyDisclaimerClickSpan, 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    private fun formatPersonalDetailsText(text: String): CharSequence {
        val clickableText = requireContext().getString(R.string.profile_preferences_personal_details_link_text)
        val personalDetailsPolicyDisclaimerSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                viewModel.onPersonalDetailsPolicyClick()
            }
        }

        return SpannableStringBuilder().also {
            it.append(text)
            // Same rule as formatDisclaimerText: clickable from the first match to the end, or the
            // whole text when the link text is missing.
            if (text.indexOf(clickableText) >= 0)
                it.setSpan(personalDetailsPolicyDisclaimerSpan,
                    text.indexOf(clickableText),
                    text.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            else
                it.setSpan(personalDetailsPolicyDisclaimerSpan,
                    0,
                    text.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    companion object {
        /**
         * Takes no arguments, since all content comes from the view models.
         */
        fun newInstance() = PreferencesFragment()
    }
}
