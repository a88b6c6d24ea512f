/*
 * Builds the navigation actions available from account info. One is a local action to the logout
 * confirmation screen and carries no arguments. The other two are global actions delegated to
 * NavGraphDirections.
 */
package ua.evretec.brizsmarttv.ui.account

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ua.evretec.brizsmarttv.NavGraphDirections
import ua.evretec.brizsmarttv.R

class AccountInfoFragmentDirections private constructor() {
    companion object {
        fun actionAccountInfoFragmentToAccountLogOutConfirmScreen(): NavDirections = ActionOnlyNavDirections(R.id.action_accountInfoFragment_to_accountLogOutConfirmScreen)

        fun actionGlobalStartFragment(): NavDirections = NavGraphDirections.actionGlobalStartFragment()

        fun actionGlobalAuthFragmentStep1(): NavDirections = NavGraphDirections.actionGlobalAuthFragmentStep1()
    }
}
