/*
 * Models one observable profile row for data binding: its label comes from the id enum, and its
 * text starts from initialInfo but can change later. Taps reach the assigned listener only on rows
 * flagged clickable.
 */
package com.cylario.profile.account.profile.models

import androidx.annotation.StringRes
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.cylario.profile.R

data class ProfileInfoUi(
    val id: ProfileInfoId,
    private val initialInfo: String,
    val isTextEditable: Boolean,
    val isClickable: Boolean = false,
    val isCardActive: Boolean

) : BaseObservable() {

    @StringRes val title: Int = id.title

    /**
     * Declared in the body, so info is left out of the data-class equals, hashCode and copy; a
     * copy starts again from initialInfo.
     */
    @get:Bindable
    var info: String = initialInfo
        set(value) {
            field = value
            // notifyChange signals a change to every bindable property of this object, so bound
            // views re-read the whole row.
            notifyChange()
        }

    var infoClickListener: () -> Unit = {}

    enum class ProfileInfoId(@StringRes val title: Int) {
        USERNAME(R.string.profile_user_name),
        PASSWORD(R.string.profile_password),
        FIRST_NAME(R.string.profile_first_name),
        LAST_NAME(R.string.profile_last_name),
        GENDER(R.string.profile_gender),
        BIRTH_DATE(R.string.profile_birthdate),
        BIRTH_PLACE(R.string.profile_birthplace),
        PLACE_OF_RESIDENCE(R.string.profile_place_of_residence),
        MOBILE(R.string.profile_mobile),
    }

    fun onInfoClick() {
        // Rows not flagged clickable ignore taps even when a listener is set.
        if (isClickable) {
            this.infoClickListener.invoke()
        }
    }
}
