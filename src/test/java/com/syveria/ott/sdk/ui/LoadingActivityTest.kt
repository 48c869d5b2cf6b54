/*
 * Checks which screen the start-up chain ends on when LoadingActivity is launched under different
 * sign-in and server conditions, and whether a device ID is built again after a failed attempt.
 * Each test launches the activity under Robolectric, and follow moves on to whatever activity it
 * opened. The checks then look at that activity's type and its navigation destination. A test that
 * changes the server address puts it back afterwards.
 */
package com.syveria.ott.sdk.ui

import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.navigation.findNavController
import com.syveria.android.sdk.api.OmsManager
import com.syveria.android.sdk.base.SyveRiaInstallation
import com.syveria.android.sdk.modules.repository.SyveriaAuthRepository
import com.syveria.android.sdk.prefs.Prefs
import com.syveria.android.sdk.views.EmptyStateView
import com.syveria.ott.sdk.ClosesScreens
import com.syveria.ott.sdk.DashboardActivity
import com.syveria.ott.sdk.R
import com.syveria.ott.sdk.ui.auth.AuthActivity
import com.tordario.TestServer
import com.tordario.follow
import com.tordario.launch
import com.tordario.pump
import com.tordario.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class LoadingActivityTest {
    @get:Rule val screens = ClosesScreens()

    @Test
    fun nobodySignedInEndsOnTheLoginScreen() {
        val next = follow(launch(LoadingActivity::class.java))
        assertTrue(next is AuthActivity)
        // The login screen is reached through the auth activity's nav graph, so the test also
        // checks the current destination, not only the activity type.
        assertEquals(R.id.nav_auth_login, next.findNavController(R.id.nav_host_fragment).currentDestination?.id)
    }

    @Test
    fun aValidStoredTokenEndsOnTheDashboard() {
        signIn()
        val dashboard = follow(launch(LoadingActivity::class.java))
        assertTrue(dashboard is DashboardActivity)
        // The server's configuration leaves the home menu off: live TV is the home.
        assertTrue(pump { dashboard.findNavController(R.id.nav_host_fragment).currentDestination?.id == R.id.nav_home })
    }

    @Test
    fun aTokenTheServerRefusesSignsOut() {
        signIn()
        // This replaces the access token stored under that key, so the start sends a token the
        // server refuses; afterwards the repository must report that nobody is authorised.
        Prefs.putString("syveria_authAccessToken", "revoked-token")
        assertTrue(follow(launch(LoadingActivity::class.java)) is AuthActivity)
        assertFalse(SyveriaAuthRepository().isAuthorised())
    }

    @Test
    fun withTheServerDownTheRetryViewShows() {
        signIn()
        // Binding port 0 gets a free port, and use closes the socket at once, so the port number
        // is known but nothing listens on it.
        val closedPort = ServerSocket(0).use { it.localPort }
        OmsManager.setBaseUrl("http://127.0.0.1:$closedPort/")
        try {
            val loading = launch(LoadingActivity::class.java)
            val state = loading.findViewById<EmptyStateView>(R.id.empty_state_view)
            val title = state.findViewById<TextView>(R.id.empty_text_title)
            assertTrue(pump { title.text.toString() == "No Connection." })
            assertEquals(View.VISIBLE, state.findViewById<View>(R.id.empty_btn_retry).visibility)
        } finally {
            // This restores the server address even if an assertion fails, so later tests in the
            // same process still reach the test server.
            OmsManager.setBaseUrl(TestServer.server.baseUrl())
        }
    }

    @Test
    fun aDeviceIdThatCouldNotBeMadeIsMadeAtTheNextStart() {
        val app = RuntimeEnvironment.getApplication()
        // sID is a static field, so set(null, null) clears the in-memory ID as a fresh process
        // would have none.
        val startOfAProcess = { SyveRiaInstallation::class.java.getDeclaredField("sID").apply { isAccessible = true }.set(null, null) }
        // This removes the ID kept on disk, so the next call has to build one.
        File(app.filesDir, "INSTALLATION").delete()
        startOfAProcess()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, null)
        // With no ANDROID_ID, building the ID fails with a RuntimeException.
        assertThrows(RuntimeException::class.java) { SyveRiaInstallation.getSecureTVID(app) }

        startOfAProcess()
        // After a second reset, a non-null ANDROID_ID lets the call succeed; only the length is
        // checked, not the value.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "9774d56d682e549c")
        assertEquals(36, SyveRiaInstallation.getSecureTVID(app).length)
    }
}
