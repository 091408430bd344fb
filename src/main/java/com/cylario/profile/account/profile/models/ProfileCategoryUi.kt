/*
 * Holds one profile section's id, editability and child info rows, with replaceable callbacks that
 * the edit and save handlers forward to.
 */
package com.cylario.profile.account.profile.models

import androidx.annotation.StringRes
import com.cylario.profile.R

data class ProfileCategoryUi(
    val id: ProfileCategoryId,
    val isEditable: Boolean,
    val isCardActive: Boolean?,
    val subitems: List<ProfileInfoUi>
) {

    @StringRes val title: Int = id.title

    /**
     * Both callbacks default to no-ops, so a click before one is assigned does nothing.
     */
    var editClickListener: () -> Unit = {}
    var saveClickListener: () -> Unit = {}

    enum class ProfileCategoryId(@StringRes val title: Int) {
        MY_ACCOUNT(R.string.profile_my_account),
        MY_INFORMATIONS(R.string.profile_my_informations)
    }

    fun onEditClick() {
        editClickListener.invoke()
    }

    fun onSaveClick() {
        saveClickListener.invoke()
    }
}
