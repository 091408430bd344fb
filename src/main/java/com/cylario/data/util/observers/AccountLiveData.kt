/*
 * Exposes an account stored as JSON under one SharedPreferences key as LiveData, re-parsing it
 * when that key changes while observed.
 */
package com.cylario.data.util.observers

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import com.cylario.core.repositories.profile.models.AccountEntity
import com.google.gson.Gson

class AccountLiveData(
    private val prefs: SharedPreferences,
    private val key: String,
    private val gson: Gson
) : LiveData<AccountEntity?>() {

    /**
     * In this lambda, this.key is the class field and key is the changed key, so only the watched
     * key triggers a re-read.
     */
    private val preferenceChangeListener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, key ->
        if (this.key == key) {
            value = getValueFromPreferences(this.key)
        }
    }

    private fun getValueFromPreferences(key: String): AccountEntity? {
        return gson.fromJson(prefs.getString(key, null), AccountEntity::class.java)
    }

    override fun onActive() {
        super.onActive()
        // Reloads on each activation, so observers see changes made while no listener was
        // registered.
        value = getValueFromPreferences(key)
        prefs.registerOnSharedPreferenceChangeListener(preferenceChangeListener)
    }

    override fun onInactive() {
        prefs.unregisterOnSharedPreferenceChangeListener(preferenceChangeListener)
        super.onInactive()
    }
}
