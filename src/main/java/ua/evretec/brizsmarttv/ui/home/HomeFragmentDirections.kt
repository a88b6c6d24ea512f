/*
 * Builds the navigation actions available from the home screen. Two carry arguments through
 * private NavDirections data classes, two are argument-free ActionOnlyNavDirections, and two
 * forward to graph-wide actions in NavGraphDirections. Callers receive only NavDirections from the
 * companion, so the concrete classes stay hidden.
 */
package ua.evretec.brizsmarttv.ui.home

import android.os.Bundle

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import ua.evretec.brizsmarttv.NavGraphDirections
import ua.evretec.brizsmarttv.R

class HomeFragmentDirections private constructor() {
  private data class ActionHomeFragmentToPlayFragment(
    val favoriteOperation: Boolean = false,
    val startChannelId: Int = 0
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_homeFragment_to_playFragment

    /**
     * Builds a new Bundle on each call; for example,
     * actionHomeFragmentToPlayFragment(startChannelId = 7) yields favoriteOperation false and
     * startChannelId 7.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putBoolean("favoriteOperation", this.favoriteOperation)
      result.putInt("startChannelId", this.startChannelId)
      return result
    }
  }

  private data class ActionHomeFragmentToAccountInfoFragment(
    val commonChannelsSize: Int = 0
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_homeFragment_to_accountInfoFragment

    /**
     * Only commonChannelsSize is passed, and it is 0 when the caller gives no value.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putInt("commonChannelsSize", this.commonChannelsSize)
      return result
    }
  }

  companion object {
    fun actionHomeFragmentToPlayFragment(favoriteOperation: Boolean = false, startChannelId: Int =
        0): NavDirections = ActionHomeFragmentToPlayFragment(favoriteOperation, startChannelId)

    fun actionHomeFragmentToAuthFragmentStep1(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_authFragmentStep1)

    fun actionHomeFragmentToAccountInfoFragment(commonChannelsSize: Int = 0): NavDirections =
        ActionHomeFragmentToAccountInfoFragment(commonChannelsSize)

    fun actionHomeFragmentToHelpFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_helpFragment)

    /**
     * These delegate to the graph-level factories rather than using action ids of their own.
     */
    fun actionGlobalStartFragment(): NavDirections = NavGraphDirections.actionGlobalStartFragment()

    fun actionGlobalAuthFragmentStep1(): NavDirections = NavGraphDirections.actionGlobalAuthFragmentStep1()
  }
}
