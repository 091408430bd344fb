/*
 * Shows the account profile as a recycler list and turns one-shot events from ProfileViewModel
 * into dialogs and web navigation. The view model is built with the AccountViewModel held by the
 * parent fragment, so both share account state. Every observer is bound to viewLifecycleOwner, so
 * events reach the UI only while the view exists. Dialog choices flow back through onDateSelect,
 * onGenderSelect and onResetSelect. Opening the profile or delete page sets needToReload, which
 * makes the next onViewCreated call reloadData once.
 */
package com.cylario.profile.account.profile

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.SimpleItemAnimator
import com.cylario.core.prefs.PrefsUtils
import com.cylario.core.repositories.profile.ProfileRepository
import com.cylario.core.repositories.profile.models.GenderEntity
import com.cylario.profile.ProfileNavFragment
import com.cylario.profile.R
import com.cylario.profile.account.AccountViewModel
import com.galvimex.components.adapter.recycler.decoration.SpaceItemDecoration
import com.galvimex.coreui.fragments.BaseRecyclerFragment
import com.galvimex.coreui.utils.extensions.toPx
import com.galvimex.kotlin.extensions.getColorInt
import org.koin.android.ext.android.inject
import java.util.ArrayList
import java.util.Calendar

class ProfileFragment : BaseRecyclerFragment() {

    /**
     * The cast holds only because createViewModel returns a ProfileViewModel.
     */
    override fun getViewModel(): ProfileViewModel = super.getViewModel() as ProfileViewModel

    private val profileRepository: ProfileRepository by inject()

    private val prefsUtils: PrefsUtils by inject()

    /**
     * Kept on the fragment rather than the view, so it survives the view being destroyed while the
     * website is open.
     */
    private var needToReload: Boolean = false

    override fun createViewModel(): ProfileViewModel {
        // The factory ignores modelClass and always builds a ProfileViewModel.
        // requireParentFragment throws if this fragment is not nested, and the AccountViewModel
        // comes from the parent's store, so it is shared with siblings there.
        return ViewModelProviders.of(this, object: ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return ProfileViewModel(
                        ViewModelProviders.of(requireParentFragment())
                                .get(AccountViewModel::class.java)
                ) as T
            }

        }).get(ProfileViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val spaceHorizontal = 10.toPx()

        contentView.setBackgroundColor(
            requireContext().getColorInt(R.color.whiteTwo))

        (contentView.contentRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        // Pull-to-refresh is disabled. The layout may be null, hence the safe call.
        contentView.contentRefreshLayout?.isEnabled = false

        contentView.contentRecyclerView.addItemDecoration(SpaceItemDecoration(
                end = spaceHorizontal,
                start = spaceHorizontal)
        )

        with(getViewModel()) {
            // The event carries epoch milliseconds, which are split into year, zero-based month
            // and day for DatePickerDialog. The picker returns the same zero-based month to
            // onDateSelect.
            showBirthDateDialog.observe(viewLifecycleOwner, Observer { currentTimestamp ->
                val calendar = Calendar.getInstance().apply {
                    timeInMillis = currentTimestamp
                }
                val year = calendar[Calendar.YEAR]
                val month = calendar[Calendar.MONTH]
                val day = calendar[Calendar.DAY_OF_MONTH]

                DatePickerDialog(requireContext(), DatePickerDialog.OnDateSetListener { _, y, m, d ->
                    getViewModel().onDateSelect(y, m, d)
                }, year, month, day).apply {
                    // Future dates cannot be picked.
                    datePicker.maxDate = System.currentTimeMillis()
                }.show()
            })

            showGenderDialog.observe(viewLifecycleOwner, Observer { genders ->
                val genderOptions = ArrayList<String>(genders.size).apply {
                    // Labels are added in the order of genders, so a tapped index maps back to the
                    // same GenderEntity.
                    genders.forEach { add(getViewModel().getGenderLabel(it)) }
                }

                AlertDialog.Builder(requireContext()).run {
                    setItems(genderOptions.toTypedArray()) { _, index ->
                        val selectedGender: GenderEntity = genders[index]
                        getViewModel().onGenderSelect(selectedGender)
                    }
                    show()
                }

            })

            resetPasswordDialog.observe(viewLifecycleOwner, Observer {
                AlertDialog.Builder(requireContext()).run {
                    setMessage(R.string.profile_reset_password_question)
                    setPositiveButton(R.string.profile_reset_password_reset) { _, _ ->
                        getViewModel().onResetSelect()
                    }
                    // A null listener means Cancel only dismisses the dialog.
                    setNegativeButton(android.R.string.cancel, null)
                    show()
                }
            })

            errorMessageDialog.observe(viewLifecycleOwner, Observer { errorMessage ->
                AlertDialog.Builder(requireContext()).run {
                    setMessage(errorMessage)
                    setPositiveButton(android.R.string.ok, null)
                    show()
                }
            })

            profileClick.observe(viewLifecycleOwner, Observer {

                // Any language other than "en" falls back to "it". For example, "en" appends
                // "en_US" to the website URL resource before the repository builds the final link.
                val locale = if (prefsUtils.getLanguage() == "en") "en_US" else "it"
                val url = getString(R.string.website_profile_url) + locale

                findProfileNavFragment()?.openProfileUrl(profileRepository.buildWebProfileUrl(url))
                // Set even when no ProfileNavFragment ancestor was found and nothing opened.
                needToReload = true
            })

            deleteProfileClick.observe(viewLifecycleOwner, Observer {
                val locale = if (prefsUtils.getLanguage() == "en") "en_US" else "it"
                val url = getString(R.string.website_profile_url) + locale

                findProfileNavFragment()?.openDeleteProfileUrl(profileRepository.buildDeleteProfileUrl(url))
                needToReload = true
            })
        }

        // Reload after returning from profile website
        if (needToReload) {
            // Clearing the flag right after the call makes the reload happen once per return, not
            // on every later view creation.
            getViewModel().reloadData()
            needToReload = false
        }
    }

    /**
     * Walks up the whole parent chain, so the nav fragment may be any ancestor. It returns null
     * when none exists, which makes the callers' navigation a no-op.
     */
    private fun findProfileNavFragment(): ProfileNavFragment? {
        var parent = parentFragment

        while (parent != null) {
            if (parent is ProfileNavFragment) return parent
            parent = parent.parentFragment
        }

        return null
    }

    companion object {
        fun newInstance(): ProfileFragment = ProfileFragment()
    }
}
