/*
 * Holds a wallet's balance and balance_float, both as non-null strings.
 */
package com.syveria.android.sdk.api.model

data class UserWallet(
    val balance: String,
    val balance_float: String
)
