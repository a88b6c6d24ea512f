/*
 * Exposes the player screen's navigation actions, both of which forward to the graph-wide global
 * actions for the start screen and the first authorization step.
 */
package ua.evretec.brizsmarttv.ui.player

import androidx.navigation.NavDirections
import ua.evretec.brizsmarttv.NavGraphDirections

class PlayerFragmentDirections private constructor() {
    companion object {
        fun actionGlobalStartFragment(): NavDirections = NavGraphDirections.actionGlobalStartFragment()

        fun actionGlobalAuthFragmentStep1(): NavDirections = NavGraphDirections.actionGlobalAuthFragmentStep1()
    }
}
