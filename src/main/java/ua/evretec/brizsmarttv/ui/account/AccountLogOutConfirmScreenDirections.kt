/*
 * Builds the navigation actions that lead out of the logout confirmation screen. The private
 * constructor leaves the companion functions as the only entry point.
 */
package ua.evretec.brizsmarttv.ui.account

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ua.evretec.brizsmarttv.NavGraphDirections
import ua.evretec.brizsmarttv.R

class AccountLogOutConfirmScreenDirections private constructor() {
  companion object {
    /**
     * This action carries no arguments.
     */
    fun actionAccountLogOutConfirmScreenToAuthFragmentStep1(): NavDirections =
        ActionOnlyNavDirections(R.id.action_accountLogOutConfirmScreen_to_authFragmentStep1)

    /**
     * The global actions are delegated unchanged to NavGraphDirections.
     */
    fun actionGlobalStartFragment(): NavDirections = NavGraphDirections.actionGlobalStartFragment()

    fun actionGlobalAuthFragmentStep1(): NavDirections =
        NavGraphDirections.actionGlobalAuthFragmentStep1()
  }
}
