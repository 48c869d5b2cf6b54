/*
 * Checks the dashboard's camera menu item against the local stream-key endpoint, with one account
 * the server accepts and one it rejects. Before each test a system property points the app at that
 * endpoint. tapCamera signs the account in, follows the loading screen to the dashboard and clicks
 * the item. Each test then waits for either the broadcast screen or an error dialog.
 */
package com.tordario

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.syveria.ott.sdk.ClosesScreens
import com.syveria.ott.sdk.R
import com.syveria.ott.sdk.ui.LoadingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The dashboard's camera item asks the stream-key server whether this account may broadcast. */
@RunWith(RobolectricTestRunner::class)
class LiveBroadcastActivityTest {
    @get:Rule val screens = ClosesScreens()

    @Before
    fun pointAtTheLocalStreamKeyServer() {
        System.setProperty("tordario.streamKeyUrl", TestServer.server.baseUrl() + "stream-mobile-key.php")
    }

    private fun tapCamera(email: String, password: String) {
        signIn(email, password)
        // follow returns the screen that the loading screen starts, which is the dashboard whose
        // menu holds the camera item.
        shadowOf(follow(launch(LoadingActivity::class.java))).clickMenuItem(R.id.action_menu_camera_stream)
    }

    @Test
    fun aKnownAccountOpensTheBroadcastScreenWithTheServersUrlAndKey() {
        tapCamera("demo@example.com", "demo1234")
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var started: Intent? = null
        // Skips what the dashboard itself started (the notification permission request).
        assertTrue(pump {
            // nextStartedActivity removes each intent it returns, so this drains earlier intents
            // until it reaches the broadcast screen's intent, which is kept in started.
            generateSequence { app.nextStartedActivity }.firstOrNull { it.component?.className == LiveBroadcastActivity::class.java.name }
                ?.also { started = it } != null
        })
        // The URL is the RTMP address and key that the server holds for this account.
        assertEquals("rtmp://127.0.0.1:1935/live/demo-5f2c9a71", started!!.getStringExtra("streamUrl"))
        val screen = launch(LiveBroadcastActivity::class.java, started)
        assertFalse(screen.isFinishing)
        // Go Live hands the URL to the broadcaster, whose answer (no camera here) is the status.
        screen.findViewById<View>(R.id.toggle_broadcasting).performClick()
        assertEquals("No camera on this device: nothing is published to 127.0.0.1:1935.",
            screen.findViewById<TextView>(R.id.stream_live_status).text.toString())
    }

    @Test
    fun anUnknownAccountShowsTheServersError() {
        tapCamera("nopack@example.com", "nopack123")
        // The server's refusal arrives asynchronously, so the latest dialog is polled until it
        // shows.
        assertTrue(pump { ShadowDialog.getLatestDialog()?.isShowing == true })
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)
        assertEquals("unauthorized account for live broadcast.", message.text.toString())
    }
}
