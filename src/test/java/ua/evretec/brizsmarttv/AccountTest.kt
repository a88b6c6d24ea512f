/*
 * Robolectric tests of the account and support screens, driven from Home through the UI.
 * openAccount clicks the "Аккаунт" settings card and waits until the account screen shows the
 * user's name. openLogoutConfirmation clicks the exit button and waits for the confirmation step.
 * The tests then pick its YES or NO action, or make the backend refuse the session before opening
 * the account.
 */
package ua.evretec.brizsmarttv

import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import androidx.leanback.app.GuidedStepSupportFragment
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import ua.evretec.brizsmarttv.common.Constants
import ua.evretec.brizsmarttv.common.SettingItem
import ua.evretec.brizsmarttv.ui.account.AccountLogOutConfirmScreen

@RunWith(RobolectricTestRunner::class)
class AccountTest {

    private fun openAccount(): MainActivityTV {
        val activity = launchHome()
        activity.clickHomeItem(null) { it is SettingItem && it.title == "Аккаунт" }
        waitFor { activity.destination() == R.id.accountInfoFragment }
        // Waiting for the name ensures the account data has loaded before a test reads any other
        // field of the screen.
        waitFor { activity.findViewById<TextView>(R.id.account_tv_name).text.toString() == "Ivan Petrenko" }
        return activity
    }

    private fun MainActivityTV.openLogoutConfirmation(): GuidedStepSupportFragment {
        findViewById<LinearLayout>(R.id.account_ll_exit_button).performClick()
        waitFor { destination() == R.id.accountLogOutConfirmScreen }
        // The cast fails the test if the current fragment is not a guided step.
        return currentFragment() as GuidedStepSupportFragment
    }

    @Test
    fun accountShowsTheUserAndItsExitOpensTheConfirmation() {
        val activity = openAccount()
        assertEquals("Basic TV", activity.findViewById<TextView>(R.id.account_tv_tarif_name).text.toString())
        assertEquals("13 каналов", activity.findViewById<TextView>(R.id.account_tv_tarif_channel_size).text.toString())
        assertEquals("1 января 2030", activity.findViewById<TextView>(R.id.account_tv_iptv_expire_date).text.toString())
        activity.openLogoutConfirmation()
    }

    @Test
    fun logoutYesClearsTheTokensAndOpensSignIn() {
        val activity = openAccount()
        val confirm = activity.openLogoutConfirmation()
        // Calls the action handler directly instead of clicking, choosing the action whose id
        // equals AccountLogOutConfirmScreen.YES.
        confirm.onGuidedActionClicked(confirm.actions.first { it.id == AccountLogOutConfirmScreen.YES })
        waitFor { activity.destination() == R.id.authFragmentStep1 }
        // Logging out must leave both tokens empty and issue exactly three deletes on the content
        // resolver, counted through Robolectric's shadow.
        assertEquals("", accessToken())
        assertEquals("", prefs().getString(Constants.SP_KEY_REFRESH_TOKEN, null))
        assertEquals(3, shadowOf(app().contentResolver).deleteStatements.size)
    }

    @Test
    fun logoutNoGoesBack() {
        val activity = openAccount()
        val confirm = activity.openLogoutConfirmation()
        confirm.onGuidedActionClicked(confirm.actions.first { it.id == AccountLogOutConfirmScreen.NO })
        waitFor { activity.destination() == R.id.accountInfoFragment }
        // Choosing NO returns to the account screen and leaves the access token in place.
        assertTrue(accessToken().isNotEmpty())
    }

    @Test
    fun leavingWithinASecondOfARefusedSessionKeepsTheScreenTheUserChose() {
        val activity = launchHome()
        Backend.refuseTheSession()
        activity.clickHomeItem(null) { it is SettingItem && it.title == "Аккаунт" }
        // After the refusal the 401 toast must appear. Pressing back and then idling the main
        // looper for two seconds runs any pending delayed work, and Home must still be the
        // destination.
        waitFor { ShadowToast.getTextOfLatestToast() == "401 Ошибка авторизации" }
        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(R.id.homeFragment, activity.destination())
    }

    @Test
    fun supportCardOpensTheHelpScreen() {
        val activity = launchHome()
        activity.clickHomeItem(null) { it is SettingItem && it.title == "Поддержка" }
        waitFor { activity.destination() == R.id.helpFragment }
        // The help screen's text view must show exactly the support_text string resource.
        assertEquals(activity.getString(R.string.support_text), activity.findViewById<TextView>(R.id.support_tv_text).text.toString())
    }
}
