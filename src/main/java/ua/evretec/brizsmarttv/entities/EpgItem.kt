/*
 * Holds one EpgItem entry read by Gson. @SerializedName maps the JSON key in_archive onto
 * inArchive; the other keys match their names.
 */
package ua.evretec.brizsmarttv.entities

import com.google.gson.annotations.SerializedName

data class EpgItem(
    @SerializedName("id")
    var id: String? = null,

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("start")
    var start: Long = 0,

    @SerializedName("end")
    var end: Long = 0,

    @SerializedName("in_archive")
    var inArchive: Int = 0
)
