/*
 * Holds the authentication token reply. Gson maps each snake_case JSON key onto its camelCase
 * property.
 */
package ua.evretec.brizsmarttv.api.response

import com.google.gson.annotations.SerializedName

/**
 * Every property is optional, and expiresIn stays 0 when its key is absent.
 */
data class AuthResponse(
    @SerializedName("token_type")
    var tokenType: String? = null,
    @SerializedName("access_token")
    var accessToken: String? = null,
    @SerializedName("refresh_token")
    var refreshToken: String? = null,
    @SerializedName("user_id")
    var userId: String? = null,
    @SerializedName("expires_in")
    var expiresIn: Long = 0,
    @SerializedName("portal_url")
    var portalUrl: String? = null
)
