/*
 * Holds wallet creation input: a nullable amount as text, a type and a sandbox flag, plus a
 * required map of string extras.
 */
package com.syveria.android.sdk.api.responses

data class WalletCreateRequest(
        val amount: String?,
        val type: String?,
        val sandbox: Boolean?,
        val extra: Map<String, String>
)
