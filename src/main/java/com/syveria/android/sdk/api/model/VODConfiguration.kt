/*
 * Holds the VOD API URL, app and secret keys and an active flag, mapped by Gson from snake_case
 * keys.
 */
package com.syveria.android.sdk.api.model

import com.google.gson.annotations.SerializedName

class VODConfiguration(
  @SerializedName("api_url") var apiUrl: String,
  @SerializedName("app_key") var appKey: String,
  @SerializedName("secret_key") var secretKey: String,
  @SerializedName("is_active") var isActive: Boolean
)
