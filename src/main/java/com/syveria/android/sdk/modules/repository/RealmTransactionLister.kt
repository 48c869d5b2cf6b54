/*
 * Callback pair for a transaction's outcome; both methods default to no-ops.
 */
package com.syveria.android.sdk.modules.repository

interface RealmTransactionLister {
    fun onSuccess() {}

    fun onFailed() {}
}
