/*
 * Carries one nullable LoginParams navigation argument under the key "loginParams" and converts it
 * to and from a Bundle or a SavedStateHandle. The writers pick the storage form by checking the
 * LoginParams class itself, so every instance takes the same branch. The readers need the key to
 * be present but accept a null value stored under it. Both directions throw
 * UnsupportedOperationException when LoginParams is neither Parcelable nor Serializable.
 */
package com.cylario.profile

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.cylario.core.LoginParams
import java.io.Serializable

/**
 * A null loginParams is still written under the key, so reading it back yields null rather than
 * the missing-argument error.
 */
data class ProfileNavFragmentArgs(
    val loginParams: LoginParams?
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested before Serializable, so a class that implements both is always
        // stored as a Parcelable.
        if (Parcelable::class.java
                .isAssignableFrom(LoginParams::class.java)
        ) {
            // The cast holds only because the branch test above has already confirmed that
            // LoginParams is Parcelable.
            result.putParcelable(
                "loginParams",
                this.loginParams as Parcelable?
            )
        } else if (
            Serializable::class.java
                .isAssignableFrom(LoginParams::class.java)
        ) {
            result.putSerializable(
                "loginParams",
                this.loginParams as Serializable?
            )
        } else {
            throw UnsupportedOperationException(
                LoginParams::class
                    .java.name +
                        " must implement Parcelable or Serializable or must" +
                        " be an Enum."
            )
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        // The same key is used here as in toBundle, so fromSavedStateHandle can read values
        // written by either method.
        val result = SavedStateHandle()
        if (Parcelable::class.java
                .isAssignableFrom(LoginParams::class.java)
        ) {
            result.set(
                "loginParams",
                this.loginParams as Parcelable?
            )
        } else if (
            Serializable::class.java
                .isAssignableFrom(LoginParams::class.java)
        ) {
            result.set(
                "loginParams",
                this.loginParams as Serializable?
            )
        } else {
            throw UnsupportedOperationException(
                LoginParams::class
                    .java.name +
                        " must implement Parcelable or Serializable or must" +
                        " be an Enum."
            )
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProfileNavFragmentArgs {
            // The class loader is set before any read so that a Parcelable LoginParams from this
            // module can be unmarshalled.
            bundle.setClassLoader(ProfileNavFragmentArgs::class.java.classLoader)
            val __loginParams : LoginParams?
            if (bundle.containsKey("loginParams")) {
                if (Parcelable::class.java.isAssignableFrom(LoginParams::class.java) ||
                        Serializable::class.java.isAssignableFrom(LoginParams::class.java)) {
                    // The cast throws ClassCastException if a value of another type was stored
                    // under the key.
                    __loginParams = bundle.get("loginParams") as LoginParams?
                } else {
                    throw UnsupportedOperationException(LoginParams::class.java.name +
                            " must implement Parcelable or Serializable or must" +
                            " be an Enum.")
                }
            } else {
                // The field is nullable, but the key itself is mandatory, so callers must put it
                // even when the value is null.
                throw IllegalArgumentException("Required argument \"loginParams\" is missing and " +
                        "does not have an android:defaultValue")
            }
            return ProfileNavFragmentArgs(__loginParams)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ProfileNavFragmentArgs {
            val __loginParams : LoginParams?
            if (savedStateHandle.contains("loginParams")) {
                if (Parcelable::class.java.isAssignableFrom(LoginParams::class.java) ||
                        Serializable::class.java.isAssignableFrom(LoginParams::class.java)) {
                    // The contains check comes first, so a null here means a stored null and not a
                    // missing key.
                    __loginParams = savedStateHandle.get<LoginParams?>("loginParams")
                } else {
                    throw UnsupportedOperationException(LoginParams::class.java.name +
                            " must implement Parcelable or Serializable or must" +
                            " be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"loginParams\" is missing and " +
                        "does not have an android:defaultValue")
            }
            return ProfileNavFragmentArgs(__loginParams)
        }
    }
}
