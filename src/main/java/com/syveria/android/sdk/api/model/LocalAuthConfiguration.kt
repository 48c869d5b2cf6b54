/*
 * Holds mutable auth settings that start with every flag off, country code "US" and no sign-up
 * redirect URL, and is open for subclassing.
 */
package com.syveria.android.sdk.api.model

open class LocalAuthConfiguration {

    var enableCustomServerAddress: Boolean = false

    var defaultCountryCode: String? = "US"

    var loginByEmailOrMobile: Boolean = false

    var authEmailPrimary: Boolean = false

    var authMobilePrimary: Boolean = false

    var authSignUp: Boolean = false

    var signUpRedirectUrl: String? = null

}
