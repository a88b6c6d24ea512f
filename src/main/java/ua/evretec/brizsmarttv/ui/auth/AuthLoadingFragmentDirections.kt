/*
 * Builds the navigation actions available from the auth loading screen: to home with a start
 * channel id, to the error screen with a message, and two global actions delegated to
 * NavGraphDirections. Callers get instances only through the companion functions, because the
 * constructor and both action classes are private.
 */
package ua.evretec.brizsmarttv.ui.auth

import android.os.Bundle
import androidx.navigation.NavDirections
import ua.evretec.brizsmarttv.NavGraphDirections
import ua.evretec.brizsmarttv.R

class AuthLoadingFragmentDirections private constructor() {
    private data class ActionAuthLoadingFragmentToHomeFragment(
        val startChannelId: Int = 0
    ) : NavDirections {
        /**
         * The NavController resolves this action id to a destination and passes it the bundle from
         * getArguments.
         */
        override fun getActionId(): Int = R.id.action_authLoadingFragment_to_homeFragment

        override fun getArguments(): Bundle = Bundle().apply {
            // startChannelId is always written, so when the caller passes none the home
            // destination receives 0 rather than a missing key.
            putInt("startChannelId", startChannelId)
        }
    }

    private data class ActionAuthLoadingFragmentToErrorFragment(
        val errorMessageArg: String
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_authLoadingFragment_to_errorFragment

        override fun getArguments(): Bundle = Bundle().apply {
            putString("errorMessageArg", errorMessageArg)
        }
    }

    companion object {
        fun actionAuthLoadingFragmentToHomeFragment(startChannelId: Int = 0): NavDirections =
                ActionAuthLoadingFragmentToHomeFragment(startChannelId)

        fun actionAuthLoadingFragmentToErrorFragment(errorMessageArg: String): NavDirections =
                ActionAuthLoadingFragmentToErrorFragment(errorMessageArg)

        fun actionGlobalStartFragment(): NavDirections = NavGraphDirections.actionGlobalStartFragment()

        fun actionGlobalAuthFragmentStep1(): NavDirections =
                NavGraphDirections.actionGlobalAuthFragmentStep1()
    }
}
