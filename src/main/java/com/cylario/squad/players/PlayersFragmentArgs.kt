/*
 * Carries the squadType navigation argument for PlayersFragment and converts it to and from a
 * Bundle or a SavedStateHandle under the key "squadType". Both readers behave the same way: a
 * missing key yields SquadType.MEN, a present null value throws IllegalArgumentException, and a
 * SquadType that is neither Parcelable nor Serializable throws UnsupportedOperationException. The
 * writers store the value as Parcelable when they can, otherwise as Serializable.
 */
package com.cylario.squad.players

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.cylario.core.SquadType
import java.io.Serializable

data class PlayersFragmentArgs(
    val squadType: SquadType = SquadType.MEN
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PlayersFragmentArgs {
            // Sets the class loader so a stored Parcelable or Serializable SquadType can be
            // unmarshalled with this module's classes.
            bundle.classLoader = PlayersFragmentArgs::class.java.classLoader
            return PlayersFragmentArgs(
                if (bundle.containsKey("squadType")) {
                    // The check is on SquadType's class, not on the stored value, so it gives the
                    // same answer on every call.
                    if (Parcelable::class.java.isAssignableFrom(SquadType::class.java) ||
                        Serializable::class.java.isAssignableFrom(SquadType::class.java)) {
                        // The cast throws ClassCastException if the key holds a value that is not
                        // a SquadType.
                        @Suppress("UNCHECKED_CAST")
                        bundle.get("squadType") as SquadType?
                            ?: throw IllegalArgumentException("Argument \"squadType\" is marked as non-null but was passed a null value.")
                    } else {
                        throw UnsupportedOperationException(SquadType::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum.")
                    }
                } else {
                    SquadType.MEN
                }
            )
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PlayersFragmentArgs {
            return PlayersFragmentArgs(
                if (savedStateHandle.contains("squadType")) {
                    if (Parcelable::class.java.isAssignableFrom(SquadType::class.java) ||
                        Serializable::class.java.isAssignableFrom(SquadType::class.java)) {
                        savedStateHandle.get<SquadType?>("squadType")
                            ?: throw IllegalArgumentException("Argument \"squadType\" is marked as non-null but was passed a null value")
                    } else {
                        throw UnsupportedOperationException(SquadType::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum.")
                    }
                } else {
                    SquadType.MEN
                }
            )
        }
    }

    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable wins when both interfaces apply. If SquadType implements neither, the bundle
        // stays empty and fromBundle reads it back as SquadType.MEN.
        if (Parcelable::class.java.isAssignableFrom(SquadType::class.java)) {
            result.putParcelable("squadType", this.squadType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SquadType::class.java)) {
            result.putSerializable("squadType", this.squadType as Serializable)
        }
        return result
    }

    /**
     * Mirrors toBundle. When SquadType is Parcelable or Serializable, fromSavedStateHandle on this
     * result returns an equal PlayersFragmentArgs.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(SquadType::class.java)) {
            result.set("squadType", this.squadType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SquadType::class.java)) {
            result.set("squadType", this.squadType as Serializable)
        }
        return result
    }
}
