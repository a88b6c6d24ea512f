/*
 * Builds navigation requests that leave the warning screen. The home action carries startChannelId
 * in its bundle, the step-one auth action carries only its action id, and the two global actions
 * come from NavGraphDirections.
 */
package ua.evretec.brizsmarttv.ui.warning

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ua.evretec.brizsmarttv.NavGraphDirections
import ua.evretec.brizsmarttv.R

class WarningFragmentDirections private constructor() {
  companion object {
    fun actionWarningFragmentToHomeFragment(startChannelId: Int = 0): NavDirections =
        ActionWarningFragmentToHomeFragment(startChannelId)

     /**
      * ActionOnlyNavDirections supplies the action id with an empty argument bundle.
      */
     fun actionWarningFragmentToAuthFragmentStep1(): NavDirections =
        ActionOnlyNavDirections(R.id.action_warningFragment_to_authFragmentStep1)

     fun actionGlobalStartFragment(): NavDirections =
        NavGraphDirections.actionGlobalStartFragment()

     fun actionGlobalAuthFragmentStep1(): NavDirections =
        NavGraphDirections.actionGlobalAuthFragmentStep1()
  }

  private data class ActionWarningFragmentToHomeFragment(public val startChannelId: Int = 0) :
      NavDirections {
    override fun getActionId(): Int = R.id.action_warningFragment_to_homeFragment

    /**
     * When the factory is called without an argument, the bundle still gets startChannelId = 0
     * instead of leaving the key out.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putInt("startChannelId", this.startChannelId)
      return result
    }
  }
}
