/*
 * Walks the two sign-in steps of MainActivityTV: the username on step 1, then the password on step
 * 2. openStepOne starts the server with no stored tokens and waits for step 1. enter sets a
 * field's text and returns the enter button, so a test can check whether it is enabled or click
 * it. The tests check the tokens and user id stored after success, and the error screen with its
 * way back after a refused login.
 */
package ua.evretec.brizsmarttv

import android.widget.Button
import android.widget.EditText
import androidx.leanback.app.ErrorSupportFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ua.evretec.brizsmarttv.common.Constants

@RunWith(RobolectricTestRunner::class)
class SignInTest {

    private fun openStepOne(): MainActivityTV {
        Backend.start()
        prefs().edit().putBoolean(Constants.APP_ALREADY_INSTALLED_AND_STARTED, true).commit()
        setTelevision()
        val activity = Robolectric.buildActivity(MainActivityTV::class.java).setup().get()
        waitFor { activity.destination() == R.id.authFragmentStep1 }
        return activity
    }

    /**
     * The lookup runs after setText, so the button's enabled state already reflects the new text.
     */
    private fun MainActivityTV.enter(fieldId: Int, text: String): Button {
        findViewById<EditText>(fieldId).setText(text)
        return findViewById(R.id.auth_btn_enter)
    }

    @Test
    fun bothStepsSignInAndOpenHome() {
        val activity = openStepOne()
        // A two-letter username leaves the button disabled.
        assertFalse(activity.enter(R.id.auth_et_username, "de").isEnabled)
        // The username is accepted even with spaces around it.
        activity.enter(R.id.auth_et_username, " demo ").performClick()
        waitFor { activity.destination() == R.id.authFragmentStep2 }

        // A five-character password leaves the button disabled, while the seven-character one
        // below enables it.
        assertFalse(activity.enter(R.id.auth2_et_password, "demo1").isEnabled)
        activity.enter(R.id.auth2_et_password, "demo123").performClick()
        waitFor { activity.destination() == R.id.homeFragment }
        // The user id returned by the server is stored as the string "1".
        assertEquals("1", prefs().getString(Constants.USER_ID, ""))
        assertTrue(accessToken().isNotEmpty())
        assertTrue(prefs().getString(Constants.SP_KEY_REFRESH_TOKEN, "")!!.isNotEmpty())
    }

    @Test
    fun refusedLoginShowsTheErrorAndGoesBack() {
        val activity = openStepOne()
        activity.enter(R.id.auth_et_username, "demo").performClick()
        waitFor { activity.destination() == R.id.authFragmentStep2 }
        activity.enter(R.id.auth2_et_password, "wrong-password").performClick()
        waitFor { activity.destination() == R.id.errorFragment }

        val error = activity.currentFragment() as ErrorSupportFragment
        // A wrong password is reported with the server's 403 in the message.
        assertEquals("403 Ошибка авторизации", error.message)
        // The error fragment's button returns to step 2, and no token has been stored.
        error.buttonClickListener.onClick(null)
        waitFor { activity.destination() == R.id.authFragmentStep2 }
        assertEquals("", accessToken())
    }
}
