/*
 * Checks the warning screen that the phone launcher shows when the start flag is missing. Continue
 * sets the flag and then leads to sign-in when no one is signed in, or to Home when tokens are
 * stored.
 */
package ua.evretec.brizsmarttv

import android.widget.Button
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ua.evretec.brizsmarttv.common.Constants

@RunWith(RobolectricTestRunner::class)
class WarningTest {

    @Test
    fun continueMarksTheAppStartedAndOpensSignIn() {
        Backend.start()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { activity.destination() == R.id.warningFragment }

        activity.findViewById<Button>(R.id.warning_btn_continue).performClick()
        waitFor { activity.destination() == R.id.authFragmentStep1 }
        // Continue stored the start flag as true.
        assertTrue(prefs().getBoolean(Constants.APP_ALREADY_INSTALLED_AND_STARTED, false))
    }

    @Test
    fun continueWhenSignedOpensHome() {
        Backend.signIn()
        // Removing only the flag keeps the stored tokens, so the warning is shown to a user who is
        // already signed in.
        prefs().edit().remove(Constants.APP_ALREADY_INSTALLED_AND_STARTED).commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { activity.destination() == R.id.warningFragment }

        activity.findViewById<Button>(R.id.warning_btn_continue).performClick()
        waitFor { activity.destination() == R.id.homeFragment }
    }
}
