/*
 * Open, so replies that carry data extend it and still expose the server's message.
 */
package com.syveria.android.sdk.api.responses

import com.google.gson.annotations.SerializedName

/**
 * Reply of the server's calls that return no data of their own.
 */
open class BaseResponse {
    @SerializedName("message")
    var message: String? = null
}
