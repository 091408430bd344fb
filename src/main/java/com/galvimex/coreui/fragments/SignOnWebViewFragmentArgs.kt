/*
 * Holds the navigation arguments of a sign-on web view screen: one nullable LocalizedString stored
 * under the key url_value. toBundle and toSavedStateHandle write it, and fromBundle and
 * fromSavedStateHandle read it back. Each method checks at runtime whether LocalizedString
 * implements Parcelable or Serializable. The check is made on the class, not the value, so every
 * call takes the same branch, and a class that is neither makes each method throw
 * UnsupportedOperationException.
 */
package com.galvimex.coreui.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class SignOnWebViewFragmentArgs(
    val urlValue: com.cylario.core.repositories.config.LocalizedString?
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a type implementing both interfaces is written with
        // putParcelable; a null urlValue is stored as a null entry and the key stays present.
        if (Parcelable::class.java.isAssignableFrom(com.cylario.core.repositories.config.LocalizedString::class.java)) {
            result.putParcelable("url_value", this.urlValue as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(com.cylario.core.repositories.config.LocalizedString::class.java)) {
            result.putSerializable("url_value", this.urlValue as Serializable?)
        } else {
            throw UnsupportedOperationException(com.cylario.core.repositories.config.LocalizedString::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(com.cylario.core.repositories.config.LocalizedString::class.java)) {
            // Same branching as toBundle; both casts only widen the static type, and the handle
            // stores the same value.
            result.set("url_value", this.urlValue as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(com.cylario.core.repositories.config.LocalizedString::class.java)) {
            result.set("url_value", this.urlValue as Serializable?)
        } else {
            throw UnsupportedOperationException(com.cylario.core.repositories.config.LocalizedString::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SignOnWebViewFragmentArgs {
            // Sets the bundle's class loader to this class's loader so a Parcelable value can be
            // unmarshalled when get reads it.
            bundle.classLoader = SignOnWebViewFragmentArgs::class.java.classLoader
            val __urlValue : com.cylario.core.repositories.config.LocalizedString?
            if (bundle.containsKey("url_value")) {
                if (Parcelable::class.java.isAssignableFrom(com.cylario.core.repositories.config.LocalizedString::class.java) ||
                    Serializable::class.java.isAssignableFrom(com.cylario.core.repositories.config.LocalizedString::class.java)) {
                    // The cast trusts the stored type; a value of any other type under this key
                    // throws ClassCastException here.
                    __urlValue = bundle.get("url_value") as com.cylario.core.repositories.config.LocalizedString?
                } else {
                    throw UnsupportedOperationException(com.cylario.core.repositories.config.LocalizedString::class.java.name +
                      " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"url_value\" is missing and does not have an android:defaultValue")
            }
            return SignOnWebViewFragmentArgs(__urlValue)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SignOnWebViewFragmentArgs {
            val __urlValue : com.cylario.core.repositories.config.LocalizedString?
            if (savedStateHandle.contains("url_value")) {
                if (Parcelable::class.java.isAssignableFrom(com.cylario.core.repositories.config.LocalizedString::class.java) ||
                    Serializable::class.java.isAssignableFrom(com.cylario.core.repositories.config.LocalizedString::class.java)) {
                    __urlValue = savedStateHandle.get<com.cylario.core.repositories.config.LocalizedString?>("url_value")
                } else {
                    throw UnsupportedOperationException(com.cylario.core.repositories.config.LocalizedString::class.java.name +
                      " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"url_value\" is missing and does not have an android:defaultValue")
            }
            return SignOnWebViewFragmentArgs(__urlValue)
        }
    }
}
