/*
 * Turns AdRequestData into the string query map that the ad endpoints and VAST URL builders use.
 * Six keys are always present, and four optional keys are added only when their field is non-null.
 * The map keeps insertion order, which sets the order of parameters in the VAST URLs.
 */
@file:JvmName("AdManagerKt")

package com.syveria.android.sdk.api

import kotlin.collections.toMutableMap

val googleVastUrls = listOf("https://pubads.g.doubleclick.net/gampad/ads?iu=/21775744923/external/single_preroll_skippable&sz=640x480&ciu_szs=300x250%2C728x90&gdfp_req=1&output=vast&unviewed_position_start=1&env=vp&impl=s&correlator=")

fun AdRequestData.toMap():Map<String, String>{
    var ret = mapOf(
        "ad_uuid" to adUuid,
        "ad_platform" to adPlatform,
        "device" to device,
        "language" to language,
        "country_code" to countryCode,
        "order_by" to orderBy
    ).toMutableMap()
    // Example: placement 2 with the other optional fields null gives seven entries, the last being
    // placement to "2".
    if (placement != null){
        ret["placement"] = placement.toString()
    }
    if (postal_code != null){
        // The null check above already rules out null here, so the empty fallback never takes
        // effect.
        ret["postal_code"] = postal_code?:""
    }
    if (mimeType != null){
        ret["mime_type"] = mimeType?:""
    }
    if (tags != null) {
        ret["tags"] = tags ?: ""
    }
    return ret
}
