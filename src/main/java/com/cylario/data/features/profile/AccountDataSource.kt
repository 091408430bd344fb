/*
 * Stores the account as Gson JSON under one prefs key and the refresh time as a long under
 * another. getAccount and the LiveData both read the account key, so setAccount changes what both
 * see.
 */
package com.cylario.data.features.profile

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import com.cylario.core.repositories.profile.models.AccountEntity
import com.cylario.data.util.observers.AccountLiveData
import com.google.gson.Gson

/**
 * The signed-in account (tokens and user), as JSON in the prefs, and when its token was last
 * refreshed.
 */
class AccountDataSource(
    private val prefs: SharedPreferences,
    private val gson: Gson
) {

    /**
     * Gson returns null for a null string, so with no stored account this gives null.
     */
    fun getAccount(): AccountEntity? = gson.fromJson(prefs.getString(KEY_ACCOUNT, null), AccountEntity::class.java)

    /** Null signs out. */
    fun setAccount(account: AccountEntity?) =
        prefs.edit().putString(KEY_ACCOUNT, account?.let { gson.toJson(it) }).apply()

    fun getAccountLiveData(): LiveData<AccountEntity?> = AccountLiveData(prefs, KEY_ACCOUNT, gson)

    /**
     * The contains check tells a time that was never stored apart from a stored 0.
     */
    fun getTokenRefreshDate(): Long? = if (prefs.contains(KEY_TOKEN_REFRESH_DATE)) prefs.getLong(KEY_TOKEN_REFRESH_DATE, 0) else null

    fun setTokenRefreshDate(time: Long) = prefs.edit().putLong(KEY_TOKEN_REFRESH_DATE, time).apply()

    private companion object {
        const val KEY_ACCOUNT = "account"
        const val KEY_TOKEN_REFRESH_DATE = "token_refresh_date"
    }
}
