/*
 * Gson envelope whose "results" object is read into userItem as one UserItem, beside the status
 * string.
 */
package ua.evretec.brizsmarttv.api.response

import com.google.gson.annotations.SerializedName
import ua.evretec.brizsmarttv.entities.UserItem

data class UserItemResponse (
    @field:SerializedName("status")
    var status: String? = null,
    @field:SerializedName("results")
    var userItem: UserItem? = null,
)
