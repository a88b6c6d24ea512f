/*
 * Builds typed navigation requests that leave the start screen. Each companion factory returns a
 * NavDirections that pairs an action id with a Bundle of its arguments, and the global actions are
 * passed on to NavGraphDirections. Default values such as 0 and false are still written into the
 * bundle, so the receiving side always gets every key of its action.
 */
package ua.evretec.brizsmarttv.ui.start

import android.os.Bundle
import androidx.navigation.NavDirections
import ua.evretec.brizsmarttv.NavGraphDirections
import ua.evretec.brizsmarttv.R

class StartFragmentDirections private constructor() {
  companion object {
    fun actionStartFragmentToSplashFragment(startChannelId: Int = 0):
        NavDirections = ActionStartFragmentToSplashFragment(startChannelId)
     fun actionStartFragmentToPlayerFragment(favoriteOperation: Boolean = false, startChannelId: Int
          = 0): NavDirections = ActionStartFragmentToPlayerFragment(favoriteOperation, startChannelId)

     fun actionGlobalStartFragment(): NavDirections =
        NavGraphDirections.actionGlobalStartFragment()

     fun actionGlobalAuthFragmentStep1(): NavDirections =
        NavGraphDirections.actionGlobalAuthFragmentStep1()
  }

  /**
   * As a data class, two requests with the same startChannelId compare equal, and getArguments
   * builds a new Bundle on each call.
   */
  private data class ActionStartFragmentToSplashFragment(public val startChannelId: Int = 0) :
      NavDirections {
    override fun getActionId(): Int = R.id.action_startFragment_to_splashFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putInt("startChannelId", this.startChannelId)
      return result
    }
  }

  private data class ActionStartFragmentToPlayerFragment(public val favoriteOperation: Boolean =
      false, public val startChannelId: Int = 0) : NavDirections {
    override fun getActionId(): Int = R.id.action_startFragment_to_playerFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // Both keys are written every time, so false and 0 are passed explicitly rather than left
      // out.
      result.putBoolean("favoriteOperation", this.favoriteOperation)
      result.putInt("startChannelId", this.startChannelId)
      return result
    }
  }
}
