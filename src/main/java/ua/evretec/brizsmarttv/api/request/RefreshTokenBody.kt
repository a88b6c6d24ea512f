/*
 * Token-refresh request body carrying the refresh token.
 */
package ua.evretec.brizsmarttv.api.request

import com.google.gson.annotations.SerializedName

data class RefreshTokenBody(
        @SerializedName("refresh_token")
        var refreshToken: String?
) {
        /**
         * Declared outside the constructor, so it defaults to refresh_token and is left out of
         * data-class equals and copy.
         */
        @SerializedName("grant_type")
        var grantType: String? = GRANT_TYPE

        companion object {
                const val GRANT_TYPE = "refresh_token"

        }
}
