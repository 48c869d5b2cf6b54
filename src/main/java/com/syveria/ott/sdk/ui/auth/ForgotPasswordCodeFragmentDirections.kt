/*
 * Holds one navigation action from the code-entry screen to signup, built without arguments; the
 * private constructor leaves only the companion factory.
 */
package com.syveria.ott.sdk.ui.auth

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.syveria.ott.sdk.R

class ForgotPasswordCodeFragmentDirections private constructor() {
  companion object {
    fun actionNavAuthOtpCodeToNavAuthSignup(): NavDirections =
        ActionOnlyNavDirections(R.id.action_nav_auth_otp_code_to_nav_auth_signup)
  }
}
