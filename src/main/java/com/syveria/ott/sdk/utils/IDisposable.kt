/*
 * Contract for objects that release their resources through dispose.
 */
package com.syveria.ott.sdk.utils

interface IDisposable {
    fun dispose()
}
