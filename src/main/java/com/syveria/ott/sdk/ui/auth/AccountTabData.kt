/*
 * Holds one account tab's state for Gson: an id, a type, a name, an active flag, and optional
 * package and channel lists.
 */
package com.syveria.ott.sdk.ui.auth

import com.google.gson.annotations.SerializedName
import com.syveria.android.sdk.api.model.AlacartePackage
import com.syveria.android.sdk.api.model.EpgChannel

data class AccountTabData(
    @SerializedName("uuid")
    var uuid: String,
    var type: String,
    var name: String,
    var isActive: Boolean,
    var packages: List<AlacartePackage>? = null,
    var channels: List<EpgChannel>? = null,
)
