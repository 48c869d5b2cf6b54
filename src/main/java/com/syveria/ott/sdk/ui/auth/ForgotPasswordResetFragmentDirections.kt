/*
 * Exposes one argument-free navigation action, built from its ID alone, through a companion
 * factory; the private constructor prevents instances.
 */
package com.syveria.ott.sdk.ui.auth

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.syveria.ott.sdk.R

class ForgotPasswordResetFragmentDirections private constructor() {
    companion object {
        fun actionNavAuthOtpCodeToNavAuthSignup(): NavDirections =
            ActionOnlyNavDirections(R.id.action_nav_auth_otp_code_to_nav_auth_signup)
    }
}
