/*
 * Implementers get authenticated() on success and authenticationFailed() otherwise, where the
 * error may be null.
 */
package com.syveria.android.sdk.listeners

import com.syveria.android.sdk.api.model.ApiError

/**
 * Result of a sign-in or token refresh.
 */
interface AuthListener {
    fun authenticated()
    fun authenticationFailed(apiError: ApiError?)

    /**
     * An exception thrown while handling the result; by default it is only logged.
     */
    fun onException(throwable: Throwable) {
        throwable.printStackTrace()
    }
}
