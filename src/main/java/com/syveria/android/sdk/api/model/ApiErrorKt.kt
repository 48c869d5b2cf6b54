/*
 * Turns a response body string into an ApiError. A 404 gets a fixed "404" title, and the message
 * comes from the body's message key or from default text. Any other body must parse as a JSON
 * object and is then mapped by Gson. A JSONException is caught and gives null.
 */
@file:JvmName("ApiErrorKt")

package com.syveria.android.sdk.api.model

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONException
import org.json.JSONObject

fun String.toApiError(responseCode: Int? = 200): ApiError? {
    try {

        // For example, a 404 with the body {"message":"Gone"} gives title "404" and message
        // "Gone". A 404 with a non-JSON body throws here and returns null.
        if (responseCode == 404) {
            val jo = JSONObject(this)
            if (jo.has("message")) {
                return ApiError("404", jo.getString("message"))
            } else {
                return ApiError("404", "404 route not found.")
            }
        }

        // Throws JSONException when the body is not JSON
        JSONObject(this)

        // Gson fills only the fields it finds by name: error_code, title, message, tag and so on.
        val gson = Gson()
        val type = object : TypeToken<ApiError>() {}.type
        return gson.fromJson(this, type)

    } catch (e: JSONException) {
        e.printStackTrace()
    }
    return null
}
