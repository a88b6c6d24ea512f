/*
 * Refreshes the bearer token when OkHttp reports an authentication challenge, then retries the
 * failed request with the new token. authenticate reads the stored access token, then reads it
 * again under a lock. If it is unchanged, this call posts the stored refresh token to the auth
 * endpoint, saves both returned tokens and rebuilds the request. If another thread already
 * replaced it, the request is rebuilt with that newer token. A failed refresh blanks both stored
 * tokens and returns null, so OkHttp stops retrying and hands back the challenge response.
 */
package ua.evretec.brizsmarttv.api

import com.google.gson.Gson
import javax.inject.Inject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.Route
import ua.evretec.brizsmarttv.api.request.RefreshTokenBody
import ua.evretec.brizsmarttv.api.response.AuthResponse
import ua.evretec.brizsmarttv.common.Constants
import ua.evretec.brizsmarttv.utils.AppPrefes

class Authenticator @Inject constructor(
    private val appPrefes: AppPrefes
) : okhttp3.Authenticator {

    /**
     * Returns null at once when no access token is stored, so requests made without a login are
     * not retried.
     */
    override fun authenticate(route: Route?, response: Response): Request? {
        val accessToken = appPrefes.getData(Constants.SP_KEY_ACCESS_TOKEN)
        return if (accessToken != null) {
            // The lock makes concurrent challenges run one at a time; the token is read again
            // inside it, so threads that waited behind a refresh use its result instead of
            // refreshing again.
            synchronized(this) {
                return when (val newAccessToken =
                    appPrefes.getData(Constants.SP_KEY_ACCESS_TOKEN)) {
                    accessToken -> {
                        // Need to refresh an access token

                        val refreshTokenBody =
                            RefreshTokenBody(
                                appPrefes.getData(Constants.SP_KEY_REFRESH_TOKEN))
                        val requestBody = Gson().toJson(refreshTokenBody)
                            .toRequestBody("application/json".toMediaTypeOrNull())

                        val refreshTokenRequest = Request.Builder()
                            .post(requestBody)
                            .url(NetworkConstants.SERVER_URL + NetworkConstants.AUTH_ENDPOINT)
                            .build()

                        // A separate default client has no authenticator, so a rejected refresh
                        // call does not re-enter this method.
                        val client = OkHttpClient()
                        val refreshTokenResponse = client.newCall(refreshTokenRequest)
                            .execute()

                        if (refreshTokenResponse.isSuccessful) {
                            val refreshTokenResponseJson = Gson().fromJson(
                                refreshTokenResponse.body?.string(),
                                AuthResponse::class.java
                            )

                            // Success is judged by the access token alone; an empty one is handled
                            // like a failed refresh.
                            if (!refreshTokenResponseJson.accessToken.isNullOrEmpty()) {
                                appPrefes.saveData(Constants.SP_KEY_REFRESH_TOKEN,
                                    refreshTokenResponseJson.refreshToken!!)
                                appPrefes.saveData(Constants.SP_KEY_ACCESS_TOKEN,
                                    refreshTokenResponseJson.accessToken!!)

                                newRequestWithAccessToken(
                                    response.request,
                                    refreshTokenResponseJson.accessToken!!
                                )
                            } else {
                                appPrefes.saveData(Constants.SP_KEY_REFRESH_TOKEN, "")
                                appPrefes.saveData(Constants.SP_KEY_ACCESS_TOKEN, "")
                                null
                            }
                        } else {
                            // The unread body is closed to release the connection; on the success
                            // path string() consumes and closes it.
                            refreshTokenResponse.close()
                            appPrefes.saveData(Constants.SP_KEY_REFRESH_TOKEN, "")
                            appPrefes.saveData(Constants.SP_KEY_ACCESS_TOKEN, "")
                            null
                        }
                    }

                    null -> {
                        null
                    }
                    else -> {
                        // Another thread already replaced the token, so only the request is
                        // rebuilt.
                        newRequestWithAccessToken(response.request, newAccessToken)
                    }
                }
            }
        } else {
            null
        }
    }

    private fun isRequestWithAccessToken(response: Response): Boolean {
        val header = response.request.header(Constants.AUTHORIZATION_HEADER)
        return header != null && header.startsWith("Bearer")
    }

    /**
     * header() replaces any existing Authorization value instead of adding a second one.
     */
    private fun newRequestWithAccessToken(request: Request, accessToken: String): Request {
        return request.newBuilder()
            .header(Constants.AUTHORIZATION_HEADER, "Bearer $accessToken")
            .build()
    }
}
