/*
 * Supplies the login screen's navigation actions as NavDirections built from action IDs alone, so
 * none of them carries arguments. The private constructor prevents instances. Callers use the
 * companion functions, and each call returns a new ActionOnlyNavDirections to pass to
 * NavController.navigate.
 */
package com.syveria.ott.sdk.ui.auth

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.syveria.ott.sdk.R

class LoginFragmentDirections private constructor() {
    companion object {
        /**
         * Each function maps to exactly one action ID in R. Renaming an action in the navigation
         * graph means updating the matching function.
         */
        fun actionNavAuthLoginToNavAuthOtpCode(): NavDirections =
            ActionOnlyNavDirections(R.id.action_nav_auth_login_to_nav_auth_otp_code)

        fun actionNavAuthLoginToNavAuthForgotPassword(): NavDirections =
            ActionOnlyNavDirections(R.id.action_nav_auth_login_to_nav_auth_forgot_password)

        fun actionNavAuthLoginToNavAuthTerms(): NavDirections =
            ActionOnlyNavDirections(R.id.action_nav_auth_login_to_nav_auth_terms)

        fun actionNavAuthLoginToNavAuthPrivacy(): NavDirections =
            ActionOnlyNavDirections(R.id.action_nav_auth_login_to_nav_auth_privacy)

        fun actionNavAuthLoginToNavAuthMobileNo(): NavDirections =
            ActionOnlyNavDirections(R.id.action_nav_auth_login_to_nav_auth_mobile_no)
    }
}
