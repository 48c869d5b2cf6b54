/*
 * Wraps an ad set's traffic value, one string nested in each AdDataModel.
 */
package com.syveria.android.sdk.api.model

data class Adset(val traffic: String)
