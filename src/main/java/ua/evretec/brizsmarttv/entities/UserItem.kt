/*
 * Carries a user's account data read by Gson. @SerializedName maps keys such as tariff_plan and
 * expiredate onto camel-case properties. Every field is nullable and defaults to null.
 */
package ua.evretec.brizsmarttv.entities

import com.google.gson.annotations.SerializedName

data class UserItem(
    @SerializedName("account")
    var account: String? = null,

    @SerializedName("fname")
    var fname: String? = null,

    @SerializedName("phone")
    var phone: String? = null,

    @SerializedName("mac")
    var mac: String? = null,

    @SerializedName("tariff_plan")
    var tariffPlan: String? = null,


    @SerializedName("id")
    var id: String? = null,

    @SerializedName("expiredate")
    var expireDate: Long? = null

)
