/*
 * Shows the user's card: either a no-card screen, or a card screen with the number and a validity
 * or inactive line, plus buy, link, renew and remove actions. Its RossoneroViewModel shares the
 * parent fragment's AccountViewModel, and each UserEntity is rendered in onDataChanged. The
 * content binding lives only between createContentView and onDestroyView. Clicks go to the view
 * model, except linking, which opens AddCardDialogFragment with the view model's current user
 * info.
 */
package com.cylario.profile.account.rossonero

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.cylario.core.repositories.settings.SettingsRepository
import com.cylario.profile.R
import com.cylario.profile.account.AccountViewModel
import com.cylario.profile.databinding.RossoneroFragmentBinding
import com.cylario.core.repositories.profile.models.UserEntity
import com.galvimex.components.views2.base.content.IContentView
import com.galvimex.coreui.fragments.BaseContentFragment
import com.galvimex.coreui.views.SimpleContentView
import org.koin.android.ext.android.inject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

internal class RossoneroFragment : BaseContentFragment<UserEntity>() {

    companion object {
        fun newInstance() = RossoneroFragment()
    }

    override fun getViewModel() = super.getViewModel() as RossoneroViewModel

    /**
     * A custom factory is needed because RossoneroViewModel takes a constructor argument.
     * AccountViewModel is fetched from the parent fragment's scope so both fragments share one
     * instance. requireParentFragment throws if this fragment is not nested in another fragment.
     */
    override fun createViewModel() =
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return RossoneroViewModel(
                    ViewModelProviders.of(requireParentFragment())
                        .get(AccountViewModel::class.java)
                ) as T
            }
        }.let {
            ViewModelProviders.of(this, it)
                .get(RossoneroViewModel::class.java)
        }

    override fun createContentView(context: Context): IContentView {
        // attachToParent is false because SimpleContentView wraps the root itself.
        _contentBinding = RossoneroFragmentBinding.inflate(
            LayoutInflater.from(context),
            containerView as ViewGroup,
            false
        )
        return SimpleContentView(context, contentBinding.root)
    }

    private var _contentBinding: RossoneroFragmentBinding? = null
    /**
     * Throws if read before createContentView or after onDestroyView.
     */
    private val contentBinding get() = requireNotNull(_contentBinding)
    private val settingsRepository: SettingsRepository by inject()

    override fun onDestroyView() {
        // Drops view references before the base class tears down the view, so a late read fails
        // fast instead of touching a dead view.
        _contentBinding = null
        super.onDestroyView()
    }

    /**
     * The screen choice uses the passed data's cardNumber, but the shown number and validity come
     * from viewModel.userInfo. For example, a null or empty cardNumber shows noCardScreen, hides
     * cardScreen and leaves the number text unchanged.
     */
    override fun onDataChanged(data: UserEntity?) {
        val cardNumber = data?.cardNumber
        contentBinding.noCardScreen.isVisible = cardNumber.isNullOrEmpty()
        contentBinding.cardScreen.isVisible = cardNumber.isNullOrEmpty().not()
        if (cardNumber.isNullOrEmpty().not()) {
            contentBinding.cardNumber.text = viewModel.userInfo?.cardNumber.orEmpty()
        }

        // Validity is treated as epoch milliseconds; a missing value becomes 0 and shows the
        // inactive text. For example, 86400000 is formatted as 02/01/1970 in UTC.
        val validity = viewModel.userInfo?.cardValidity ?: 0L

        if (validity > 0) {
            contentBinding.cardValidity.text =
                getString(
                    R.string.profile_card_validity,
                    getDateFormat().format(Date(validity))
                )
        } else {
            contentBinding.cardValidity.text = getString(R.string.profile_card_inactive)
        }

        // cardInvalid overrides the text chosen above, even when the validity date is positive.
        if (data?.cardInvalid == true) {
            contentBinding.cardValidity.text = getString(R.string.profile_card_inactive)
        }

        // Shown only when isCardActive is exactly false; when data is null the check is false, so
        // the button is hidden.
        contentBinding.renewCard.isVisible =
            data?.isCardActive == false
    }

    override fun getLayoutId(): Int = R.layout.common_fragment_content

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        contentBinding.buyCard.setOnClickListener { buyCard() }
        contentBinding.linkCard.setOnClickListener { linkCard() }
        contentBinding.renewCard.setOnClickListener { buyCard() }

        // Removal is confirmed first; only the positive button calls removeCard.
        contentBinding.remove.setOnClickListener {
            AlertDialog
                .Builder(requireContext())
                .setMessage(R.string.profile_card_remove_text)
                .setPositiveButton(R.string.profile_card_remove_approve) { _, _ ->
                    viewModel.removeCard()
                }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
        }
    }

    private fun buyCard() {
        viewModel.buyCard()
    }

    private fun linkCard() {
        AddCardDialogFragment
            .newInstance(viewModel.userInfo)
            .show(childFragmentManager, "")
    }

    /**
     * Builds a new formatter on each call, localized to the app's current language. UTC keeps the
     * shown date from shifting with the device's time zone.
     */
    private fun getDateFormat() =
        SimpleDateFormat(
            "dd/MM/yyyy",
            Locale(settingsRepository.getCurrentLanguage())
        ).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }
}
