/*
 * Carries the channelId navigation argument and converts it to and from a Bundle under the key
 * "channelId".
 */
package ua.evretec.brizsmarttv.ui.epg

import android.os.Bundle

import androidx.navigation.NavArgs

data class EpgFragmentArgs(
  val channelId: Int = 0
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("channelId", this.channelId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): EpgFragmentArgs {
      bundle.classLoader = EpgFragmentArgs::class.java.classLoader
      val __channelId : Int
      // A missing key yields 0, which matches the constructor default.
      if (bundle.containsKey("channelId")) {
        __channelId = bundle.getInt("channelId")
      } else {
        __channelId = 0
      }
      return EpgFragmentArgs(__channelId)
    }
  }
}
