/*
 * Describes a failed API call in one mutable object. It is built from a caught Throwable, from an
 * explicit title and message, or by Gson from an error body. Callers then use isUnauthorised and
 * isForbidden to sort the failure by HTTP status.
 */
package com.syveria.android.sdk.api.model

import android.graphics.drawable.Drawable
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class ApiError {

    /**
     * Set only by the Throwable constructor and left null for errors built in any other way.
     */
    var throwable: Throwable? = null

    /**
     * Bound to the JSON key error_code when Gson fills this object from a response body.
     */
    @SerializedName("error_code")
    var errorCode: Int = 0

    var title: String = ""
    var message: String = ""
    var tag: String? = null

    /**
     * Nothing in this class sets this field, and the status checks below take their code as a
     * parameter instead of reading it.
     */
    var httpResponseCode: Int? = null
    var icon: Drawable? = null
    var data: JsonObject? = null


    constructor()

    constructor(throwable: Throwable) {
        this.throwable = throwable
        // Only these three network exceptions get the same no-connection text. Any other Throwable
        // leaves title and message as empty strings.
        if (throwable is UnknownHostException) {
            title = "No Connection."
            message = "Please check your internet connection."
        }
        if (throwable is ConnectException) {
            title = "No Connection."
            message = "Please check your internet connection."
        }
        if (throwable is SocketTimeoutException) {
            title = "No Connection."
            message = "Please check your internet connection."
        }
    }

    constructor(title: String, message: String, icon: Drawable? = null, tag: String? = null) {
        this.tag = tag
        this.title = title
        this.message = message
        this.icon = icon
    }

    override fun toString(): String {
        return "ErrorCode : $errorCode ErrorTitle: $title"
    }


    /**
     * A 401, or a 500 whose message is "unauthenticated.", counts as unauthorised.
     */
    fun isUnauthorised(responseCode: Int?): Boolean {

        if (responseCode == 401) {
            return true
        } else if (responseCode == 500) {
            // Lowercasing lets "Unauthenticated." match as well, but the comparison is exact
            // otherwise, so extra whitespace or a missing period fails.
            val lc = message.lowercase()
            if (lc == "unauthenticated.") {
                return true
            }
        }
        return false
    }

    /**
     * Only the single code 403 counts, and null returns false.
     */
    fun isForbidden(responseCode: Int?): Boolean {
        if (responseCode == 403) {
            return true
        }
        return false
    }

}
