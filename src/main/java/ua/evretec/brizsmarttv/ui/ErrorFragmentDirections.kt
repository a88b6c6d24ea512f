/*
 * Exposes the global actions to the start fragment and to the first auth step by delegating to
 * NavGraphDirections.
 */
package ua.evretec.brizsmarttv.ui

import androidx.navigation.NavDirections
import ua.evretec.brizsmarttv.NavGraphDirections

class ErrorFragmentDirections private constructor() {
    companion object {
        fun actionGlobalStartFragment(): NavDirections = NavGraphDirections.actionGlobalStartFragment()

        fun actionGlobalAuthFragmentStep1(): NavDirections = NavGraphDirections.actionGlobalAuthFragmentStep1()
    }
}
