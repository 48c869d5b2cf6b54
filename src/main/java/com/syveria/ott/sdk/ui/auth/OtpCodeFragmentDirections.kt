/*
 * Builds the navigation action from the OTP screen to sign-up. It carries otpCodeToken under the
 * "otp_code_token" key that SignUpFragmentArgs reads back. The private constructor leaves the
 * companion factory as the only way in.
 */
package com.syveria.ott.sdk.ui.auth

import android.os.Bundle
import androidx.navigation.NavDirections
import com.syveria.ott.sdk.R

class OtpCodeFragmentDirections private constructor() {
  private data class ActionNavAuthOtpCodeToNavAuthSignup(
    public val otpCodeToken: String?
  ) : NavDirections {
    override val actionId: Int = R.id.action_nav_auth_otp_code_to_nav_auth_signup

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // A null token is still written under the key, so the key is present, as
        // SignUpFragmentArgs requires.
        result.putString("otp_code_token", this.otpCodeToken)
        return result
      }
  }

  public companion object {
    public fun actionNavAuthOtpCodeToNavAuthSignup(otpCodeToken: String?): NavDirections =
        ActionNavAuthOtpCodeToNavAuthSignup(otpCodeToken)
  }
}
