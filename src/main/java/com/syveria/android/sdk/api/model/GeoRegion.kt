/*
 * Holds one geographic region record that Gson fills from JSON, mapping snake_case keys like
 * country_iso onto camelCase properties.
 */
package com.syveria.android.sdk.api.model

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so any key missing from the JSON stays null.
 */
data class GeoRegion(
        @field:SerializedName("id")
        var id: Int? = null,
        @field:SerializedName("division")
        var division: String? = null,
        @field:SerializedName("region")
        var region: String? = null,
        @field:SerializedName("code")
        var code: String? = null,
        @field:SerializedName("country")
        var country: String? = null,
        @field:SerializedName("country_iso")
        var countryIso: String? = null,
        @field:SerializedName("postal_code")
        var postalCode: String? = null
)
