/*
 * Shared helpers for the auth screen tests. They reach the sign-in screen with no session, fill in
 * and press views by id, and read or wait for visible texts and destinations. They also read the
 * local server's stored account by reflection and walk through the whole sign-up flow. press and
 * the waiting helpers call pump, so the work a click starts runs before the next step.
 */
package com.syveria.ott.sdk.ui.auth

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.findNavController
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.syveria.android.sdk.modules.repository.SyveriaAuthRepository
import com.syveria.android.sdk.prefs.Prefs
import com.syveria.ott.sdk.R
import com.syveria.ott.sdk.ui.LoadingActivity
import com.tordario.TestServer
import com.tordario.follow
import com.tordario.launch
import com.tordario.pump
import kotlin.random.Random

/** The sign-in screen as the launcher opens it with nobody signed in (onboarding, its own job, already seen). */
fun signedOutLogin(): Activity {
    // Logging out and marking onboarding as seen makes the launcher land on the login screen
    // rather than on onboarding.
    SyveriaAuthRepository().logOut()
    Prefs.putBoolean("session_onboarding", false)
    return follow(launch(LoadingActivity::class.java))
}

fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
/**
 * The 300 ms pump after the click lets the work the click started run before the caller goes on.
 */
fun Activity.press(id: Int) { findViewById<View>(id).performClick(); pump(300) }
/** The text of [id] while it is on screen, else null. */
fun Activity.shown(id: Int): String? = findViewById<TextView>(id)?.takeIf { it.isShown }?.text?.toString()
fun Activity.waitFor(id: Int, text: String) = pump { shown(id) == text }
fun Activity.reaches(destination: Int) = pump { findNavController(R.id.nav_host_fragment).currentDestination?.id == destination }

/** What the local server now holds for [username]. */
fun serverAccount(username: String): JsonObject {
    // db and accounts are private fields of the test server, read by reflection; first throws if
    // no account has that username.
    val db = TestServer.server.javaClass.getDeclaredField("db").apply { isAccessible = true }.get(TestServer.server)
    val accounts = db.javaClass.getDeclaredField("accounts").apply { isAccessible = true }.get(db) as JsonArray
    return accounts.map { it.asJsonObject }.first { it["user"].asJsonObject["username"].asString == username }
}

/**
 * nextInt(89_000_000) gives 0 to 88 999 999; adding 10 000 000 gives 10 000 000 to 98 999 999, so
 * each number is 95 plus eight digits.
 */
fun newMobile() = "95" + (10_000_000 + Random.nextInt(89_000_000))

/** Signs [mobile] up through the sign-up screens from [login]; returns the dashboard it lands on. */
fun signUpOnScreens(login: Activity, mobile: String, password: String): Activity {
    login.press(R.id.btn_sign_up)
    login.type(R.id.input_mobile, mobile); login.press(R.id.btn_submit)
    // check throws IllegalStateException as soon as a step fails to reach the next destination.
    check(login.reaches(R.id.nav_auth_otp_code))
    // The code typed is the last one the test server issued, which is the one for this sign-up.
    login.type(R.id.input_otp_code, TestServer.server.lastOtpCode()); login.press(R.id.btn_submit)
    check(login.reaches(R.id.nav_auth_signup))
    login.type(R.id.input_customer_name, "New Viewer"); login.type(R.id.input_customer_email, "$mobile@example.com")
    login.type(R.id.input_password, password); login.type(R.id.input_password_confirmed, password)
    login.press(R.id.btn_submit)
    return follow(login)
}
