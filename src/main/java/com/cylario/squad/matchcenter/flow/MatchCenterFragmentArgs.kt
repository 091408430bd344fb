/*
 * Carries the single required match center argument between the fragment and either a Bundle or a
 * SavedStateHandle, under the key "matchcenterArgs". toBundle and toSavedStateHandle store it as
 * Parcelable if MatchCenterArgs implements that and as Serializable otherwise. fromBundle and
 * fromSavedStateHandle read the same key back and throw when it is absent or null. The type checks
 * are made on the class, not the instance, so each call takes the same branch.
 */
package com.cylario.squad.matchcenter.flow

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.cylario.core.repositories.squad.matchcenter.MatchCenterArgs
import java.io.Serializable

data class MatchCenterFragmentArgs(
  val matchcenterArgs: MatchCenterArgs
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first, so a type that implements both is stored as Parcelable. A type
    // that implements neither throws instead of producing a bundle.
    if (Parcelable::class.java.isAssignableFrom(MatchCenterArgs::class.java)) {
      result.putParcelable("matchcenterArgs", this.matchcenterArgs as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(MatchCenterArgs::class.java)) {
      result.putSerializable("matchcenterArgs", this.matchcenterArgs as Serializable)
    } else {
      throw UnsupportedOperationException(MatchCenterArgs::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(MatchCenterArgs::class.java)) {
      result.set("matchcenterArgs", this.matchcenterArgs as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(MatchCenterArgs::class.java)) {
      result.set("matchcenterArgs", this.matchcenterArgs as Serializable)
    } else {
      throw UnsupportedOperationException(MatchCenterArgs::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MatchCenterFragmentArgs {
      // Setting the class loader lets the bundle rebuild a parcelled value with this module's
      // classes before get is called.
      bundle.setClassLoader(MatchCenterFragmentArgs::class.java.classLoader)
      val __matchcenterArgs : MatchCenterArgs?
      if (bundle.containsKey("matchcenterArgs")) {
        if (Parcelable::class.java.isAssignableFrom(MatchCenterArgs::class.java) ||
            Serializable::class.java.isAssignableFrom(MatchCenterArgs::class.java)) {
          // The cast accepts null, so the explicit check below reports a null value with a clear
          // message instead of a cast failure.
          __matchcenterArgs = bundle.get("matchcenterArgs") as MatchCenterArgs?
        } else {
          throw UnsupportedOperationException(MatchCenterArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__matchcenterArgs == null) {
          throw IllegalArgumentException("Argument \"matchcenterArgs\" is marked as non-null but was passed a null value.")
        }
      } else {
        // A missing key and a key holding null raise separate IllegalArgumentExceptions, and their
        // messages tell the two cases apart.
        throw IllegalArgumentException("Required argument \"matchcenterArgs\" is missing and does not have an android:defaultValue")
      }
      return MatchCenterFragmentArgs(__matchcenterArgs)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MatchCenterFragmentArgs {
      val __matchcenterArgs : MatchCenterArgs?
      if (savedStateHandle.contains("matchcenterArgs")) {
        if (Parcelable::class.java.isAssignableFrom(MatchCenterArgs::class.java) ||
            Serializable::class.java.isAssignableFrom(MatchCenterArgs::class.java)) {
          // The indexed get takes its type from the declared MatchCenterArgs? variable, so no
          // explicit cast is needed here.
          __matchcenterArgs = savedStateHandle["matchcenterArgs"]
        } else {
          throw UnsupportedOperationException(MatchCenterArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__matchcenterArgs == null) {
          throw IllegalArgumentException("Argument \"matchcenterArgs\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"matchcenterArgs\" is missing and does not have an android:defaultValue")
      }
      return MatchCenterFragmentArgs(__matchcenterArgs)
    }
  }
}
