/*
 * Drives sign-up through the login screens against the test server and checks both the app's
 * stored user and the server's account. The flow goes from mobile number to the OTP the server
 * issued, then to name and password. Each test starts from a signed-out login screen, and the
 * ClosesScreens rule closes what a test opened. The OTP is read back from TestServer.server, so no
 * valid code is written into the tests.
 */
package com.syveria.ott.sdk.ui.auth

import android.webkit.WebView
import com.syveria.android.sdk.modules.repository.SyveriaAuthRepository
import com.syveria.ott.sdk.ClosesScreens
import com.syveria.ott.sdk.DashboardActivity
import com.syveria.ott.sdk.R
import com.tordario.TestServer
import com.tordario.pump
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // legacy drawing never ends the scroll bars' fade, so the looper never idles
class SignUpFragmentTest {
    @get:Rule val screens = ClosesScreens()

    @Test
    fun aNewMobileNumberSignsUpWithTheServersCodeAndLandsSignedIn() {
        val mobile = newMobile()
        assertTrue(signUpOnScreens(signedOutLogin(), mobile, "first1") is DashboardActivity)
        // Sign-up stores the mobile number as the signed-in user's username.
        assertEquals(mobile, SyveriaAuthRepository().getAuthUser()?.username)
        // The server side is checked too: the account's user object holds the name typed on screen
        // and an email built from the mobile number.
        val user = serverAccount(mobile)["user"].asJsonObject
        assertEquals("New Viewer", user["name"].asString)
        assertEquals("$mobile@example.com", user["email"].asString)
    }

    @Test
    fun eachStepRefusesWhatIsMissingOrWrong() {
        val login = signedOutLogin()
        login.press(R.id.btn_sign_up)
        login.press(R.id.btn_submit)
        assertEquals("Mobile No. is required.", login.shown(R.id.text_error))
        login.type(R.id.input_mobile, newMobile()); login.press(R.id.btn_submit)
        assertTrue(login.reaches(R.id.nav_auth_otp_code))
        login.press(R.id.btn_submit)
        assertEquals("OTP code is required.", login.shown(R.id.text_error))
        val code = TestServer.server.lastOtpCode()
        // Picks a code that always differs from the real one: 000000, unless the server issued
        // exactly that, in which case 111111.
        login.type(R.id.input_otp_code, if (code == "000000") "111111" else "000000"); login.press(R.id.btn_submit)
        // waitFor rather than an immediate read, because the refusal arrives with the server's
        // reply.
        assertTrue(login.waitFor(R.id.text_error, "The verification code is incorrect."))
        login.type(R.id.input_otp_code, code); login.press(R.id.btn_submit)
        assertTrue(login.reaches(R.id.nav_auth_signup))
        login.type(R.id.input_customer_name, "New Viewer")
        login.type(R.id.input_password, "first1"); login.type(R.id.input_password_confirmed, "first2")
        login.press(R.id.btn_submit)
        // Passwords first1 and first2 differ, so the error shown is the app's own string resource,
        // not a server message.
        assertEquals(login.getString(R.string.auth_password_confirmed_not_matched), login.shown(R.id.text_error))
    }

    @Test
    fun theTermsOpenFromSignUpWithTheOperatorsText() {
        val login = signedOutLogin()
        login.press(R.id.btn_sign_up)
        login.press(R.id.terms)
        assertTrue(login.reaches(R.id.nav_auth_terms))
        val page = login.findViewById<WebView>(R.id.webContent)
        // The terms arrive as HTML passed to loadDataWithBaseURL, so the shadow's last loaded data
        // is polled until it holds the heading.
        assertTrue(pump { shadowOf(page).lastLoadDataWithBaseURL?.data?.contains("<h2>Terms of use</h2>") == true })
    }
}
