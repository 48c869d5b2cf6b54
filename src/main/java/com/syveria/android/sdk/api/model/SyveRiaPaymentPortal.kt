/*
 * Holds a payment portal URL and flag, defaulting to empty and disabled.
 */
package com.syveria.android.sdk.api.model

open class SyveRiaPaymentPortal {

    public var url: String = ""
    public var enabled: Boolean = false

}
