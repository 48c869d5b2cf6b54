/*
 * Pairs the completed and impression callback strings, both required non-null.
 */
package com.syveria.android.sdk.api.model

data class AdCallback (

    val ad_completed : String,
    val ad_impression : String
)
