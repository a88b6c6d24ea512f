/*
 * Gson envelope whose "results" array is read into channels as Channel entities, and is null when
 * the key is absent.
 */
package ua.evretec.brizsmarttv.api.response

import com.google.gson.annotations.SerializedName
import ua.evretec.brizsmarttv.entities.Channel

data class ChannelsListResponse(
    @field:SerializedName("status")
    var status: String? = null,
    @field:SerializedName("results")
    var channels: List<Channel>? = null,
)
