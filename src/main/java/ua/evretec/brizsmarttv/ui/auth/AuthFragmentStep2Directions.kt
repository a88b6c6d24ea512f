/*
 * Defines the navigation actions available from the second sign-in screen. The local action to the
 * loading screen packs the username and password into a Bundle. The two global actions are handed
 * off to NavGraphDirections. Callers reach all three only through the companion object.
 */
package ua.evretec.brizsmarttv.ui.auth

import android.os.Bundle
import androidx.navigation.NavDirections
import ua.evretec.brizsmarttv.NavGraphDirections
import ua.evretec.brizsmarttv.R

/**
 * The private constructor means the class is never instantiated; only its companion functions are
 * used.
 */
class AuthFragmentStep2Directions private constructor() {
    /**
     * As a data class, two actions with equal username and password compare equal.
     */
    private data class ActionAuthFragmentStep2ToAuthLoadingFragment(val usernameParam:
            String, val passwordParam: String) : NavDirections {
        override fun getActionId(): Int = R.id.action_authFragmentStep2_to_authLoadingFragment

        /**
         * Builds a new Bundle on each call, with both values stored under their parameter names.
         */
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("usernameParam", this.usernameParam)
            result.putString("passwordParam", this.passwordParam)
            return result
        }
    }

    companion object {
        fun actionAuthFragmentStep2ToAuthLoadingFragment(usernameParam: String,
                passwordParam: String): NavDirections =
                ActionAuthFragmentStep2ToAuthLoadingFragment(usernameParam, passwordParam)

        fun actionGlobalStartFragment(): NavDirections =
                NavGraphDirections.actionGlobalStartFragment()

        fun actionGlobalAuthFragmentStep1(): NavDirections =
                NavGraphDirections.actionGlobalAuthFragmentStep1()
    }
}
