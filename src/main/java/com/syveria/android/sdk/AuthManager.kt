/*
 * Keeps the SDK's login state in Prefs. refreshAccessToken builds a refresh request from stored
 * device and app values and sends it through OmsManager. On a response it passes the body to
 * setAuth and then calls the caller's callback. setAuth stores the access token, the user as Gson
 * JSON and the app configuration, each only when present. isLoggedIn and getAuthUser read back
 * what setAuth wrote.
 */
package com.syveria.android.sdk

import com.google.gson.Gson
import com.syveria.android.sdk.api.CacheManager
import com.syveria.android.sdk.api.OmsManager
import com.syveria.android.sdk.api.model.AuthUser
import com.syveria.android.sdk.api.requests.RefreshAccessRequest
import com.syveria.android.sdk.api.responses.AuthResponse
import com.syveria.android.sdk.prefs.Prefs
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal object AuthManager {

    /**
     * onSyncFinished receives null after any HTTP response, even one whose body is null. It
     * receives the Throwable only when the call itself fails.
     */
    fun refreshAccessToken(onSyncFinished: (Throwable?) -> Unit) {
        val deviceId = StoreKey.SYVERIA_DEVICE_ID.asString()
        val appVersionCode = Prefs.getInt("app_version_code", 0)
        val appVersionName = Prefs.getString("app_version_name", "")
        val ethMacAddress = StoreKey.SYVERIA_ETH_MAC_ADDRESS.asString()
        val data = RefreshAccessRequest(
            deviceId,
            appVersionCode,
            appVersionName,
            ethMacAddress,
            "",
            "",
            null
        )
        OmsManager.refreshToken(data, callback = object : Callback<AuthResponse> {
            override fun onResponse(call: Call<AuthResponse>, response: Response<AuthResponse>) {
                response.body()?.let { loginResponse -> setAuth(loginResponse) }
                onSyncFinished(null)
            }

            override fun onFailure(call: Call<AuthResponse>, t: Throwable) {
                onSyncFinished(t)
            }
        })
    }

    fun setAuth(authResponse: AuthResponse) {
        authResponse.accessToken?.let {
            Prefs.putString("syveria_authAccessToken", it)
        }
        authResponse.auth?.let {
            // The user gets the currently stored server address before it is serialized, so the
            // saved JSON records it.
            it.authenticatedOmsUrl = Prefs.getString("syveria_server_address", "")
            setAuthUser(it)
        }
        authResponse.appConfig?.let {
            CacheManager.shared.storeOmsConfiguration(it)
        }
    }

    fun setAuthUser(authUser: AuthUser) {
        Prefs.putString("syveria_authUser", Gson().toJson(authUser))
    }

    @Suppress("unused")
    fun getAuthUser(): AuthUser? {
        return Gson().fromJson(Prefs.getString("syveria_authUser", ""), AuthUser::class.java)
    }

    @Suppress("unused")
    fun isLoggedIn(): Boolean {
        return Prefs.contains("syveria_authAccessToken") && Prefs.getString("syveria_authAccessToken", "") != ""
    }

}
