/*
 * Follows a fresh install from the launcher through the sign-in screen to onboarding, presses the
 * page's only button, and checks that onboarding ends with RESULT_OK and stores session_onboarding
 * as false. A second launch must then stop at AuthActivity with nothing started after it, so
 * onboarding is offered only once.
 */
package com.syveria.ott.sdk.ui

import android.app.Activity
import android.app.Application
import android.widget.Button
import com.syveria.android.sdk.prefs.Prefs
import com.syveria.ott.sdk.ClosesScreens
import com.syveria.ott.sdk.R
import com.syveria.ott.sdk.ui.auth.AuthActivity
import com.syveria.ott.sdk.ui.onboarding.OnBoardingView
import com.tordario.follow
import com.tordario.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // legacy drawing slows down without end as frames accumulate
class WelcomeActivityTest {
    @get:Rule val screens = ClosesScreens()

    @Test
    fun aFreshInstallShowsOnboardingOnceBeforeSignIn() {
        val auth = follow(launch(LoadingActivity::class.java))
        assertTrue(auth is AuthActivity)
        val welcome = follow(auth)
        assertTrue(welcome is WelcomeActivity)
        val page = welcome.findViewById<OnBoardingView>(R.id.container)
        assertEquals("Welcome", page.findViewById<android.widget.TextView>(R.id.titleTv).text.toString())

        (0 until page.childCount).map { page.getChildAt(it) }.filterIsInstance<Button>().single().performClick()
        assertTrue(welcome.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(welcome).resultCode)
        // true is the default for a missing key, so only a stored false passes.
        assertFalse(Prefs.getBoolean("session_onboarding", true))

        // A restart goes to sign-in with no onboarding.
        shadowOf(RuntimeEnvironment.getApplication() as Application).clearNextStartedActivities()
        val again = follow(launch(LoadingActivity::class.java))
        assertTrue(again is AuthActivity)
        assertNull(shadowOf(again).nextStartedActivity)
    }
}
