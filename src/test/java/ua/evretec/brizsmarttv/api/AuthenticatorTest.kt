/*
 * Checks the app's token refresh on the OkHttp client that NetModule builds with Authenticator and
 * SupportInterceptor, against the test server. setUp signs in with a plain client and saves both
 * tokens to a separate AppPrefes file. It then adds a network interceptor that records each
 * Authorization header actually sent. One test checks that an expired access token leads to one
 * refresh and one retry. The other checks that a refused refresh clears both tokens and fails with
 * ApiError without a retry.
 */
package ua.evretec.brizsmarttv.api

import com.google.gson.Gson
import java.util.Collections
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.TvApiServer
import ua.evretec.brizsmarttv.Backend
import ua.evretec.brizsmarttv.api.network.errors.ApiError
import ua.evretec.brizsmarttv.api.response.AuthResponse
import ua.evretec.brizsmarttv.common.Constants.SP_KEY_ACCESS_TOKEN
import ua.evretec.brizsmarttv.common.Constants.SP_KEY_REFRESH_TOKEN
import ua.evretec.brizsmarttv.utils.AppPrefes

@RunWith(RobolectricTestRunner::class)
class AuthenticatorTest {

    private lateinit var server: TvApiServer
    private lateinit var prefs: AppPrefes
    private lateinit var client: OkHttpClient
    /**
     * The list is synchronized because the interceptor appends to it during calls and the test
     * reads it afterwards.
     */
    private val sentTokens = Collections.synchronizedList(mutableListOf<String?>())

    @Before
    fun setUp() {
        server = Backend.start()
        prefs = AppPrefes(RuntimeEnvironment.getApplication(), "authenticator-test")
        val auth = post("{\"username\":\"demo\",\"password\":\"demo123\",\"grant_type\":\"password\"}")
        prefs.saveData(SP_KEY_ACCESS_TOKEN, auth.accessToken!!)
        prefs.saveData(SP_KEY_REFRESH_TOKEN, auth.refreshToken!!)
        // The client as the app builds it, plus a recorder of what reaches the network.
        client = NetModule(NetworkConstants.SERVER_URL)
            .provideOkHttpClient(Authenticator(prefs), SupportInterceptor(prefs))
            .newBuilder()
            .addNetworkInterceptor { chain ->
                sentTokens.add(chain.request().header("Authorization"))
                // Recording happens before the request is passed on, so a request that gets a 401
                // is counted too.
                chain.proceed(chain.request())
            }
            .build()
    }

    private fun post(json: String): AuthResponse {
        val request = Request.Builder().url(NetworkConstants.SERVER_URL + "auth")
            .post(json.toRequestBody("application/json".toMediaType())).build()
        // The plain client has no authenticator or recorder, so sign-in and the spent refresh
        // below never appear in sentTokens.
        OkHttpClient().newCall(request).execute().use {
            return Gson().fromJson(it.body!!.string(), AuthResponse::class.java)
        }
    }

    private fun getUser(): String {
        // No header is set here: the recorded Authorization values come from the client that setUp
        // built.
        val request = Request.Builder().url(NetworkConstants.SERVER_URL + "users/1").build()
        client.newCall(request).execute().use { return it.body!!.string() }
    }

    @Test
    fun expiredTokenIsRefreshedOnceAndTheRequestRetriedWithTheNewOne() {
        val oldAccess = prefs.getData(SP_KEY_ACCESS_TOKEN)
        val oldRefresh = prefs.getData(SP_KEY_REFRESH_TOKEN)
        server.expireAccessTokens()

        assertTrue(getUser().contains("\"status\":\"ok\""))

        val newAccess = prefs.getData(SP_KEY_ACCESS_TOKEN)
        assertNotEquals(oldAccess, newAccess)
        // The refresh also replaced the refresh token.
        assertNotEquals(oldRefresh, prefs.getData(SP_KEY_REFRESH_TOKEN))
        // Exactly two sends reach the network: the refused request with the old token and the
        // retry with the new one. The refresh call itself is not among them.
        assertEquals(listOf("Bearer $oldAccess", "Bearer $newAccess"), sentTokens)
    }

    @Test
    fun refusedRefreshClearsTheTokensAndReturnsThe401WithoutRetry() {
        // Spend the stored refresh token elsewhere, so the server refuses it.
        post("{\"refresh_token\":\"${prefs.getData(SP_KEY_REFRESH_TOKEN)}\",\"grant_type\":\"refresh_token\"}")
        server.expireAccessTokens()

        try {
            getUser()
            throw AssertionError("no ApiError")
        } catch (e: ApiError) {
            // The refused refresh surfaces as ApiError with the 401 in its message.
            assertEquals("401 Ошибка авторизации", e.message)
        }
        assertEquals("", prefs.getData(SP_KEY_ACCESS_TOKEN))
        assertEquals("", prefs.getData(SP_KEY_REFRESH_TOKEN))
        // Only the first request was sent, and nothing was retried.
        assertEquals(1, sentTokens.size)
    }

}
