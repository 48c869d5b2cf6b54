/*
 * Signs up a fresh account, signs out and resets its password through the three forgot-password
 * screens, checking each screen's error for empty input before giving valid input. The new
 * password is then checked on the server and used to sign in to the dashboard.
 */
package com.syveria.ott.sdk.ui.auth

import com.syveria.ott.sdk.ClosesScreens
import com.syveria.ott.sdk.DashboardActivity
import com.syveria.ott.sdk.R
import com.tordario.TestServer
import com.tordario.follow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // legacy drawing never ends the scroll bars' fade, so the looper never idles
class ForgotPasswordFragmentTest {
    @get:Rule val screens = ClosesScreens()

    @Test
    fun aResetPasswordThenSignsIn() {
        val mobile = newMobile()
        // The dashboard from the sign-up is not kept; signedOutLogin logs out again, so the reset
        // starts from the login screen.
        signUpOnScreens(signedOutLogin(), mobile, "first1")
        val login = signedOutLogin()
        login.press(R.id.text_forgot_password)
        // Unlike the later steps, this error is waited for with pump, since the server's answer
        // supplies the text.
        login.press(R.id.btn_submit) // nothing typed: the server says what it needs
        assertTrue(login.waitFor(R.id.text_error, "Enter the mobile number or email of your account."))
        // The screen asks for the email (neither primary flag is set); the typed email must reach the server.
        login.type(R.id.input_customer_id, "$mobile@example.com"); login.press(R.id.btn_submit)
        assertTrue(login.reaches(R.id.nav_auth_forgot_password_code))
        login.press(R.id.btn_submit)
        // Read right after the press, without polling.
        assertEquals("OTP code is required.", login.shown(R.id.text_error))
        login.type(R.id.input_otp_code, TestServer.server.lastOtpCode()); login.press(R.id.btn_submit)
        assertTrue(login.reaches(R.id.nav_auth_forgot_password_reset))
        login.press(R.id.btn_submit)
        // Compared with the app's own string resource rather than a literal.
        assertEquals(login.getString(R.string.auth_password_required), login.shown(R.id.text_error))
        login.type(R.id.input_new_password, "second2"); login.type(R.id.input_new_password_confirmation, "second2")
        login.press(R.id.btn_submit)
        assertTrue(login.reaches(R.id.nav_auth_login))
        assertEquals("Your password has been reset. Sign in with your new password.", ShadowToast.getTextOfLatestToast())
        assertEquals("second2", serverAccount(mobile)["password"].asString)

        // The mobile number, not the email used for the reset, signs in with the new password.
        login.type(R.id.input_customer_id, mobile); login.type(R.id.input_customer_password, "second2"); login.press(R.id.btn_login)
        assertTrue(follow(login) is DashboardActivity)
    }
}
