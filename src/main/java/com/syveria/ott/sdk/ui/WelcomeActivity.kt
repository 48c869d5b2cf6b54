/*
 * Onboarding screen that inflates its layout through view binding and waits for the get-started
 * action.
 */
package com.syveria.ott.sdk.ui

import android.content.Intent
import android.os.Bundle
import com.syveria.android.sdk.prefs.Prefs
import com.syveria.ott.sdk.BaseActivity
import com.syveria.ott.sdk.databinding.OnboardingActivityBinding

class WelcomeActivity : BaseActivity() {

    private var _binding: OnboardingActivityBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = OnboardingActivityBinding.inflate(layoutInflater)
        setContentView(_binding?.root)

        // Get started sets the session_onboarding preference to false, reports RESULT_OK with an
        // empty intent to the caller, and closes the screen.
        _binding?.container?.setOnBoardGetStarted {
            Prefs.putBoolean("session_onboarding", false)
            setResult(RESULT_OK, Intent())
            finish()
        }
    }
}
