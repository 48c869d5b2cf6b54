/*
 * Drives the signed-in dashboard with JSON commands published on the test server's broker and
 * checks the visible effect of each command. subscribedDashboard is the shared first step. It
 * signs in, follows the loading screen to the dashboard and waits until a SYNC_LAYOUT marker sets
 * the stored flag again, which shows that messages are being received before a test publishes the
 * one it checks. The tests then publish LOGOUT, SYNC_CHANNELS or overlay commands and poll with
 * pump until the effect shows.
 */
package com.syveria.ott.sdk

import android.widget.TextView
import androidx.navigation.findNavController
import com.syveria.android.sdk.StoreKey
import com.syveria.android.sdk.api.CacheManager
import com.syveria.android.sdk.modules.repository.SyveriaAuthRepository
import com.syveria.ott.sdk.ui.LoadingActivity
import com.syveria.ott.sdk.ui.auth.AuthActivity
import com.tordario.TestServer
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
import org.robolectric.Shadows.shadowOf

/** Operator messages published on the broker reach the signed-in dashboard. */
@RunWith(RobolectricTestRunner::class)
class DashboardActivityMqttTest {
    @get:Rule val screens = ClosesScreens()

    /**
     * Each command goes through the same broker to androidbox, and the dashboard's reaction is
     * only seen by polling afterwards.
     */
    private fun publish(json: String) = TestServer.server.broker().publish("androidbox", json)

    /**
     * Signs in, opens the dashboard and waits until its MQTT client, which connects on its own
     * threads, delivers messages: until then a published message is lost, so the marker is sent again.
     */
    private fun subscribedDashboard(): DashboardActivity {
        signIn()
        val dashboard = follow(launch(LoadingActivity::class.java)) as DashboardActivity
        // The flag is cleared first, so only a marker handled after this point can set it back to
        // true.
        StoreKey.SYNC_LAYOUT.putBoolean(false)
        // The marker is published again on every check, so a message lost before the client
        // connected is followed by another one, for up to 20 000 ms.
        assertTrue(pump(20_000) { publish("""{"TYPE":"SYNC_LAYOUT"}"""); StoreKey.SYNC_LAYOUT.asBoolean() })
        return dashboard
    }

    @Test
    fun aLogoutForThisDeviceSignsOut() {
        val dashboard = subscribedDashboard()
        // device_id is this install's own stored id, so this LOGOUT is addressed to the running
        // dashboard.
        publish("""{"TYPE":"LOGOUT","device_id":"${StoreKey.SYVERIA_DEVICE_ID.asString()}"}""")
        assertTrue(pump { dashboard.isFinishing })
        assertFalse(SyveriaAuthRepository().isAuthorised())
        assertEquals(AuthActivity::class.java.name, shadowOf(dashboard).nextStartedActivity.component?.className)
    }

    @Test
    fun aLogoutForAnotherDeviceIsIgnoredAndSyncChannelsRefetches() {
        val dashboard = subscribedDashboard()
        // With the cache emptied, a non-empty channel list afterwards can only come from the
        // SYNC_CHANNELS refetch, not from leftovers.
        CacheManager.shared.storeChannels(null)
        // The foreign LOGOUT goes out first; after the refetch the test checks that it neither
        // finished the dashboard nor removed the session.
        publish("""{"TYPE":"LOGOUT","device_id":"another-device"}""")
        publish("""{"TYPE":"SYNC_CHANNELS"}""")
        assertTrue(pump { CacheManager.shared.channels?.isNotEmpty() == true })
        assertFalse(dashboard.isFinishing)
        assertTrue(SyveriaAuthRepository().isAuthorised())
    }

    @Test
    fun theOperatorsFingerprintAndOsdShowOverThePlayingChannel() {
        val dashboard = subscribedDashboard()
        // Channel number 101 must be in the cached list; a null list or a missing channel throws
        // before any navigation happens.
        dashboard.onChannelClick(CacheManager.shared.channels!!.first { it.channelNo == 101 }, null)
        val nav = dashboard.findNavController(R.id.nav_host_fragment)
        assertTrue(pump { nav.currentDestination?.id == R.id.channel_play_fragment })
        pump(500)
        // The fingerprint asks for 60000 ms of display and the OSD text for 5000 ms, so the OSD
        // goes while the fingerprint is still shown.
        publish("""{"TYPE":"MQTT_CHANNEL_FINGERPRINT","DATA":{"command":"FINGERPRINT","domain":"ALL","timingDisplayDuration":60000}}""")
        publish("""{"TYPE":"MQTT_CHANNEL_OSD","DATA":{"command":"OSDTEXT","domain":"ALL","text":"Maintenance tonight","timingDisplayDuration":5000}}""")
        val print = dashboard.findViewById<TextView>(R.id.text_finger_print)
        val osd = dashboard.findViewById<TextView>(R.id.text_osd_message)
        assertTrue(pump { print.isShown && osd.isShown })
        assertEquals("demo", print.text.toString())
        assertEquals("Maintenance tonight", osd.text.toString())
        // The text goes after its display time; the fingerprint stays for its own.
        assertTrue(pump { !osd.isShown })
        assertTrue(print.isShown)
    }
}
