/*
 * Contract for an auth backend: it stores and reads the signed-in user and configuration, logs in
 * and out, and refreshes access tokens. Network results are delivered through AuthListener.
 */
package com.syveria.android.sdk.modules.repository

import android.content.Context
import com.syveria.android.sdk.api.model.AuthUser
import com.syveria.android.sdk.api.model.OmsConfiguration
import com.syveria.android.sdk.api.requests.RefreshAccessRequest
import com.syveria.android.sdk.api.responses.AuthResponse
import com.syveria.android.sdk.listeners.AuthListener

interface SyveriaAuthImplementation {
    fun setAuthUser(authUser: AuthUser)
    fun getAuthUser(): AuthUser?
    fun getAuthConfig(): OmsConfiguration?

    fun logOut()
    fun isAuthorised(): Boolean

    fun login(context: Context, authId: String, authMobile: String, authListener: AuthListener)
    /**
     * There are two refresh entry points, and both take the same request and listener types.
     */
    fun refreshAccessToken(request: RefreshAccessRequest, listener: AuthListener)
    fun refreshTokenV5(request: RefreshAccessRequest, listener: AuthListener)
    fun setAuth(authResponse: AuthResponse)
}
