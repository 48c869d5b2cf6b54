/*
 * Shared plumbing for the Robolectric tests: one local server for the whole run, a switch in its
 * app config, and helpers that launch and follow activities and sign in. pump is the only waiting
 * primitive. launch, follow and signIn all use it, so network answers reach the main looper while
 * the fake clock advances. A test usually calls signIn, then launch for the first screen, then
 * follow for each next one.
 */
package com.tordario

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.google.gson.JsonObject
import com.syveria.android.sdk.api.OmsManager
import com.syveria.android.sdk.api.requests.LoginRequest
import com.syveria.android.sdk.api.responses.AuthResponse
import com.syveria.android.sdk.modules.repository.SyveriaAuthRepository
import localserver.LocalServer
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.time.Duration

/** One local server and broker for all tests: the app's static clients keep the address they first read. */
object TestServer {
    /**
     * lazy is synchronized by default, so concurrent first reads still start only one server.
     */
    val server: LocalServer by lazy { LocalServer.startWithBroker() }
}

/** The server's `iptv_config.menu_screen`: the operator's switch that opens the home menu after sign-in. */
var menuScreen: Boolean
    get() = TestServer.server.appConfig().getAsJsonObject("iptv_config")["menu_screen"].asBoolean
    set(on) = TestServer.server.appConfig().getAsJsonObject("iptv_config").addProperty("menu_screen", on)

/** Runs the main looper, on the fake clock too, until [done] or a timeout; network answers arrive meanwhile. */
fun pump(millis: Long = 10_000, done: () -> Boolean = { false }): Boolean {
    // The wall clock bounds the loop while each pass moves the fake clock 100 ms. The default 10
    // 000 ms therefore allows up to about 1000 passes, or about 100 s of fake time.
    val end = System.currentTimeMillis() + millis
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        if (done()) return true
        Thread.sleep(10)
    }
    // This is a last check after the timeout. With the default done, pump just runs for millis and
    // returns false, as launch's pump(200) does.
    return done()
}

/** Starts [type] as the system would, shown on screen, and returns it. */
fun <T : Activity> launch(type: Class<T>, intent: Intent? = null): T {
    val controller = if (intent == null) Robolectric.buildActivity(type) else Robolectric.buildActivity(type, intent)
    val activity = controller.setup().get()
    // Robolectric leaves the window hidden; a device shows it, which lets the splash GIF play.
    activity.window.decorView.viewRootImpl?.dispatchAppVisibility(true)
    pump(200)
    return activity
}

/** Waits for [from] to start its next activity, then starts that one. */
fun follow(from: Activity, millis: Long = 15_000): Activity {
    var next: Intent? = null
    // Intents for other apps (store, browser, payment) have no component here and are passed over.
    check(pump(millis) {
        // nextStartedActivity removes what it returns, so intents without a component are dropped
        // for good.
        generateSequence { shadowOf(from).nextStartedActivity }.firstOrNull { it.component != null }?.also { next = it } != null
    }) { "${from.javaClass.simpleName} started nothing" }
    @Suppress("UNCHECKED_CAST")
    return launch(Class.forName(next!!.component!!.className) as Class<Activity>, next)
}

/** Signs [email] in through the app's own client and stores the session as the sign-in screen does. */
fun signIn(email: String = "demo@example.com", password: String = "demo1234") {
    var answer: Response<AuthResponse>? = null
    val request = LoginRequest("tv-1", 498, "4.9.8", email, "", "IN", password, JsonObject(), "OTT", null, null, null)
    OmsManager.loginWithEmail(request, object : Callback<AuthResponse> {
        override fun onResponse(call: Call<AuthResponse>, response: Response<AuthResponse>) { answer = response }
        override fun onFailure(call: Call<AuthResponse>, t: Throwable) = throw AssertionError(t)
    })
    // check throws IllegalStateException with this message if no answer came within pump's default
    // 10 seconds.
    check(pump { answer != null }) { "no sign-in answer" }
    // body is null for an unsuccessful answer, so a refused sign-in fails here with a
    // NullPointerException.
    SyveriaAuthRepository().setAuth(answer!!.body()!!)
}
