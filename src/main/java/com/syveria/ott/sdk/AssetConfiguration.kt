/*
 * Holds the signup attribute names and a JSON object of defaults, which Gson fills from the
 * snake_case keys. getDefaults returns one default as a string, or null when the key is missing.
 */
package com.syveria.ott.sdk

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

class AssetConfiguration {

    @SerializedName("signup_attributes")
    val signupAttributes: List<String>

    @SerializedName("defaults")
    val defaults: JsonObject

    constructor(signupAttributes: List<String>, defaults: JsonObject) {
        this.signupAttributes = signupAttributes
        this.defaults = defaults
    }

    fun getDefaults(key: String): String? {
        return if (defaults.has(key)) {
            defaults.get(key).asString
        } else {
            null
        }
    }
}
