/*
 * Builds the navigation actions leaving login step one. The forward action carries the username to
 * step two as a Bundle argument, and the global actions are delegated to NavGraphDirections.
 */
package ua.evretec.brizsmarttv.ui.auth

import android.os.Bundle
import androidx.navigation.NavDirections
import ua.evretec.brizsmarttv.NavGraphDirections
import ua.evretec.brizsmarttv.R

class AuthFragmentStep1Directions private constructor() {
  /**
   * A data class, so two directions holding the same username compare equal.
   */
  private data class ActionAuthFragmentStep1ToAuthFragmentStep2(
    val usernameParam: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_authFragmentStep1_to_authFragmentStep2

    override fun getArguments(): Bundle {
      val result = Bundle()
      // Step two must read the argument under this exact key, or the username will not arrive.
      result.putString("usernameParam", this.usernameParam)
      return result
    }
  }

  companion object {
    fun actionAuthFragmentStep1ToAuthFragmentStep2(usernameParam: String): NavDirections =
        ActionAuthFragmentStep1ToAuthFragmentStep2(usernameParam)

    fun actionGlobalStartFragment(): NavDirections = NavGraphDirections.actionGlobalStartFragment()

    fun actionGlobalAuthFragmentStep1(): NavDirections =
        NavGraphDirections.actionGlobalAuthFragmentStep1()
  }
}
