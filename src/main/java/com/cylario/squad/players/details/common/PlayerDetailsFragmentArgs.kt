/*
 * Holds the player details screen's two navigation arguments and converts them to and from a
 * Bundle or a SavedStateHandle under the keys "playerId" and "squadType". Both readers require a
 * non-null playerId and throw IllegalArgumentException otherwise. squadType falls back to MEN when
 * its key is absent, but a present key holding null throws. SquadType is written as Parcelable or
 * Serializable, whichever the class implements, with Parcelable checked first.
 */
package com.cylario.squad.players.details.common

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.cylario.core.SquadType
import java.io.Serializable
import kotlin.jvm.JvmStatic

/**
 * The MEN default matches the readers' fallback for an absent key, so leaving squadType out reads
 * back the same value.
 */
data class PlayerDetailsFragmentArgs(
  val playerId: String,
  val squadType: SquadType = SquadType.MEN
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("playerId", this.playerId)
    // A type that implements both interfaces is stored as Parcelable. A type that implements
    // neither is left out of the bundle and reads back as MEN.
    if (Parcelable::class.java.isAssignableFrom(SquadType::class.java)) {
      result.putParcelable("squadType", this.squadType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(SquadType::class.java)) {
      result.putSerializable("squadType", this.squadType as Serializable)
    }
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("playerId", this.playerId)
    if (Parcelable::class.java.isAssignableFrom(SquadType::class.java)) {
      result.set("squadType", this.squadType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(SquadType::class.java)) {
      result.set("squadType", this.squadType as Serializable)
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PlayerDetailsFragmentArgs {
      // Setting this class's loader before reading lets a Parcelable or Serializable SquadType be
      // resolved from the bundle.
      bundle.classLoader = PlayerDetailsFragmentArgs::class.java.classLoader
      val __playerId : String?
      if (bundle.containsKey("playerId")) {
        __playerId = bundle.getString("playerId")
        if (__playerId == null) {
          throw IllegalArgumentException("Argument \"playerId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"playerId\" is missing and does not have an android:defaultValue")
      }
      val __squadType : SquadType?
      if (bundle.containsKey("squadType")) {
        // When the key is present but the type is neither Parcelable nor Serializable, the reader
        // throws UnsupportedOperationException instead of reading the value.
        if (Parcelable::class.java.isAssignableFrom(SquadType::class.java) ||
            Serializable::class.java.isAssignableFrom(SquadType::class.java)) {
          // get returns the stored object untyped, so a value of another type under this key fails
          // this cast with ClassCastException.
          __squadType = bundle.get("squadType") as SquadType?
          if (__squadType == null) {
            throw IllegalArgumentException("Argument \"squadType\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw UnsupportedOperationException(SquadType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __squadType = SquadType.MEN
      }
      return PlayerDetailsFragmentArgs(__playerId, __squadType)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PlayerDetailsFragmentArgs {
      // Follows the same rules as fromBundle: playerId is required and non-null, and squadType is
      // MEN when absent and may not be null when present.
      val __playerId : String?
      if (savedStateHandle.contains("playerId")) {
        __playerId = savedStateHandle["playerId"]
        if (__playerId == null) {
          throw IllegalArgumentException("Argument \"playerId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"playerId\" is missing and does not have an android:defaultValue")
      }
      val __squadType : SquadType?
      if (savedStateHandle.contains("squadType")) {
        if (Parcelable::class.java.isAssignableFrom(SquadType::class.java) ||
            Serializable::class.java.isAssignableFrom(SquadType::class.java)) {
          __squadType = savedStateHandle["squadType"]
          if (__squadType == null) {
            throw IllegalArgumentException("Argument \"squadType\" is marked as non-null but was passed a null value")
          }
        } else {
          throw UnsupportedOperationException(SquadType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __squadType = SquadType.MEN
      }
      return PlayerDetailsFragmentArgs(__playerId, __squadType)
    }
  }
}
