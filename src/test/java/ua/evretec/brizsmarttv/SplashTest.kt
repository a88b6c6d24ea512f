/*
 * Checks where the splash screen leads: home after a token refresh when signed in, sign-in when
 * not, the warning screen on a phone's first start, and a toast with no navigation when the
 * network fails. Each test prepares the stored preferences and the proxy settings before building
 * the activity.
 */
package ua.evretec.brizsmarttv

import java.net.ServerSocket
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import ua.evretec.brizsmarttv.common.Constants

@RunWith(RobolectricTestRunner::class)
class SplashTest {

    @Test
    fun signedInRefreshesTheTokenAndGoesHome() {
        Backend.signIn()
        val oldToken = accessToken()
        setTelevision()
        val activity = Robolectric.buildActivity(MainActivityTV::class.java).setup().get()
        waitFor { activity.destination() == R.id.homeFragment }
        // The splash refreshes the stored token before it goes home.
        assertNotEquals(oldToken, accessToken())
    }

    @Test
    fun notSignedGoesToSignIn() {
        Backend.start()
        prefs().edit().putBoolean(Constants.APP_ALREADY_INSTALLED_AND_STARTED, true).commit()
        setTelevision()
        val activity = Robolectric.buildActivity(MainActivityTV::class.java).setup().get()
        waitFor { activity.destination() == R.id.authFragmentStep1 }
    }

    @Test
    fun firstStartOnAPhoneShowsTheWarning() {
        Backend.start()
        // There is no start flag and no television mode here, so the phone launcher opens the
        // warning first.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { activity.destination() == R.id.warningFragment }
    }

    @Test
    fun networkFailureShowsAToastAndStays() {
        Backend.signIn()
        setTelevision()
        // The port was bound and then closed again, so it has no listener and every request
        // through the proxy fails to connect.
        val closedPort = ServerSocket(0).use { it.localPort }
        System.setProperty("http.proxyPort", closedPort.toString())
        try {
            val activity = Robolectric.buildActivity(MainActivityTV::class.java).setup().get()
            waitFor { ShadowToast.getLatestToast() != null }
            assertNotNull(ShadowToast.getTextOfLatestToast())
            // After the failure the app stays on the splash screen.
            assertEquals(R.id.splashFragment, activity.destination())
        } finally {
            // The proxy properties are JVM-wide, so they are pointed back at the server for the
            // tests that run next.
            Backend.start()
        }
    }
}
