/*
 * Builds the NavDirections objects used to leave the splash screen. Each pairs an action id with
 * an argument bundle. The home action carries startChannelId and the warning action carries
 * isSigned. Auth step 1 takes no arguments, so it uses ActionOnlyNavDirections. The two global
 * actions are delegated to NavGraphDirections. The private constructor means callers use only the
 * companion factory methods.
 */
package ua.evretec.brizsmarttv.ui.splash

import android.os.Bundle

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import ua.evretec.brizsmarttv.NavGraphDirections
import ua.evretec.brizsmarttv.R

class SplashFragmentDirections private constructor() {
  private data class ActionSplashFragmentToHomeFragment(
    val startChannelId: Int = 0
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_splashFragment_to_homeFragment

    /**
     * The bundle key is the argument name, the same "startChannelId" key that SplashFragmentArgs
     * reads. For example, startChannelId 5 yields {"startChannelId": 5}.
     */
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putInt("startChannelId", this.startChannelId)
        return result
      }
  }

  private data class ActionSplashFragmentToWarningFragment(
    val isSigned: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_splashFragment_to_warningFragment

    /**
     * The Boolean is stored under "isSigned". SplashFragment passes true from the signed path and
     * false from the not-signed path.
     */
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putBoolean("isSigned", this.isSigned)
        return result
      }
  }

  companion object {
    fun actionSplashFragmentToHomeFragment(startChannelId: Int = 0): NavDirections =
        ActionSplashFragmentToHomeFragment(startChannelId)

    fun actionSplashFragmentToWarningFragment(isSigned: Boolean = false): NavDirections =
        ActionSplashFragmentToWarningFragment(isSigned)

    fun actionSplashFragmentToAuthFragmentStep1(): NavDirections =
        ActionOnlyNavDirections(R.id.action_splashFragment_to_authFragmentStep1)

    fun actionGlobalStartFragment(): NavDirections =
        NavGraphDirections.actionGlobalStartFragment()

    fun actionGlobalAuthFragmentStep1(): NavDirections =
        NavGraphDirections.actionGlobalAuthFragmentStep1()
  }
}
