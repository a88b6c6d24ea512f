/*
 * Checks that both launcher activities, the TV one and the phone one, run under the app's
 * BrizSmartTVApp and show StartFragment and then SplashFragment first. Screens records the class
 * of each app fragment whose view is created. It must exist before the activities are built.
 */
package ua.evretec.brizsmarttv

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ua.evretec.brizsmarttv.common.Constants
import ua.evretec.brizsmarttv.ui.splash.SplashFragment
import ua.evretec.brizsmarttv.ui.start.StartFragment

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun bothLaunchersOpenTheSplashThroughTheApplication() {
        Backend.start()
        prefs().edit().putBoolean(Constants.APP_ALREADY_INSTALLED_AND_STARTED, true).commit()
        // Screens registers for the lifecycles of activities created from now on.
        val screens = Screens()

        setTelevision()
        Robolectric.buildActivity(MainActivityTV::class.java).setup()
        assertTrue(app() is BrizSmartTVApp)
        assertEquals(listOf(StartFragment::class.java, SplashFragment::class.java), screens.shown.take(2))

        // The list is cleared so the second launch's fragments are compared on their own.
        screens.shown.clear()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        assertEquals(listOf(StartFragment::class.java, SplashFragment::class.java), screens.shown.take(2))
    }
}
