/*
 * Checks what the app does when the access token has expired. One test has a refresh that the
 * server accepts and the other has a refresh it refuses. Both open the account screen from Home's
 * settings row to send an authorized request.
 */
package ua.evretec.brizsmarttv

import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import ua.evretec.brizsmarttv.common.SettingItem

@RunWith(RobolectricTestRunner::class)
class SessionTest {

    @Test
    fun anExpiredTokenIsRefreshedOnceAndTheCallRetried() {
        val activity = launchHome()
        val oldToken = accessToken()
        // Only the access token is expired, and the stored refresh token stays valid.
        Backend.server.expireAccessTokens()

        // With a null genre key, clickHomeItem searches only the settings row.
        activity.clickHomeItem(null) { it is SettingItem && it.title == "Аккаунт" }
        // The account name shows only after the token refresh and the retried call succeed.
        waitFor { activity.findViewById<TextView>(R.id.account_tv_name)?.text.toString() == "Ivan Petrenko" }
        assertNotEquals(oldToken, accessToken())
    }

    @Test
    fun aRefusedRefreshSendsTheUserToSignIn() {
        val activity = launchHome()
        Backend.refuseTheSession()

        activity.clickHomeItem(null) { it is SettingItem && it.title == "Аккаунт" }
        // A refused refresh ends on sign-in step 1 with the toast below and a cleared access
        // token.
        waitFor { activity.destination() == R.id.authFragmentStep1 }
        assertEquals("401 Ошибка авторизации", ShadowToast.getTextOfLatestToast())
        assertEquals("", accessToken())
    }
}
