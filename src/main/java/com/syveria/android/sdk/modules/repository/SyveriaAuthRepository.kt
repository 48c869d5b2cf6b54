/*
 * Manages the signed-in session kept in Prefs: logging in through OmsManager, refreshing the
 * access token, and reading or clearing the stored token, user and configuration. Network calls
 * are asynchronous Retrofit callbacks, and callers learn the outcome only through the AuthListener
 * they pass in. Every successful response goes through setAuth, which writes the token, stamps the
 * user with the stored server address and hands any app configuration to CacheManager. Error
 * branches turn the error body into an ApiError, and the two refresh calls may clear the stored
 * session first.
 */
package com.syveria.android.sdk.modules.repository

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.syveria.android.sdk.StoreKey
import com.syveria.android.sdk.api.CacheManager
import com.syveria.android.sdk.api.OmsManager
import com.syveria.android.sdk.api.model.ApiError
import com.syveria.android.sdk.api.model.AuthUser
import com.syveria.android.sdk.api.model.OmsConfiguration
import com.syveria.android.sdk.api.model.toApiError
import com.syveria.android.sdk.api.requests.LoginDataRequest
import com.syveria.android.sdk.api.requests.RefreshAccessRequest
import com.syveria.android.sdk.api.responses.AuthResponse
import com.syveria.android.sdk.listeners.AuthListener
import com.syveria.android.sdk.prefs.Prefs
import com.syveria.android.sdk.utils.DeviceInfo
import io.realm.Realm
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

/**
 * Keeps the session in Prefs under the "syveria_authAccessToken" and "syveria_authUser" keys;
 * every method here reads or clears those same keys.
 */
class SyveriaAuthRepository : SyveriaAuthImplementation {

    /**
     * A missing token key gives false before the value is checked, and a stored empty string also
     * gives false.
     */
    override fun isAuthorised(): Boolean {
        val token: String = Prefs.getString("syveria_authAccessToken", "")
        return if (Prefs.contains("syveria_authAccessToken"))
            token.isNotEmpty()
        else false
    }

    /**
     * Leaves "syveria_appConfig" in place, unlike the unauthorised branches of the refresh calls,
     * which also remove it.
     */
    override fun logOut() {
        Prefs.remove("syveria_authAccessToken")
        Prefs.remove("syveria_authUser")
    }

    /**
     * Each of the three parts is applied only when non-null, so a partial response updates just
     * what it carries and keeps earlier stored values for the rest.
     */
    override fun setAuth(authResponse: AuthResponse) {
        authResponse.accessToken?.let {
            Prefs.putString("syveria_authAccessToken", it)
        }
        authResponse.auth?.let { authUser ->
            val url: String = Prefs.getString("syveria_server_address", "")
            authUser.authenticatedOmsUrl = url
            setAuthUser(authUser)
        }
        authResponse.appConfig?.let { omsConfiguration ->
            CacheManager.shared.storeOmsConfiguration(omsConfiguration)
        }

    }

    override fun setAuthUser(authUser: AuthUser) {
        // A new Gson serializes the user each call, replacing any earlier value under the same
        // key.
        Prefs.putString("syveria_authUser", Gson().toJson(authUser))

    }

    /**
     * Parses the stored configuration JSON as an OmsConfiguration, and the Gson result is returned as is.
     */
    override fun getAuthConfig(): OmsConfiguration? {
        val jsonString: String? = Prefs.getString("syveria_appConfig", "")
        return Gson().fromJson(jsonString, OmsConfiguration::class.java)

    }

    override fun getAuthUser(): AuthUser? {
        val jsonString: String? = Prefs.getString("syveria_authUser", "")
        // With the key absent the empty default is parsed, and Gson returns null for empty input,
        // which is why the result is nullable.
        return Gson().fromJson(jsonString, AuthUser::class.java)
    }

    override fun refreshAccessToken(
            request: RefreshAccessRequest,
            listener: AuthListener
    ) {

        // This method returns before the request completes; success or failure reaches the caller
        // only through listener, on Retrofit's callback.
        OmsManager.refreshToken(request, object : Callback<AuthResponse> {

            override fun onFailure(call: Call<AuthResponse>, t: Throwable) {
                t.printStackTrace()
                listener.authenticationFailed(ApiError(t))
            }

            override fun onResponse(
                    call: Call<AuthResponse>,
                    response: Response<AuthResponse?>
            ) {
                if (response.isSuccessful) {
                    // A successful response with no body calls neither authenticated nor
                    // authenticationFailed, so the listener hears nothing.
                    if (response.body() != null) {
                        Timber.v("Success")
                        response.body()?.let { setAuth(it) }
                        listener.authenticated()
                    }
                } else {
                    // With no error body, apiError is null, the session is not cleared, and null
                    // is passed to authenticationFailed.
                    val apiError = response.errorBody()?.string()?.toApiError()
                    apiError?.httpResponseCode = response.code()
                    // The session is cleared only when ApiError judges this status code
                    // unauthorised; other failures leave the stored token, user and configuration
                    // in place.
                    if (apiError?.isUnauthorised(response.code()) == true) {
                        Prefs.remove("syveria_authAccessToken")
                        Prefs.remove("syveria_authUser")
                        Prefs.remove("syveria_appConfig")
                    }
                    listener.authenticationFailed(apiError)
                }

            }
        })
    }


    /**
     * Same request and success path as refreshAccessToken, but here any unsuccessful response
     * clears the token, user and configuration, whatever the status code.
     */
    override fun refreshTokenV5(
            request: RefreshAccessRequest,
            listener: AuthListener
    ) {
        OmsManager.refreshToken(request, object : Callback<AuthResponse> {
            override fun onFailure(call: Call<AuthResponse?>, t: Throwable) {
                t.printStackTrace()
                Timber.v("Error")
                val apiError = ApiError(t)
                listener.authenticationFailed(apiError)
            }

            override fun onResponse(call: Call<AuthResponse>, response: Response<AuthResponse?>) {
                if (response.isSuccessful) {
                    if (response.body() != null) {
                        Timber.v("Success")
                        response.body()?.let { setAuth(it) }
                        listener.authenticated()
                    }
                } else {
                    val apiError = response.errorBody()?.string()?.toApiError()
                    Prefs.remove("syveria_authAccessToken")
                    Prefs.remove("syveria_authUser")
                    Prefs.remove("syveria_appConfig")
                    apiError?.httpResponseCode = response.code()
                    listener.authenticationFailed(apiError)
                }

            }
        })

    }


    override fun login(
            context: Context,
            authId: String,
            authMobile: String,
            authListener: AuthListener
    ) {
        // Device description sent inside the login request as a JSON object; the device type and
        // uuid come from StoreKey values, the rest from DeviceInfo.
        val customDeviceInfo = JsonObject()
        val deviceInfo = DeviceInfo()
        customDeviceInfo.addProperty("device", StoreKey.DEVICE_TYPE.asString())
        customDeviceInfo.addProperty("platform", "Android")
        customDeviceInfo.addProperty("model", deviceInfo.deviceModel)
        customDeviceInfo.addProperty("model_localized", deviceInfo.deviceProductModel)
        customDeviceInfo.addProperty("device_id", deviceInfo.getDeviceId(context))
        customDeviceInfo.addProperty("device_name", deviceInfo.device)
        customDeviceInfo.addProperty("system_version", deviceInfo.deviceOS)
        customDeviceInfo.addProperty("system_name", deviceInfo.deviceSDK)
        customDeviceInfo.addProperty("uuid", StoreKey.SYVERIA_DEVICE_ID.asString())
        // The predicate strips every character up to and including space from both ends, so a tab,
        // a space, then 12345, then a newline becomes 12345.
        val trimAuthId = authId.trim { it <= ' ' }
        val trimAuthMobile = authMobile.trim { it <= ' ' }


        // The StoreKey device id fills the first two arguments, version code and name fall back to
        // 0 and empty when unset, and the last three strings are passed empty.
        val authRequest = LoginDataRequest(
            StoreKey.SYVERIA_DEVICE_ID.asString(),
            StoreKey.SYVERIA_DEVICE_ID.asString(),
            Prefs.getInt("app_version_code", 0),
            Prefs.getString("app_version_name", ""),
            trimAuthId,
            trimAuthMobile,
            customDeviceInfo,
            Prefs.getString("syveria_sdk_scope", ""),
            "",
            "",
            "",
        )

        OmsManager.loginWithCustomerId(authRequest, object : Callback<AuthResponse> {
            override fun onFailure(call: Call<AuthResponse?>, t: Throwable) {
                val apiError = ApiError(t)
                authListener.authenticationFailed(apiError)
            }

            override fun onResponse(call: Call<AuthResponse>, response: Response<AuthResponse?>) {
                if (response.isSuccessful) {
                    // Before the new session is stored, every object in the default Realm is
                    // deleted on a background thread, so data from an earlier session is gone
                    // before authenticated fires.
                    val realm = Realm.getDefaultInstance()
                    realm.executeTransactionAsync({ bgRealm: Realm -> bgRealm.deleteAll() },
                        Realm.Transaction.OnSuccess {
                            val auth = response.body()
                            // setAuth and authenticated run only in OnSuccess; a failed delete
                            // reaches the empty OnError handler and a null body skips the let, so
                            // in both cases the listener is never called.
                            auth?.let {
                                setAuth(it)
                                authListener.authenticated()
                            }
                        },
                        Realm.Transaction.OnError { })
                } else {
                    // Unlike the refresh calls, a failed login leaves the stored session
                    // untouched.
                    val apiError = response.errorBody()?.string()?.toApiError()
                    authListener.authenticationFailed(apiError)
                }
            }
        })


    }
}
