/*
 * Request body naming the channel to add to favorites, sent as ch_id.
 */
package ua.evretec.brizsmarttv.api.request

import com.google.gson.annotations.SerializedName

data class ChannelFavoriteBody(
        @SerializedName("ch_id")
        var channelId: String?
)
