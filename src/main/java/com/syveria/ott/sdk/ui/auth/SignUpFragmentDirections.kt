/*
 * Offers three navigation actions from sign-up: back to the OTP screen, to terms and to privacy.
 * Each wraps only an action id, so every target receives an empty argument set.
 */
package com.syveria.ott.sdk.ui.auth

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.syveria.ott.sdk.R

class SignUpFragmentDirections private constructor() {
  public companion object {
    public fun actionNavAuthSignupToNavAuthOtpCode(): NavDirections =
        ActionOnlyNavDirections(R.id.action_nav_auth_signup_to_nav_auth_otp_code)

    public fun actionNavAuthSignupToNavAuthTerms(): NavDirections =
        ActionOnlyNavDirections(R.id.action_nav_auth_signup_to_nav_auth_terms)

    public fun actionNavAuthSignupToNavAuthPrivacy(): NavDirections =
        ActionOnlyNavDirections(R.id.action_nav_auth_signup_to_nav_auth_privacy)
  }
}
