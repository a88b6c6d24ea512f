/*
 * Gson envelope whose "results" key is read into channelUrl as a single string.
 */
package ua.evretec.brizsmarttv.api.response

import com.google.gson.annotations.SerializedName

data class ChannelUrlResponse(
    @field:SerializedName("status")
    var status: String? = null,
    @field:SerializedName("results")
    var channelUrl: String? = null,
)
