/*
 * Covers the login screen reached with no session: a password sign-in, refusals for empty fields
 * and a wrong password, an account that needs an OTP code, and sign-in from a scanned QR link.
 * signInWith types the id and password and presses login. Success is checked by following to
 * DashboardActivity and reading the stored user.
 */
package com.syveria.ott.sdk.ui.auth

import android.app.Activity
import android.content.Intent
import com.syveria.android.sdk.StoreKey
import com.syveria.android.sdk.modules.repository.SyveriaAuthRepository
import com.syveria.android.sdk.prefs.Prefs
import com.syveria.ott.sdk.ClosesScreens
import com.syveria.ott.sdk.DashboardActivity
import com.syveria.ott.sdk.R
import com.tordario.TestServer
import com.tordario.follow
import com.tordario.signIn
import io.github.g00fy2.quickie.QRScannerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // legacy drawing never ends the scroll bars' fade, so the looper never idles
class LoginFragmentTest {
    @get:Rule val screens = ClosesScreens()

    private fun Activity.signInWith(id: String, password: String) {
        type(R.id.input_customer_id, id); type(R.id.input_customer_password, password); press(R.id.btn_login)
    }

    @Test
    fun anAccountOfTheServerSignsInToTheDashboard() {
        val login = signedOutLogin()
        login.signInWith("auth@example.com", "auth1234")
        assertTrue(follow(login) is DashboardActivity)
        assertEquals("authuser", SyveriaAuthRepository().getAuthUser()?.username)
        // The server registers this device under the id the app knows itself by.
        val devices = serverAccount("authuser")["devices"].asJsonArray.map { it.asJsonObject["uuid"].asString }
        assertTrue(StoreKey.SYVERIA_DEVICE_ID.asString() in devices)
    }

    @Test
    fun emptyFieldsAndAWrongPasswordAreRefused() {
        val login = signedOutLogin()
        login.press(R.id.btn_login)
        // With nothing typed, the id-required error comes first, and it is read at once rather
        // than waited for.
        assertEquals(login.getString(R.string.auth_customer_email_or_mobile_required), login.shown(R.id.text_error))
        // A password of only spaces counts as empty and gives the password-required error.
        login.signInWith("auth@example.com", "  ")
        assertEquals(login.getString(R.string.auth_password_required), login.shown(R.id.text_error))
        login.signInWith("auth@example.com", "wrong-password")
        // The wrong-password text comes back from the server, so it is waited for; the screen must
        // stay on nav_auth_login with no session.
        assertTrue(login.waitFor(R.id.text_error, "The password is incorrect."))
        assertTrue(login.reaches(R.id.nav_auth_login))
        assertFalse(SyveriaAuthRepository().isAuthorised())
    }

    @Test
    fun anAccountThatAsksForACodeSignsInWithIt() {
        val login = signedOutLogin()
        // This account's sign-in stops at the OTP destination instead of going to the dashboard.
        login.signInWith("otpuser", "otp12345")
        assertTrue(login.reaches(R.id.nav_auth_otp_code))
        login.type(R.id.input_otp_code, TestServer.server.lastOtpCode()); login.press(R.id.btn_submit)
        assertTrue(follow(login) is DashboardActivity)
        assertEquals("otpuser", SyveriaAuthRepository().getAuthUser()?.username)
    }

    @Test
    fun aScannedQrLinkSignsInWithItsToken() {
        signIn("auth@example.com", "auth1234") // another device, whose live session the QR code carries
        // The live session's token is read before signedOutLogin logs this install out.
        val token = Prefs.getString("syveria_authAccessToken", "")
        val login = signedOutLogin()
        login.press(R.id.btn_mobile_connect)
        // The camera is a device: the scanner's answer is given as a device's scanner would give it.
        val scan = shadowOf(login).nextStartedActivityForResult.intent
        shadowOf(login).clearNextStartedActivities()
        // receiveResult hands the login screen RESULT_OK with a link that carries the token, as
        // the scanner would return it.
        shadowOf(login).receiveResult(scan, Activity.RESULT_OK,
            Intent().putExtra(QRScannerActivity.EXTRA_RESULT_VALUE, TestServer.server.baseUrl() + "link?token=$token"))
        assertTrue(follow(login) is DashboardActivity)
        assertEquals("authuser", SyveriaAuthRepository().getAuthUser()?.username)
    }
}
