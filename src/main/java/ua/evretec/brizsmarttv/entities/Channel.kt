package ua.evretec.brizsmarttv.entities

import com.google.gson.annotations.SerializedName

/**
 * A channel from the server's list. Two channels are equal when their ids are, so an id-only probe
 * such as Channel(channelId) finds the full instance in a list.
 */
data class Channel(
    @SerializedName("id")
    var id: Int = 0,

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("genre")
    var genreId: String? = null,

    // 1 for a favorite channel, 0 otherwise.
    @SerializedName("favorite")
    var favorite: Int = 0,

    // The TV provider row id of this channel's recommendation program; not sent by the server.
    var recommendationId: Long? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Channel) return false
        return id == other.id
    }

    override fun hashCode(): Int {
        return id
    }
}
