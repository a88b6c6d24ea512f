/*
 * Exposes, for this screen, the app-wide actions to the start screen and the first auth step by
 * delegating to NavGraphDirections.
 */
package ua.evretec.brizsmarttv.ui.epg

import androidx.navigation.NavDirections

import ua.evretec.brizsmarttv.NavGraphDirections

class EpgFragmentDirections private constructor() {
  companion object {
    fun actionGlobalStartFragment(): NavDirections = NavGraphDirections.actionGlobalStartFragment()

    fun actionGlobalAuthFragmentStep1(): NavDirections =
        NavGraphDirections.actionGlobalAuthFragmentStep1()
  }
}
