/*
 * Holds the signed-in user as it is read by JSON key names. authenticatedOmsUrl has no
 * @SerializedName, so its property name is the key.
 */
package com.syveria.android.sdk.api.model

import com.google.gson.annotations.SerializedName

class AuthUser(

    @SerializedName("id") var id: Int,
    @SerializedName("mobile_no") var mobile_no: String? = null,
    @SerializedName("username") var username: String?,
    @SerializedName("name") var name: String,
    @SerializedName("email") var email: String,
    @SerializedName("stb_device") var stbDevice: StbDevice? = null,
    @SerializedName("wallet") var userWallet: UserWallet? = null,
    var authenticatedOmsUrl:String,

    )
