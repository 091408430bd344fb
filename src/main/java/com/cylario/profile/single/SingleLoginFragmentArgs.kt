/*
 * Converts the single-login screen's one navigation argument between a data object and the two
 * containers that navigation uses, a Bundle and a SavedStateHandle. toBundle and
 * toSavedStateHandle write the value under the key "loginParams", and fromBundle and
 * fromSavedStateHandle read it back from that same key, so the key string must match in all four
 * methods. Each method picks the Parcelable or Serializable path by checking the LoginParams class
 * at run time. It throws UnsupportedOperationException when that class is neither.
 */
package com.cylario.profile.single

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.cylario.core.LoginParams
import java.io.Serializable

/**
 * Holds the single navigation argument. A null loginParams is allowed, is still written under the
 * key, and reads back as null.
 */
data class SingleLoginFragmentArgs(
        val loginParams: LoginParams?
) : NavArgs {
    
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // The Parcelable check comes first, so a type that is both Parcelable and Serializable is
        // always stored with putParcelable.
        if (Parcelable::class.java.isAssignableFrom(LoginParams::class.java)) {
            result.putParcelable("loginParams", this.loginParams as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(LoginParams::class.java)) {
            result.putSerializable("loginParams", this.loginParams as Serializable?)
        } else {
            throw UnsupportedOperationException(LoginParams::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(LoginParams::class.java)) {
            result.set("loginParams", this.loginParams as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(LoginParams::class.java)) {
            result.set("loginParams", this.loginParams as Serializable?)
        } else {
            throw UnsupportedOperationException(LoginParams::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        
        @JvmStatic
        fun fromBundle(bundle: Bundle): SingleLoginFragmentArgs {
            // Setting the class loader lets the bundle unmarshal a parcelled LoginParams with this
            // app's classes.
            bundle.setClassLoader(SingleLoginFragmentArgs::class.java.classLoader)
            val __loginParams : LoginParams?
            if (bundle.containsKey("loginParams")) {
                if (Parcelable::class.java.isAssignableFrom(LoginParams::class.java) ||
                        Serializable::class.java.isAssignableFrom(LoginParams::class.java)) {
                    __loginParams = bundle.get("loginParams") as LoginParams?
                } else {
                    throw UnsupportedOperationException(LoginParams::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // Only an absent key is an error here. A key present with a null value yields args
                // whose loginParams is null.
                throw IllegalArgumentException("Required argument \"loginParams\" is missing and does not have an android:defaultValue")
            }
            return SingleLoginFragmentArgs(__loginParams)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SingleLoginFragmentArgs {
            val __loginParams : LoginParams?
            if (savedStateHandle.contains("loginParams")) {
                if (Parcelable::class.java.isAssignableFrom(LoginParams::class.java) ||
                        Serializable::class.java.isAssignableFrom(LoginParams::class.java)) {
                    __loginParams = savedStateHandle.get<LoginParams?>("loginParams")
                } else {
                    throw UnsupportedOperationException(LoginParams::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"loginParams\" is missing and does not have an android:defaultValue")
            }
            return SingleLoginFragmentArgs(__loginParams)
        }
    }
}
