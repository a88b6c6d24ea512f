/*
 * Carries the home screen's single argument, a start channel id, to and from a Bundle under the
 * key startChannelId.
 */
package ua.evretec.brizsmarttv.ui.home

import android.os.Bundle

import androidx.navigation.NavArgs

data class HomeFragmentArgs(
  val startChannelId: Int = 0
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("startChannelId", this.startChannelId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): HomeFragmentArgs {
      bundle.classLoader = HomeFragmentArgs::class.java.classLoader
      val __startChannelId : Int
      // A missing key yields 0, matching the constructor default, so an empty Bundle gives
      // HomeFragmentArgs(0).
      if (bundle.containsKey("startChannelId")) {
        __startChannelId = bundle.getInt("startChannelId")
      } else {
        __startChannelId = 0
      }
      return HomeFragmentArgs(__startChannelId)
    }
  }
}
