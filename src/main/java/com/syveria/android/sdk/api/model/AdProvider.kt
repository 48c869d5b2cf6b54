/*
 * Wraps the ad provider's company name, which Gson reads from the key company_name.
 */
package com.syveria.android.sdk.api.model

data class AdProvider(val company_name: String)
