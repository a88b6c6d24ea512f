/*
 * Decides at creation which splash route to take: on a device in television UI mode it checks
 * whether the host is the TV activity and forwards that activity's start channel, otherwise it
 * goes straight to the splash destination. Navigation is requested in onCreate, before
 * onCreateView inflates this fragment's own layout, so that layout is only shown while the switch
 * happens.
 */
package ua.evretec.brizsmarttv.ui.start

import android.app.UiModeManager
import android.content.res.Configuration.UI_MODE_TYPE_TELEVISION
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import ua.evretec.brizsmarttv.MainActivityTV
import ua.evretec.brizsmarttv.R

/**
 * Класс, предназначенный для навигации на нужный фрагмент TV.
 * - для мобильных приложений это Splash Fragment
 * - для ТВ это Splash Fragment с начальным каналом, если он задан
 */
class StartFragment : Fragment()
{

  override fun onCreate(savedInstanceState : Bundle?)
  {
    super.onCreate(savedInstanceState)
    // The choice depends only on the device mode and the host activity; savedInstanceState plays
    // no part in it.
    if (isTVDevice()) checkActivity() else navController().navigate(R.id.splashFragment)
  }

  override fun onCreateView(
    inflater : LayoutInflater,
    container : ViewGroup?,
    savedInstanceState : Bundle?
  ) : View?
  {
    return inflater.inflate(R.layout.fragment_start, container, false)
  }

  private fun isTVDevice() : Boolean
  {
    val uiModeManager = ContextCompat.getSystemService(context!!, UiModeManager::class.java)!!
    // Only the television mode type returns true; any other mode type, such as a phone's normal
    // mode, returns false.
    return uiModeManager.currentModeType == UI_MODE_TYPE_TELEVISION
  }

  private fun checkActivity()
  {
    val activity = activity!!
    if (activity is MainActivityTV) {
      // A start channel of 0 navigates by destination id with no arguments, while any other value,
      // for example 42, goes through the action, so the splash bundle carries startChannelId = 42.
      when (val startChannelId = activity.startChannelId) {
        0 -> navController().navigate(R.id.splashFragment)
        else -> navController()
          .navigate(StartFragmentDirections.actionStartFragmentToSplashFragment(startChannelId))
      }
    } else {
      // Any other host activity gets the same plain splash navigation as a device that is not a
      // TV.
      navController().navigate(R.id.splashFragment)
    }
  }

  private fun navController() : NavController
  {
    return findNavController()
  }

}
