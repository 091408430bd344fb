/*
 * Builds NavDirections for the two actions that leave the main video screen. The category action
 * packs a KenticoCategoryEntity and a VideoNavigationFrom into a Bundle, trying Parcelable first,
 * then Serializable, and throwing UnsupportedOperationException if the type is neither. The
 * playlist action carries no arguments. The constructor is private, so callers go through the
 * companion functions only.
 */
package com.cylario.media.video.main

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.CheckResult
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.cylario.core.repositories.kentico.KenticoCategoryEntity
import com.cylario.core.repositories.kentico.VideoNavigationFrom
import com.cylario.navigation.R
import java.io.Serializable

public class MainVideoFragmentDirections private constructor() {
  private data class ActionMainVideoFragmentToVideoFragment(
    public val category: KenticoCategoryEntity,
    public val navigationFrom: VideoNavigationFrom
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_mainVideoFragment_to_videoFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override fun getArguments(): Bundle {
        val result = Bundle()
        // The check runs on the declared class and not the instance, so every call takes the same
        // branch; a Parcelable entity, for example, is always stored with putParcelable under
        // "category".
        if (Parcelable::class.java.isAssignableFrom(KenticoCategoryEntity::class.java)) {
          result.putParcelable("category", this.category as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(KenticoCategoryEntity::class.java)) {
          result.putSerializable("category", this.category as Serializable)
        } else {
          throw UnsupportedOperationException(KenticoCategoryEntity::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Same three-way choice for the navigation source, stored under "navigationFrom".
        if (Parcelable::class.java.isAssignableFrom(VideoNavigationFrom::class.java)) {
          result.putParcelable("navigationFrom", this.navigationFrom as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(VideoNavigationFrom::class.java)) {
          result.putSerializable("navigationFrom", this.navigationFrom as Serializable)
        } else {
          throw UnsupportedOperationException(VideoNavigationFrom::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    @CheckResult
    public fun actionMainVideoFragmentToVideoFragment(category: KenticoCategoryEntity,
        navigationFrom: VideoNavigationFrom): NavDirections =
        ActionMainVideoFragmentToVideoFragment(category, navigationFrom)

    /**
     * Returns ActionOnlyNavDirections holding just the action id, so its getArguments yields an
     * empty Bundle.
     */
    @CheckResult
    public fun actionMainVideoFragmentToVideoPlaylistFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mainVideoFragment_to_videoPlaylistFragment)
  }
}
