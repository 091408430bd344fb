package com.cylario.core.repositories.profile

import androidx.lifecycle.LiveData
import com.cylario.core.repositories.profile.models.AccountEntity
import com.cylario.core.repositories.profile.models.PrivacyPolicyEntity
import com.cylario.core.repositories.profile.models.ProfileUpdateEntity
import com.cylario.core.repositories.profile.models.ShopType
import com.cylario.core.repositories.profile.models.TokenEntity
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Contract to interact with the source for profile data and resources
 */
interface ProfileRepository {

    /**
     * @return true if is currently logged in
     */
    fun isLoggedIn(): Boolean

    /**
     * get the user's account information
     */
    val account: LiveData<AccountEntity?>

    /**
     * logs in the current user with the given [tokenEntity]
     */
    fun login(tokenEntity: TokenEntity): Completable

    /**
     * get the latest token from backend
     */
    fun updateToken(): Completable

    /**
     * logs out current user
     */
    fun logout(): Completable

    /**
     * updates the [profileUpdateEntity] in the server
     */
    fun updateProfile(profileUpdateEntity: ProfileUpdateEntity): Completable

    /**
     * load user profile data
     */
    fun loadUserInfo(): Completable

    /**
     * get the [privacy policy][PrivacyPolicyEntity] by the specific [user language][language]
     */
    fun getPrivacyPolicy(language: String): Single<PrivacyPolicyEntity>

    /**
     * Updates the card [cardId] with the given [birthdate]
     */
    fun updateCard(cardId: String?, birthdate: String?): Single<String>

    /**
     * get user's last token refresh date
     */
    fun getTokenRefreshDate(): Long?

    /**
     * Builds the shop url for the given [shopType]
     */
    fun buildShopsUrl(shopType: ShopType): Single<String>

    /**
     * Builds user's web profile [baseUrl] for user's current state
     */
    fun buildWebProfileUrl(baseUrl: String): String

    /**
     * Builds user's delete profile [baseUrl] for user's current state
     */
    fun buildDeleteProfileUrl(baseUrl: String): String

    /**
     * Returns a plain String rather than a Single, so the value is produced synchronously.
     */
    fun getRedirectUrl(): String

    /**
     * The URL depends on the caller-supplied state, unlike getResetUrl, which takes no argument.
     */
    fun getLoginUrl(state: String?): String

    fun getResetUrl(): String

    /**
     * Takes a state argument like getLoginUrl and returns the URL synchronously.
     */
    fun getRegistrationUrl(state: String): String

    fun getResetLoginRedirectUrl(): String

    fun getHomeLoginRedirectUrl(): String

    fun formatUrl(url: String): String

    /**
     * Completes without a value; any failure reaches the caller only through the Completable's
     * error.
     */
    fun sendDeviceInfo(account: AccountEntity?): Completable

    /**
     * Returns Unit and is not reactive, so callers get no result or error signal from this check.
     */
    fun checkUrbanAirshipIsLoggedIn()
}
