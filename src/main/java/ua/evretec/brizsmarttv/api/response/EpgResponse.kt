/*
 * Gson envelope whose "results" array fills epgList with EpgItem entries and stays null when the
 * key is missing.
 */
package ua.evretec.brizsmarttv.api.response

import com.google.gson.annotations.SerializedName
import ua.evretec.brizsmarttv.entities.EpgItem

data class EpgResponse(
    @field:SerializedName("status")
    var status: String? = null,
    @field:SerializedName("results")
    var epgList: List<EpgItem>? = null,

)
