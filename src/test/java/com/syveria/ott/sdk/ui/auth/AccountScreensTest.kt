/*
 * Opens each account screen of the signed-in dashboard by navigating its nav host directly. It
 * then checks the texts on screen and, where a screen changes the account, what the local server
 * now holds. open navigates and lets 500 ms pass, and screenTexts collects the texts under the nav
 * host with the channels package's texts helper.
 */
package com.syveria.ott.sdk.ui.auth

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.navigation.findNavController
import com.google.android.material.tabs.TabLayout
import com.syveria.ott.sdk.ClosesScreens
import com.syveria.ott.sdk.R
import com.syveria.ott.sdk.ui.channels.texts
import com.syveria.ott.sdk.ui.LoadingActivity
import com.tordario.follow
import com.tordario.launch
import com.tordario.pump
import com.tordario.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** The signed-in account's screens of the dashboard: account, my devices, voucher, change password. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // legacy drawing never ends the scroll bars' fade, so the looper never idles
class AccountScreensTest {
    @get:Rule val screens = ClosesScreens()

    /**
     * apply returns the receiver, so open can be chained right after follow.
     */
    private fun Activity.open(destination: Int) = apply { findNavController(R.id.nav_host_fragment).navigate(destination); pump(500) }
    private fun Activity.screenTexts() = texts(findViewById(R.id.nav_host_fragment))

    @Test
    fun theAccountShowsItsHeaderAndEachTab() {
        signIn()
        val dash = follow(launch(LoadingActivity::class.java)).open(R.id.nav_account)
        // Basic is waited for first, and the other header texts are then read at once.
        assertTrue(pump { "Basic" in dash.screenTexts() })
        assertTrue(listOf("Demo Viewer", "demo", "Premium Movies").all { it in dash.screenTexts() })
        val tabs = dash.findViewById<TabLayout>(R.id.tabLayout)
        tabs.getTabAt(1)!!.select()
        // Tab 1 brings in its own entries, and Basic from tab 0 must be gone.
        assertTrue(pump { listOf("Kids Planet", "Expires on 31 Dec, 2099").all { it in dash.screenTexts() } })
        assertFalse("Basic" in dash.screenTexts())
        tabs.getTabAt(2)!!.select()
        // Tab 2 shows the empty-list string, so the account has nothing there.
        assertTrue(pump { dash.getString(R.string.account_no_services) in dash.screenTexts() })
    }

    @Test
    fun anotherDeviceIsListedAndSignedOutButNotThisOne() {
        val login = signedOutLogin()
        login.type(R.id.input_customer_id, "authuser"); login.type(R.id.input_customer_password, "auth1234"); login.press(R.id.btn_login)
        val dash = follow(login).open(R.id.nav_mydevices)
        assertTrue(pump { "Box X1" in dash.screenTexts() })
        // This device's own model name must not be listed, so the list shows only the account's
        // other devices.
        assertFalse(android.os.Build.MODEL in dash.screenTexts()) // this device
        dash.findViewById<View>(R.id.btnLogout).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(pump { "Box X1" !in dash.screenTexts() })
        // The server's record is checked as well as the screen: the signed-out device's uuid is
        // gone from authuser's devices.
        val uuids = serverAccount("authuser")["devices"].asJsonArray.map { it.asJsonObject["uuid"].asString }
        assertFalse("stb-authuser-0001" in uuids)
    }

    @Test
    fun aValidVoucherIsRedeemedAndAnUnknownOneRefused() {
        signIn("auth@example.com", "auth1234")
        val dash = follow(launch(LoadingActivity::class.java)).open(R.id.nav_voucher_code)
        dash.type(R.id.input_voucher_code, "KIDS30"); dash.press(R.id.btnSubmit)
        // Only the start is compared, because the message ends with a date; shown gives null while
        // the view is hidden.
        assertTrue(pump { dash.shown(R.id.text_success)?.startsWith("Voucher applied: Kids Plus is active until") == true })
        val packages = serverAccount("authuser")["user"].asJsonObject["stb_device"].asJsonObject["alacarte_packages"].asJsonArray
        // Package id 3 must now be among the account's a la carte packages on the server.
        assertTrue(packages.any { it.asJsonObject["package_id"].asInt == 3 })
        dash.type(R.id.input_voucher_code, "NO-SUCH-CODE"); dash.press(R.id.btnSubmit)
        assertTrue(dash.waitFor(R.id.textError, "The voucher code is not valid."))
        // After the refusal, the earlier success message must no longer be on screen.
        assertEquals(null, dash.shown(R.id.text_success))
    }

    @Test
    fun thePasswordChangesOnlyWithTheCurrentOne() {
        // A fresh mobile number keeps this sign-up from colliding with accounts made by other
        // tests.
        val mobile = newMobile()
        val dash = signUpOnScreens(signedOutLogin(), mobile, "first1").open(R.id.prefs_account_password)
        dash.type(R.id.input_password, "not-it"); dash.type(R.id.input_new_password, "second2"); dash.type(R.id.input_new_password_confirmation, "second2")
        dash.press(R.id.btn_submit)
        assertTrue(dash.waitFor(R.id.text_error, "The current password is incorrect."))
        dash.type(R.id.input_password, "first1"); dash.press(R.id.btn_submit)
        // Success is reported in the same text_error view that showed the failure.
        assertTrue(dash.waitFor(R.id.text_error, "Your password has been changed."))
        assertEquals("second2", serverAccount(mobile)["password"].asString)
    }
}
