package com.syveria.ott.sdk.sdk.interfaces

import com.syveria.android.sdk.api.requests.LoginDataRequest
import com.syveria.android.sdk.api.responses.AuthResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Retrofit service for login. The path starts with a slash, so it resolves from the host root and
 * ignores any path in the base URL.
 */
interface AuthInterface {

    /***
     * To Login user in app
     * @param loginDataRequest login request body
     * @return {@see AuthResponse}
     */
    @POST("/api/auth/login")
    fun login(@Body loginDataRequest: LoginDataRequest): Call<AuthResponse>

}
