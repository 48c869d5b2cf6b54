/*
 * Declared as a fun interface, so callers may pass a Kotlin lambda.
 */
package com.syveria.android.sdk.listeners

/**
 * Hands one value back to the caller, such as a confirmation, a finished step or an error.
 */
fun interface SharedCallback<T> {
    fun onCallback(value: T)
}
