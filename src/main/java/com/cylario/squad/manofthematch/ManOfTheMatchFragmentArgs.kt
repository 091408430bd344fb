/*
 * Carries the two required string arguments of ManOfTheMatchFragment to and from a Bundle, under
 * the keys matchId and sponsorUrl.
 */
package com.cylario.squad.manofthematch

import android.os.Bundle
import androidx.navigation.NavArgs

data class ManOfTheMatchFragmentArgs(
  val matchId: String,
  val sponsorUrl: String
) : NavArgs {
  /**
   * Uses the same keys that fromBundle reads, so fromBundle(args.toBundle()) gives back an equal
   * object.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("matchId", this.matchId)
    result.putString("sponsorUrl", this.sponsorUrl)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ManOfTheMatchFragmentArgs {
      bundle.setClassLoader(ManOfTheMatchFragmentArgs::class.java.classLoader)
      val __matchId : String?
      if (bundle.containsKey("matchId")) {
        __matchId = bundle.getString("matchId")
        if (__matchId == null) {
          throw IllegalArgumentException("Argument \"matchId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"matchId\" is missing and does not have an android:defaultValue")
      }
      val __sponsorUrl : String?
      if (bundle.containsKey("sponsorUrl")) {
        __sponsorUrl = bundle.getString("sponsorUrl")
        if (__sponsorUrl == null) {
          throw IllegalArgumentException("Argument \"sponsorUrl\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"sponsorUrl\" is missing and does not have an android:defaultValue")
      }
      return ManOfTheMatchFragmentArgs(__matchId, __sponsorUrl)
    }
  }
}
