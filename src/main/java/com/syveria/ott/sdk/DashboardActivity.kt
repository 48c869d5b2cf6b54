package com.syveria.ott.sdk

import com.lagradost.nicehttp.Requests
import com.syveria.android.sdk.StoreKey

/**
 * The user agent is read once, when this is first initialised; later changes to the stored value
 * are not picked up.
 */
var app = Requests().apply {
    defaultHeaders = mapOf("user-agent" to StoreKey.SYVERIA_USER_AGENT.asString())
}
