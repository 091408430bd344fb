package com.cylario.profile.account.preferences.views

import android.view.View

/**
 * Told when a consent's checkbox is tapped, with the state it asks for.
 */
interface TermsCheckedListener {
    fun onTermsCheckClick(view: View, isChecked: Boolean)
}
