/*
 * Collects a card number and a birth date in a dialog and passes them to addCard on the parent
 * fragment's RossoneroViewModel. onCreateDialog builds the view, and onCreateView returns that
 * same view so that onViewCreated runs and attaches observers to the shared view model. Those
 * observers show an error toast for toastMessage, show the message text for errorMessage, and
 * dismiss the dialog on cardAdded. An optional UserEntity given to newInstance prefills the birth
 * date.
 */
package com.cylario.profile.account.rossonero

import android.app.DatePickerDialog
import android.app.DatePickerDialog.OnDateSetListener
import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProviders
import com.cylario.core.repositories.profile.models.UserEntity
import com.cylario.core.repositories.settings.SettingsRepository
import com.cylario.profile.R
import com.galvimex.coreui.utils.extensions.nonNullObserve
import com.galvimex.kotlin.extensions.withArguments
import org.koin.android.ext.android.inject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class AddCardDialogFragment : DialogFragment() {

    private lateinit var dialogView: View
    private lateinit var ok: Button
    private lateinit var cardNumber: EditText
    private lateinit var cansel: Button
    private lateinit var birthday: EditText

    private val settingsRepository: SettingsRepository by inject()
    /**
     * Built at construction, which resolves the injected settings repository at that moment. The
     * year-month-day pattern is also the text format sent to addCard.
     */
    private val sdf = SimpleDateFormat("yyyy-MM-dd", Locale(settingsRepository.getCurrentLanguage()))

    /**
     * Read from the arguments on each access, and null when no entity was stored.
     */
    private val userEntity
        get() = arguments?.getSerializable(EXTRA_ENTITY) as UserEntity?

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        dialogView = LayoutInflater.from(requireContext()).inflate(R.layout.add_card_dialog_fragment, null)

        ok = dialogView.findViewById(R.id.add_card)
        cardNumber = dialogView.findViewById(R.id.cardNumber)
        cansel = dialogView.findViewById(R.id.cancel)
        birthday = dialogView.findViewById(R.id.birthday)
        // A null input type keeps the keyboard from editing the field, so the date comes only from
        // the picker or the prefill.
        birthday.inputType = InputType.TYPE_NULL
        // A stored birth date of 0 counts as unset and leaves the field empty.
        userEntity?.birthDate?.takeIf { it != 0L }?.let { birthday.setText(sdf.format(Date(it))) }

        birthday.setOnClickListener {

            // Get Current Date
            val c = Calendar.getInstance()
            val mYear = c.get(Calendar.YEAR)
            val mMonth = c.get(Calendar.MONTH)
            val mDay = c.get(Calendar.DAY_OF_MONTH)

            // The picker opens on today's date and maxDate blocks future days. The chosen day is
            // formatted with sdf before being written back.
            val datePickerDialog = DatePickerDialog(
                    requireContext(),
                    OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                        val cal = Calendar.getInstance()
                        cal.set(Calendar.YEAR, year)
                        cal.set(Calendar.MONTH, monthOfYear)
                        cal.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                        birthday.setText(sdf.format(Date(cal.timeInMillis)))
                    }, mYear, mMonth, mDay)
            datePickerDialog.datePicker.maxDate = System.currentTimeMillis()
            datePickerDialog.show()
        }

        ok.setOnClickListener {
            // Both fields must be non-empty. The spaces added by the formatter are stripped, so
            // "1234 5678" is sent as "12345678". Otherwise a toast appears and each empty field
            // gets an error, with focus moved only to the card number.
            if (cardNumber.text.isNotEmpty() && birthday.text.isNotEmpty()) {
                ViewModelProviders.of(requireParentFragment()).get(RossoneroViewModel::class.java)
                        .addCard(cardNumber.text.toString().replace(" ", ""), birthday.text.toString())
            } else {
                Toast.makeText(requireContext(), requireContext().getString(R.string.profile_card_no_text), Toast.LENGTH_LONG).show()

                if (cardNumber.text.isNullOrEmpty()) {
                    cardNumber.error = requireContext().getString(R.string.profile_card_empty_field)
                    cardNumber.requestFocus()
                }

                if (birthday.text.isNullOrEmpty()) {
                    birthday.error = requireContext().getString(R.string.profile_card_empty_field)
                }
            }
        }

        cansel.setOnClickListener { dismiss() }

        cardNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Separates the card number digits into groups of four
            override fun afterTextChanged(s: Editable) {
                // Typing a fifth digit gives "12345" (length 5, last char not a space), so a space
                // goes in before it, giving "1234 5". Later, "1234 56789" becomes "1234 5678 9".
                // The insert re-enters this callback at length 6 or 11, where the check fails, so
                // it stops there.
                if (s.isNotEmpty() && s.length % 5 == 0 && s[s.length - 1] != ' ') {
                    s.insert(s.length - 1, " ")
                }
            }
        })

        return AlertDialog.Builder(requireContext())
                .setView(dialogView)
                .create()
    }

    /**
     * Returning the dialog's view makes the fragment call onViewCreated, where the observers are
     * attached to this fragment's lifecycle.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return dialogView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        ViewModelProviders.of(requireParentFragment()).get(RossoneroViewModel::class.java)
                .toastMessage.nonNullObserve(this) {
                    Toast.makeText(requireContext(), requireContext().getString(R.string.profile_card_error), Toast.LENGTH_LONG).show()
                }

        ViewModelProviders.of(requireParentFragment()).get(RossoneroViewModel::class.java)
                .errorMessage.nonNullObserve(this) {
                    Toast.makeText(requireContext(), it, Toast.LENGTH_LONG).show()
                }

        ViewModelProviders.of(requireParentFragment()).get(RossoneroViewModel::class.java)
                .cardAdded.nonNullObserve(this) {
                    dismiss()
                }
    }

    companion object {

        private const val EXTRA_ENTITY = "entity"

        fun newInstance(userEntity: UserEntity?): AddCardDialogFragment {
            val dialogFragment = AddCardDialogFragment()
            // The entity may be null. It is stored either way, and userEntity then reads back
            // null.
            return dialogFragment.withArguments {
                putSerializable(EXTRA_ENTITY, userEntity)
            }
        }
    }
}
