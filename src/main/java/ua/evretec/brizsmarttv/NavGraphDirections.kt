/*
 * Factory for argument-free navigation actions: each method wraps a global action id from the nav
 * graph in ActionOnlyNavDirections, for use with NavController.navigate.
 */
package ua.evretec.brizsmarttv

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class NavGraphDirections private constructor() {
    companion object {
        public fun actionGlobalStartFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_global_startFragment)

        public fun actionGlobalAuthFragmentStep1(): NavDirections =
                ActionOnlyNavDirections(R.id.action_global_authFragmentStep1)
    }
}
