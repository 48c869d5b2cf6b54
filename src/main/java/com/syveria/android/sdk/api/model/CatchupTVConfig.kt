/*
 * Holds catch-up TV connection settings that Gson maps from JSON keys, with the active flag read
 * from "is_active".
 */
package com.syveria.android.sdk.api.model

import com.google.gson.annotations.SerializedName

class CatchupTVConfig(apiUrl: String, apiKey: String, apiSecret: String, isActive: Boolean) {

    @SerializedName("apiUrl")
    var apiUrl: String = ""

    @SerializedName("apiKey")
    var apiKey: String = ""

    @SerializedName("apiSecret")
    var apiSecret: String = ""

    @SerializedName("is_active")
    var isActive: Boolean = false

    /**
     * Constructor arguments replace the declared defaults when an instance is built in code.
     */
    init {
        this.apiUrl = apiUrl
        this.apiKey = apiKey
        this.apiSecret = apiSecret
        this.isActive = isActive
    }
}
