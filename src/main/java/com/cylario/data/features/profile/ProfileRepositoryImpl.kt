/*
 * Implements the profile repository over a ProfileService whose calls return RxJava Singles and
 * Completables, using the account in AccountDataSource as the shared state that almost every
 * method reads and rewrites. Login loads user info for a token, sends device details, and only
 * then stores the account and links the push channel; logout clears WebView cookies, unlinks the
 * channel and stores a null account. Most service responses pass through addSignOutLogic, which
 * turns non-success codes into HttpException and, on 403, may run the logout path first. Token
 * refresh through updateToken backs retries in user loading and shop URLs, while the URL builders
 * fill format strings from resources, the current language and the stored token.
 */
package com.cylario.data.features.profile

import android.content.Context
import android.os.Build
import android.util.Log
import android.webkit.CookieManager

import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LiveData

import com.cylario.core.repositories.config.ExactTime
import com.cylario.core.repositories.profile.ProfileRepository
import com.cylario.core.repositories.profile.models.AccountEntity
import com.cylario.core.repositories.profile.models.PrivacyPolicyEntity
import com.cylario.core.repositories.profile.models.ProfileUpdateEntity
import com.cylario.core.repositories.profile.models.ShopType
import com.cylario.core.repositories.profile.models.TokenEntity
import com.cylario.core.repositories.profile.models.UserEntity
import com.cylario.core.repositories.settings.NotificationsRepository
import com.cylario.core.repositories.settings.SettingsRepository
import com.cylario.core.utils.ResourceProvider
import com.cylario.core.utils.getNetworkType
import com.cylario.core.utils.getScreenResolution
import com.cylario.core.utils.getVersionName
import com.cylario.data.R
import com.cylario.data.features.profile.models.CardInfoItem
import com.cylario.data.features.profile.models.ContactItem
import com.cylario.data.features.profile.models.PrivacyRequest
import com.cylario.data.features.profile.models.PrivacyRequestParameters
import com.cylario.data.features.profile.models.UrbanAirshipData
import com.cylario.data.features.profile.service.ProfileService
import com.cylario.data.features.profile.service.UrbanAirshipService
import com.google.gson.Gson
import com.urbanairship.UAirship
import com.urbanairship.analytics.CustomEvent

import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single

import java.io.Reader
import java.net.URLEncoder
import java.util.Locale

import retrofit2.HttpException
import retrofit2.Response

/**
 * Keeps no account state of its own; every read and write goes through accountDataSource, so an
 * update made by one call is seen by the next.
 */
class ProfileRepositoryImpl(
    private val profileService: ProfileService,
    private val resourceProvider: ResourceProvider,
    private val accountDataSource: AccountDataSource,
    private val uiScheduler: Scheduler,
    private val userMapper: UserEntityMapper,
    private val settingsRepository: SettingsRepository,
    private val exactTime: ExactTime,
    private val context: Context,
    private val notificationsRepository: NotificationsRepository,
    private val urbanAirshipService: UrbanAirshipService
) : ProfileRepository {

    companion object {
        /**
         * Status that addSignOutLogic treats specially: depending on its flag it logs the user out
         * before failing.
         */
        private const val TOKEN_EXPIRED_CODE = 403

        private const val REDIRECT_URL = "clubapp://login"
        private const val HOME_LOGIN_REDIRECT_URL = "clubapp://"

        /**
         * Placeholders are filled in order: base web URL, client id, redirect URI.
         */
        private const val AUTHENTICATION_URL = "%sservices/oauth2/authorize?" +
            "response_type=code&" +
            "display=popup&" +
            "client_id=%s&" +
            "redirect_uri=%s"
        /**
         * Filled by getLoginUrl with the base URL, the language code plus "app", the consumer key,
         * the redirect URL and the state.
         */
        private const val AUTHENTICATION_URL2 =
            "%sservices/oauth2/authorize/expid_%s?client_id=%s&redirect_uri=%s&response_type=token&state=%s"
        /**
         * Filled with base URL, account email and language code; with no account the email slot is
         * formatted as the text "null".
         */
        private const val RESET_URL = "%ss/login/CheckPasswordResetEmail?user=%s&language=%s"
        private const val RESET_LOGIN_REDIRECT_URL = "%ss/login/"

        /**
         * Filled with base URL, a language code and the caller's state.
         */
        private const val REGISTRATION_URL = "%ss/fast-register?language=%s&state=%s"

        private const val SINGLE_SIGN_ON_URL = "%ssetcookie"

        /**
         * Return paths chosen per ShopType in buildShopsUrl and placed after retURL.
         */
        private const val SHOPS_REDIRECT = "/identity/ECommerceRedirect"
        private const val TICKETS_REDIRECT = "/identity/TicketingRedirect"
        private const val CARD_REDIRECT = "/identity/CardsRedirect"

        private const val REDIRECT_URL2 = "https://web-integ.example"
    }

    /**
     * Read once when the repository is built; the consumer key and secret are sent with the token
     * check and token refresh calls.
     */
    private val baseWebUrl = resourceProvider.getString(R.string.sign_web_base_url)
    private val baseWebUrl2 = resourceProvider.getString(R.string.sign_web_base_url2)
    private val consumerKey = resourceProvider.getString(R.string.sign_consumer_key)
    private val consumerSecret = resourceProvider.getString(R.string.sign_consumer_secret)

    /**
     * Signed in only means an account object is stored; the token inside it may already be
     * expired.
     */
    override fun isLoggedIn() = accountDataSource.getAccount() != null
    override val account: LiveData<AccountEntity?> = accountDataSource.getAccountLiveData()

    override fun getTokenRefreshDate() = accountDataSource.getTokenRefreshDate()

    /**
     * Example: language "it" puts "itapp" in the second slot; a null state is written as the text
     * "null".
     */
    override fun getLoginUrl(state: String?) =
        AUTHENTICATION_URL2.format(
            baseWebUrl, settingsRepository.getCurrentLanguage() + "app", consumerKey, getRedirectUrl(), state
        )

    /**
     * Only "en" is widened to "en_US"; any other code, such as "it", is passed through unchanged.
     */
    override fun getRegistrationUrl(state: String) =
        REGISTRATION_URL.format(
            baseWebUrl,
            if (settingsRepository.getCurrentLanguage() == "en") "en_US" else settingsRepository.getCurrentLanguage(),
            state
        )

    override fun getResetLoginRedirectUrl() = RESET_LOGIN_REDIRECT_URL.format(baseWebUrl)

    override fun getResetUrl(): String {
        // Italian maps to "it"; every other language falls back to "en_US".
        val language = if (settingsRepository.getCurrentLanguage() == Locale.ITALIAN.language) "it" else "en_US"
        return RESET_URL.format(baseWebUrl, accountDataSource.getAccount()?.user?.email, language)
    }

    override fun getRedirectUrl() = REDIRECT_URL

    override fun getHomeLoginRedirectUrl() = HOME_LOGIN_REDIRECT_URL

    /**
     * Sent with the card update request, using the same Italian-or-English rule as getResetUrl but
     * with full words.
     */
    private fun getLanguage(): String =
        if (settingsRepository.getCurrentLanguage() == Locale.ITALIAN.language) "italian" else "english"

    /**
     * Cookie removal is asynchronous, so completion fires from the removeAllCookies callback; the
     * unlinking and account clearing below run only after that callback.
     */
    private fun getLogoutCompletable() = Completable.create { emitter ->
        val cookieManager: CookieManager = CookieManager.getInstance()
        cookieManager.removeAllCookies { emitter.onComplete() }
    }.doOnComplete {
        // Fire-and-forget unlink; it reads the contact id before the account is cleared on the
        // next step, so reversing the two would send an empty id.
        urbanAirshipService
            .disassociateUrbanAirship(
                UrbanAirshipData(
                    account.value?.user?.userContactId ?: "",
                    UAirship.shared().channel?.id ?: ""
                )
            ).subscribe()
        accountDataSource.setAccount(null)
    }.subscribeOn(uiScheduler)

    /**
     * The token is passed with ignoreComplete true, so a 403 here logs out before failing. A
     * device-info failure is swallowed so it cannot block login, and the account is stored only
     * after that step completes.
     */
    override fun login(tokenEntity: TokenEntity) =
        loadUserInfo(tokenEntity, true)
            .flatMapCompletable { userEntity ->
                val account = AccountEntity(tokenEntity, userEntity)
                Log.d("ProfileRepositoryImpl", "account: ${account.user.userContactId}")
                sendDeviceInfo(account)
                    .onErrorComplete()
                    .doOnComplete {
                        accountDataSource.setAccount(account)
                        urbanAirshipService.associateUrbanAirship(
                            UrbanAirshipData(account.user.userContactId, UAirship.shared().channel?.id ?: "")
                        ).subscribe()
                    }
            }

    /**
     * The refresh token, or "" if none, goes to the server; any server error is ignored so the
     * local cookie and account clearing always runs.
     */
    override fun logout(): Completable {
        val token = accountDataSource.getAccount()?.token?.refreshToken
        return profileService.logout(token ?: "")
            .onErrorComplete()
            .observeOn(uiScheduler)
            .andThen(getLogoutCompletable())
    }

    /**
     * The loaded user is discarded; the useful result is the stored account updated inside
     * loadUserInfo.
     */
    override fun loadUserInfo() = loadUserInfoWithErrorHandling().ignoreElement()

    /**
     * The first attempt passes false, so a 403 only errors without logging out; on any error the
     * token is refreshed and a second attempt with true runs, where a 403 does log the user out.
     */
    private fun loadUserInfoWithErrorHandling(): Single<UserEntity> =
        loadUserInfo(accountDataSource.getAccount()?.token, false)
            .onErrorResumeNext { updateToken().toSingleDefault(true).flatMap { loadUserInfo(accountDataSource.getAccount()?.token, true) } }

    /**
     * The flag is negated before reaching addSignOutLogic: true means a 403 signs out, false means
     * it only errors. On success the stored account gets the new user; with no stored account,
     * setAccount receives null.
     */
    private fun loadUserInfo(token: TokenEntity?, ignoreComplete: Boolean) =
        profileService
            .getUserInfo(getAuthorizationHeader(token))
            .addSignOutLogic(!ignoreComplete)
            .map { item ->
                val userEntity = userMapper.mapFrom(item)
                val account = accountDataSource.getAccount()
                accountDataSource.setAccount(account?.copy(user = userEntity))
                userEntity
            }

    override fun updateCard(cardId: String?, birthdate: String?) =
        profileService
            .updateCard(getAuthorizationHeader(accountDataSource.getAccount()?.token), cardId, birthdate, getLanguage())
            .addSignOutLogic()
            .map {
                // Returns "" and reloads user info in the background unless all three hold: error
                // text non-empty, cardId non-null and isInvalid true. Example: error "X", cardId
                // "1", isInvalid false still counts as success.
                if (it.error.isNullOrEmpty() || it.cardId == null || !it.isInvalid) {
                    loadUserInfo().subscribe()
                    ""
                } else it.error ?: ""
            }
            .onErrorReturn {
                // HTTP errors are parsed as CardInfoItem for their message; parse failures and
                // non-HTTP errors give "", so callers get "" both on success and on failures
                // without a parsed message.
                if (it is HttpException) {
                    val reader: Reader? = it.response()?.errorBody()?.charStream()
                    val error = runCatching { Gson().fromJson(reader, CardInfoItem::class.java) }.getOrNull()
                    error?.error ?: ""
                } else ""
            }

    /**
     * The setUserInfo result does not go through addSignOutLogic, so a 403 here never logs out.
     */
    override fun updateProfile(profileUpdateEntity: ProfileUpdateEntity): Completable {
        val token = accountDataSource.getAccount()?.token
        return profileService.setUserInfo(
            getAuthorizationHeader(token),
            profileUpdateEntity.id,
            userMapper.mapFrom(profileUpdateEntity)
        ).doOnComplete {
            // Merges only non-null fields into the stored user; a null field keeps the old value,
            // e.g. firstName null and lastName "B" changes just the last name. Several consents
            // come from the *Original fields.
            val account = accountDataSource.getAccount()
            if (account != null) {
                val user: UserEntity = account.user
                accountDataSource.setAccount(
                    account.copy(
                        user = user.copy(
                            firstName = profileUpdateEntity.firstName ?: user.firstName,
                            lastName = profileUpdateEntity.lastName ?: user.lastName,
                            gender = profileUpdateEntity.gender ?: user.gender,
                            birthDate = profileUpdateEntity.birthDate ?: user.birthDate,
                            birthPlace = profileUpdateEntity.birthPlace ?: user.birthPlace,
                            cityOfResidence = profileUpdateEntity.cityOfResidence ?: user.cityOfResidence,
                            mobilePhone = profileUpdateEntity.mobilePhone ?: user.mobilePhone,
                            commonTerms = profileUpdateEntity.commonTermsOriginal ?: user.commonTerms,
                            directMarketing = profileUpdateEntity.directTermsOriginal ?: user.directMarketing,
                            profiledMarketing = profileUpdateEntity.profiledTermsOriginal ?: user.profiledMarketing,
                            dataTransfer = profileUpdateEntity.dataTransfer ?: user.dataTransfer,
                            dataDistribution = profileUpdateEntity.dataDistribution ?: user.dataDistribution,
                            personalDetails = profileUpdateEntity.personalDetailsTermsOriginal ?: user.personalDetails
                        )
                    )
                )
            }
        }
    }

    /**
     * Example result: baseWebUrl2?sid=T&retURL=/identity/ECommerceRedirect?lang=it, where T is the
     * access token.
     */
    override fun buildShopsUrl(shopType: ShopType): Single<String> {
        val redirect = when (shopType) {
            ShopType.SHOP -> SHOPS_REDIRECT
            ShopType.TICKETS -> TICKETS_REDIRECT
            ShopType.CARD -> CARD_REDIRECT
        }
        // Read from the LiveData value rather than the data source.
        val token = account.value?.token?.token
        return profileService
            .checkToken(consumerKey, consumerSecret, token)
            .addSignOutLogic()
            .flatMap {
                // A null isActive counts as inactive and takes the refresh path.
                if (it.isActive == true) {
                    Single.just(String.format("%s?sid=%s&retURL=%s?lang=%s", baseWebUrl2, token, redirect, settingsRepository.getCurrentLanguage()))
                } else {
                    // updateToken swallows its own errors, so a failed refresh still reaches the
                    // map and builds the URL with whatever token is then stored; only a missing
                    // account raises IllegalStateException.
                    updateToken().toSingleDefault(true)
                        .map {
                            accountDataSource.getAccount()?.token?.token?.let {
                                String.format("%s?sid=%s&retURL=%s?lang=%s", baseWebUrl2, it, redirect, settingsRepository.getCurrentLanguage())
                            } ?: throw IllegalStateException("No account")
                        }
                }
            }
    }

    override fun buildDeleteProfileUrl(baseUrl: String): String {
        val token = account.value?.token?.token

        // A missing token is written as the text "null" in the sid slot.
        return String.format("%s?sid=%s&retURL=%s", baseWebUrl2, token, "/identity/s/account-deactivation")
    }

    override fun buildWebProfileUrl(baseUrl: String): String {
        val token = account.value?.token?.token

        return String.format("%s?sid=%s&retURL=%s", baseWebUrl2, token, "/identity/s/myprofile")
    }

    override fun formatUrl(url: String): String {
        val singleSignOnUrl = SINGLE_SIGN_ON_URL.format(baseWebUrl)
        val loginToken = account.value?.token
        return "%s?token=%s&refresh=%s&return_url=%s".format(
            singleSignOnUrl,
            loginToken?.token,
            loginToken?.refreshToken,
            URLEncoder.encode(url, "UTF-8")
        )
    }

    // A 403 signs the user out before the error is rethrown, unless ignoreComplete is set.
    private fun <T> Single<Response<T>>.addSignOutLogic(ignoreComplete: Boolean = false) =
        flatMap { response ->
            val responseCode = response.code()
            when {
                // Success responses must carry a body, since the body is force-unwrapped.
                response.isSuccessful -> Single.just(response.body()!!)
                responseCode == TOKEN_EXPIRED_CODE ->
                    if (ignoreComplete) {
                        // Throwing inside flatMap reaches subscribers as an error without touching
                        // the account.
                        throw HttpException(response)
                    } else {
                        // The full logout path finishes first, then the Single fails with the same
                        // HttpException, so subscribers see the error after the account is
                        // cleared.
                        getLogoutCompletable()
                            .toSingleDefault(true)
                            .map<T> { throw HttpException(response) }
                    }
                else -> throw HttpException(response)
            }
        }

    /**
     * A null token yields "Bearer null".
     */
    private fun getAuthorizationHeader(token: TokenEntity?): String = "Bearer " + token?.token

    /**
     * Signed-out callers complete at once. Otherwise all errors are swallowed, including a 403
     * that has already logged the user out.
     */
    override fun updateToken(): Completable {
        if (isLoggedIn()) {
            return profileService
                .updateToken(consumerKey, consumerSecret, accountDataSource.getAccount()?.token?.refreshToken ?: "")
                .addSignOutLogic()
                .doOnSuccess {
                    val account = accountDataSource.getAccount()
                    // Only the access token is replaced, with "" if the server sends none; the
                    // refresh token is kept, and the refresh time is recorded from exactTime.
                    accountDataSource.setAccount(account?.copy(token = account.token.copy(token = it.accessToken ?: "")))
                    accountDataSource.setTokenRefreshDate(exactTime.getTime())
                }
                .flatMapCompletable {
                    // Relinks the push channel without waiting, then completes when device info
                    // has been sent for the refreshed account.
                    urbanAirshipService.associateUrbanAirship(
                        UrbanAirshipData(
                            accountDataSource.getAccount()?.user?.userContactId,
                            UAirship.shared().channel?.id ?: ""
                        )
                    ).subscribe()

                    sendDeviceInfo(accountDataSource.getAccount())
                }
                .onErrorComplete()
        } else {
            return Completable.complete()
        }
    }

    /**
     * Takes the first emitted notification list, or an empty list if the stream completes first;
     * tags "a" and "b" become "a, b". The account's contactId, or "", identifies the user, not
     * userContactId.
     */
    override fun sendDeviceInfo(account: AccountEntity?): Completable =
        notificationsRepository.observeNotifications().first(emptyList()).flatMapCompletable { notifications ->
            profileService.setUserInfo(
                getAuthorizationHeader(account?.token), account?.user?.contactId ?: "",
                ContactItem(
                    app = resourceProvider.getString(R.string.app_name),
                    appVersion = context.getVersionName(),
                    language = settingsRepository.getCurrentLanguage(),
                    osName = "Android",
                    osVersion = Build.VERSION.SDK_INT.toString(),
                    deviceModel = Build.MODEL,
                    deviceLocale = Locale.getDefault().toString(),
                    networkStrength = context.getNetworkType(),
                    screenResolution = context.getScreenResolution(),
                    notificationsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled(),
                    notificationTopics = notifications.joinToString(", ") { it.tag.toString() }
                )
            )
        }

    override fun getPrivacyPolicy(language: String): Single<PrivacyPolicyEntity> =
        profileService
            .privacyPolicy(
                getAuthorizationHeader(accountDataSource.getAccount()?.token),
                PrivacyRequest(
                    PrivacyRequestParameters("mobile", if (language == "it") "it_IT" else "en_US")
                )
            )
            .map {
                // Null text fields become ""; link and subtitle fields stay nullable.
                PrivacyPolicyEntity(
                    privacySettingsTitle = it.privacySettingsTitle ?: "",
                    readPrivacyPolicyTitle = it.readPrivacyPolicyTitle ?: "",
                    readPrivacyPolicyLink = it.readPrivacyPolicyLink,
                    termsAndConditions = it.termsAndConditions ?: "",
                    giveConsentFor = it.giveConsentFor ?: "",
                    marketingTitle = it.marketingTitle ?: "",
                    marketingSubtitle = it.marketingFormText,
                    profilingTitle = it.profilingTitle ?: "",
                    profilingSubtitle = it.profilingFormText,
                    shareFoundationMilanTitle = it.shareFondazioneMilanTitle ?: "",
                    shareFoundationMilanSubtitle = it.shareFondazioneMilanFormText,
                    shareFoundationMilanLink = it.shareFondazioneMilanPrivacyLink,
                    endParagraph = it.endParagraph ?: "",
                    optionalConsent = it.optionalConsents ?: ""
                )
            }

    /**
     * Keeps the channel tag in line with the sign-in state: added when signed out, removed when
     * signed in; the custom event is tracked on each signed-out call.
     */
    override fun checkUrbanAirshipIsLoggedIn() {
        if (isLoggedIn()) {
            UAirship.shared().channel.editTags().removeTag("user_not_logged_in").apply()
        } else {
            CustomEvent.newBuilder("user_not_logged_in").build().track()
            UAirship.shared().channel.editTags().addTag("user_not_logged_in").apply()
        }
    }
}
