/*
 * Each result comes through one of the two methods, typed by T on success.
 */
package com.syveria.android.sdk.listeners

import com.syveria.android.sdk.api.model.ApiError

/**
 * Result callback for a single request or task. Either method may receive null: a finished task
 * with nothing to hand back reports onSuccess(null).
 */
interface SecureCallBack<T> {
    fun onSuccess(t: T?)
    fun onFail(error: ApiError?)
}
