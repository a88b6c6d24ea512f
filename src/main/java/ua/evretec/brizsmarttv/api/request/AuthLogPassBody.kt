/*
 * Login request body; Gson writes the fields under the snake_case names given, such as grant_type.
 */
package ua.evretec.brizsmarttv.api.request

import com.google.gson.annotations.SerializedName

data class AuthLogPassBody(
        @SerializedName("username")
        val username: String,
        @SerializedName("password")
        val password: String,
        @SerializedName("grant_type")
        val grantType: String
)
