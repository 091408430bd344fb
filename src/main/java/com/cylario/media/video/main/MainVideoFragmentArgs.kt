/*
 * Holds the single required menuId argument of the main video screen. It converts that argument to
 * and from a Bundle or a SavedStateHandle, always under the key "menuId".
 */
package com.cylario.media.video.main

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

public data class MainVideoFragmentArgs(
  public val menuId: String
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("menuId", this.menuId)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("menuId", this.menuId)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): MainVideoFragmentArgs {
      // The class loader is set before any read, so the bundle can unpack its stored values.
      bundle.setClassLoader(MainVideoFragmentArgs::class.java.classLoader)
      val __menuId : String?
      if (bundle.containsKey("menuId")) {
        __menuId = bundle.getString("menuId")
        if (__menuId == null) {
          throw IllegalArgumentException("Argument \"menuId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"menuId\" is missing and does not have an android:defaultValue")
      }
      return MainVideoFragmentArgs(__menuId)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MainVideoFragmentArgs {
      val __menuId : String?
      if (savedStateHandle.contains("menuId")) {
        // Same checks as fromBundle, without the class loader step, reading through the handle's
        // get operator.
        __menuId = savedStateHandle["menuId"]
        if (__menuId == null) {
          throw IllegalArgumentException("Argument \"menuId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"menuId\" is missing and does not have an android:defaultValue")
      }
      return MainVideoFragmentArgs(__menuId)
    }
  }
}
