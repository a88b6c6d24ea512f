/*
 * Carries the warning screen's single isSigned flag and converts it to and from a Bundle under the
 * key isSigned.
 */
package ua.evretec.brizsmarttv.ui.warning

import android.os.Bundle
import androidx.navigation.NavArgs

data class WarningFragmentArgs(
  public val isSigned: Boolean = false
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("isSigned", this.isSigned)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): WarningFragmentArgs {
      bundle.classLoader = WarningFragmentArgs::class.java.classLoader
      val __isSigned : Boolean
      // A missing key yields false, the same as the constructor default, so an empty bundle gives
      // WarningFragmentArgs(false).
      if (bundle.containsKey("isSigned")) {
        __isSigned = bundle.getBoolean("isSigned")
      } else {
        __isSigned = false
      }
      return WarningFragmentArgs(__isSigned)
    }
  }
}
