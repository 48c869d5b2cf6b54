package com.syveria.ott.sdk.ui.auth

import com.google.gson.annotations.SerializedName
import com.syveria.android.sdk.api.model.AlacarteChannel
import com.syveria.android.sdk.api.model.AlacartePackage
import com.syveria.android.sdk.api.model.AuthUser
import com.syveria.android.sdk.api.model.EmptyStateData
import com.syveria.android.sdk.api.model.ListItemType

/**
 * Data item for Account screen items displayed by the Epoxy controller.
 * Contains the data to render a single row in the list.
 */
data class AccountDataItem(
    var type: ListItemType? = null,
    @SerializedName("uuid") var uuid: String,
    var account: AuthUser? = null,
    var alacartePackages: List<AlacartePackage>? = null,
    var alacarteChannels: List<AlacarteChannel>? = null,
    var alacarteServices: Any? = null,
    var emptyStateData: EmptyStateData? = null,
    var tabs: Map<String, Boolean>? = null
)
