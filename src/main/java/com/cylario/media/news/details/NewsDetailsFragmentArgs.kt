/*
 * Carries one required NewsDetailArgs value to NewsDetailsFragment, always under the key
 * "detailArguments". toBundle and toSavedStateHandle store it as Parcelable when the type
 * implements Parcelable, else as Serializable, and throw when it implements neither. fromBundle
 * and fromSavedStateHandle read it back under the same key, throwing IllegalArgumentException for
 * a missing key or a null value, so a built instance always holds a non-null value.
 */
package com.cylario.media.news.details

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.cylario.core.repositories.kentico.NewsDetailArgs
import java.io.Serializable

data class NewsDetailsFragmentArgs(
  val detailArguments: NewsDetailArgs
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first, so a type implementing both interfaces is stored as Parcelable.
    if (Parcelable::class.java.isAssignableFrom(NewsDetailArgs::class.java)) {
      result.putParcelable("detailArguments", this.detailArguments as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(NewsDetailArgs::class.java)) {
      result.putSerializable("detailArguments", this.detailArguments as
          Serializable)
    } else {
      // Reached only when NewsDetailArgs implements neither interface; nothing is stored.
      throw UnsupportedOperationException(NewsDetailArgs::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    // Same branching as toBundle, but writing into a new SavedStateHandle under the same key.
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(NewsDetailArgs::class.java)) {
      result.set("detailArguments", this.detailArguments as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(NewsDetailArgs::class.java)) {
      result.set("detailArguments", this.detailArguments as Serializable)
    } else {
      throw UnsupportedOperationException(NewsDetailArgs::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @Suppress("CAST_NEVER_SUCCEEDS")
    @JvmStatic
    fun fromBundle(bundle: Bundle): NewsDetailsFragmentArgs {
      // Sets the class loader so the bundle can rebuild the stored NewsDetailArgs when it is read.
      bundle.setClassLoader(NewsDetailsFragmentArgs::class.java.classLoader)
      val __detailArguments : NewsDetailArgs?
      if (bundle.containsKey("detailArguments")) {
        if (Parcelable::class.java.isAssignableFrom(NewsDetailArgs::class.java) ||
            Serializable::class.java.isAssignableFrom(NewsDetailArgs::class.java)) {
          // bundle.get returns whatever was stored under the key; the cast throws
          // ClassCastException if that is some other type.
          __detailArguments = bundle.get("detailArguments") as NewsDetailArgs?
        } else {
          throw UnsupportedOperationException(NewsDetailArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected just like a missing key, with a
        // different message.
        if (__detailArguments == null) {
          throw IllegalArgumentException("Argument \"detailArguments\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"detailArguments\" is missing and does not have an android:defaultValue")
      }
      return NewsDetailsFragmentArgs(__detailArguments)
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        NewsDetailsFragmentArgs {
      val __detailArguments : NewsDetailArgs?
      if (savedStateHandle.contains("detailArguments")) {
        if (Parcelable::class.java.isAssignableFrom(NewsDetailArgs::class.java) ||
            Serializable::class.java.isAssignableFrom(NewsDetailArgs::class.java)) {
          // Uses the handle's typed get, with the type NewsDetailArgs? taken from the declared
          // variable.
          __detailArguments = savedStateHandle["detailArguments"]
        } else {
          throw UnsupportedOperationException(NewsDetailArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__detailArguments == null) {
          throw IllegalArgumentException("Argument \"detailArguments\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"detailArguments\" is missing and does not have an android:defaultValue")
      }
      return NewsDetailsFragmentArgs(__detailArguments)
    }
  }
}
