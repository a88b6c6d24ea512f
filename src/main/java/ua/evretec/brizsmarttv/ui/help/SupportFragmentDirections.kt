/*
 * Gives the support screen the two graph-wide navigation actions, each call forwarding to the
 * matching NavGraphDirections factory.
 */
package ua.evretec.brizsmarttv.ui.help

import androidx.navigation.NavDirections

import ua.evretec.brizsmarttv.NavGraphDirections

class SupportFragmentDirections private constructor() {
  companion object {
    fun actionGlobalStartFragment(): NavDirections = NavGraphDirections.actionGlobalStartFragment()

    fun actionGlobalAuthFragmentStep1(): NavDirections = NavGraphDirections.actionGlobalAuthFragmentStep1()
  }
}
