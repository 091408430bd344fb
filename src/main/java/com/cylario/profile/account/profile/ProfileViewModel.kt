/*
 * Turns the user published by the shared AccountViewModel into profile list cells, and sends taps
 * and dialog choices back to it. The user LiveData is observed forever from init until onCleared.
 * Each non-null user rebuilds the whole list as the content scene, and the last value is kept in
 * user. Dialog picks go through update, which needs that user's contactId before
 * AccountViewModel.updateUserInfo is called; the new user it publishes then comes back through the
 * same observer.
 */
package com.cylario.profile.account.profile

import androidx.lifecycle.Observer
import com.cylario.core.repositories.profile.models.GenderEntity
import com.cylario.core.repositories.profile.models.ProfileUpdateEntity
import com.cylario.core.repositories.profile.models.UserEntity
import com.cylario.core.utils.ResourceProvider
import com.cylario.profile.R
import com.cylario.profile.account.AccountViewModel
import com.cylario.profile.account.profile.cells.ProfileCategoryCell
import com.cylario.profile.account.profile.cells.ProfileDeleteCell
import com.cylario.profile.account.profile.cells.ProfileInfoCell
import com.cylario.profile.account.profile.cells.ProfileWebSiteCell
import com.cylario.profile.account.profile.models.ProfileCategoryUi
import com.cylario.profile.account.profile.models.ProfileCategoryUi.ProfileCategoryId
import com.cylario.profile.account.profile.models.ProfileInfoUi
import com.cylario.profile.account.profile.models.ProfileInfoUi.ProfileInfoId
import com.galvimex.components.adapter.recycler.data.Cell
import com.galvimex.coreui.utils.SingleLiveEvent
import com.galvimex.coreui.viewmodel.BaseStateViewModel
import io.reactivex.disposables.Disposable
import org.koin.core.component.inject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The profile tab: the user of the shared AccountViewModel as a list of the account and the
 * personal details. Birth date and gender are picked in dialogs and saved through the
 * AccountViewModel; the rest is edited (or the profile deleted) on the website.
 */
class ProfileViewModel(private val accountViewModel: AccountViewModel) : BaseStateViewModel<List<Cell<*>>>() {

    /**
     * Resolved from Koin on first use; supplies the gender labels and the fallback error text.
     */
    private val resourceProvider: ResourceProvider by inject()

    /**
     * Carries the date the picker opens on: the stored birth date in millis, or the current time
     * when none is stored.
     */
    val showBirthDateDialog = SingleLiveEvent<Long>()
    val showGenderDialog = SingleLiveEvent<List<GenderEntity>>()
    val resetPasswordDialog = SingleLiveEvent<Unit>()
    val errorMessageDialog = SingleLiveEvent<String>()
    val profileClick = SingleLiveEvent<Unit>()
    val deleteProfileClick = SingleLiveEvent<Unit>()

    /**
     * Last value from the observer, null before the first one; update reads its contactId, so
     * while it is null every save shows the error dialog instead.
     */
    private var user: UserEntity? = null

    private val userObserver = Observer<UserEntity?> { user ->
        this.user = user
        // A null user keeps the previous list on screen but still clears the stored user.
        user?.let { baseDataState.showContentScene(cellsOf(it)) }
    }

    init {
        // observeForever is not tied to a lifecycle, which is why onCleared must remove the
        // observer; if the LiveData already holds a user, the list is built at once.
        accountViewModel.baseDataState.contentData.observeForever(userObserver)
    }

    /** Reloading is the AccountViewModel's; the list follows its user. */
    override fun subscribeData(force: Boolean): Disposable? {
        // There is no subscription of its own to return: the reloaded user reaches the list
        // through userObserver.
        accountViewModel.reloadData()
        return null
    }

    fun onDateSelect(year: Int, month: Int, day: Int) {
        // Midnight UTC of the chosen day, since clear() drops every time field; the month is
        // Calendar's zero-based one, so (1990, 0, 15) gives 632361600000, which DATE shows back as
        // 15/01/1990.
        val date = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
            clear()
            set(year, month, day)
        }
        update { ProfileUpdateEntity(it, birthDate = date.timeInMillis) }
    }

    fun onGenderSelect(gender: GenderEntity) = update { ProfileUpdateEntity(it, gender = gender) }

    fun onResetSelect() = accountViewModel.resetPassword()

    /**
     * The when is exhaustive over GenderEntity, so a new gender value will not compile until it
     * gets a label here.
     */
    fun getGenderLabel(gender: GenderEntity): String = resourceProvider.getString(
        when (gender) {
            GenderEntity.MALE -> R.string.profile_gender_male
            GenderEntity.FEMALE -> R.string.profile_gender_female
        }
    )

    /**
     * The lambda gets the contactId and builds the update from it; without a user or a contactId
     * nothing is sent and the common error text is shown.
     */
    private fun update(entity: (String) -> ProfileUpdateEntity) {
        val contactId = user?.contactId
        if (contactId == null) errorMessageDialog.value = resourceProvider.getString(R.string.common_error)
        else accountViewModel.updateUserInfo(entity(contactId))
    }

    private fun cellsOf(user: UserEntity): List<Cell<*>> {
        // Null text shows as empty, the row counts as tappable only when a handler is given, and a
        // null isCardActive counts as false.
        fun info(id: ProfileInfoId, text: String?, onClick: (() -> Unit)? = null) =
            ProfileInfoUi(id, text.orEmpty(), false, onClick != null, user.isCardActive == true).apply {
                onClick?.let { infoClickListener = it }
            }
        // Account rows: the email and a fixed mask for the password, whose tap only asks the view
        // for the reset dialog.
        val account = ProfileCategoryUi(ProfileCategoryId.MY_ACCOUNT, false, user.isCardActive, listOf(
            info(ProfileInfoId.USERNAME, user.email),
            info(ProfileInfoId.PASSWORD, "••••••••") { resetPasswordDialog.value = Unit }
        ))
        val details = ProfileCategoryUi(ProfileCategoryId.MY_INFORMATIONS, false, user.isCardActive, listOf(
            info(ProfileInfoId.FIRST_NAME, user.firstName),
            info(ProfileInfoId.LAST_NAME, user.lastName),
            info(ProfileInfoId.GENDER, user.gender?.let { getGenderLabel(it) }) {
                // The dialog is offered every gender value, not just the current one.
                showGenderDialog.value = GenderEntity.values().toList()
            },
            info(ProfileInfoId.BIRTH_DATE, user.birthDate?.let { DATE.format(Date(it)) }) {
                showBirthDateDialog.value = user.birthDate ?: System.currentTimeMillis()
            },
            info(ProfileInfoId.BIRTH_PLACE, user.birthPlace),
            info(ProfileInfoId.PLACE_OF_RESIDENCE, user.cityOfResidence),
            info(ProfileInfoId.MOBILE, user.mobilePhone)
        ))
        // Each category's heading cell is followed by one info cell per subitem; the website and
        // delete rows close the list.
        return listOf(account, details).flatMap { category ->
            listOf<Cell<*>>(ProfileCategoryCell(category)) + category.subitems.map { ProfileInfoCell(it) }
        } + ProfileWebSiteCell { profileClick.value = Unit } + ProfileDeleteCell { deleteProfileClick.value = Unit }
    }

    override fun onCleared() {
        // Removed before super.onCleared so the AccountViewModel's LiveData no longer holds this
        // view model.
        accountViewModel.baseDataState.contentData.removeObserver(userObserver)
        super.onCleared()
    }

    private companion object {
        /**
         * Locale.ROOT fixes the digits, and UTC matches the zone onDateSelect builds dates in, so
         * the day shown is the day picked whatever the device's zone.
         */
        val DATE = SimpleDateFormat("dd/MM/yyyy", Locale.ROOT).apply { timeZone = TimeZone.getTimeZone("UTC") }
    }
}
