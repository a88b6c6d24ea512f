/*
 * Gson-mapped record of one recommendation channel as kept in app preferences, holding its
 * provider channel ID, its name and the programs added to it.
 */
package ua.evretec.brizsmarttv.recommendation

import com.google.gson.annotations.SerializedName

import java.util.LinkedList

import ua.evretec.brizsmarttv.entities.Channel

class RecommendationChannel {
    @SerializedName("channelName")
    var name: String? = null

    @SerializedName("channelDescription")
    var description: String? = null

    @SerializedName("channelLogo")
    var channelLogo: Int = 0

    @SerializedName("channelAppLinkIntentUri")
    var appLinkIntentUri: String? = null

    @SerializedName("channelId")
    var channelId: Long = 0

    /**
     * Starts empty, and TvUtil appends each added program here after setting its recommendation
     * ID.
     */
    @SerializedName("channelProgrammsList")
    var programmList: LinkedList<Channel>? = LinkedList()
}
