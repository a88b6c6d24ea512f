/*
 * Gson envelope that pairs a status string with a boolean "results" flag, which is null when
 * missing.
 */
package ua.evretec.brizsmarttv.api.response

import com.google.gson.annotations.SerializedName

data class ChannelFavoriteResponse(
    @field:SerializedName("status")
    var status: String? = null,
    @field:SerializedName("results")
    var results: Boolean? = null,
)
