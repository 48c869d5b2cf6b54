/*
 * Robolectric tests that drive SyveriaApp and the auth layer against the shared local test server.
 * One checks that the foreground flag and listener follow an activity being stopped. Another
 * checks that setSyveriaUrl redirects later requests and can be pointed back. A third checks that
 * a token refresh refills an account removed from storage. The last checks that the login
 * interface works through OmsManager's Retrofit instance.
 */
package com.syveria.android.sdk

import android.app.Application
import com.google.gson.JsonObject
import com.syveria.android.sdk.api.OmsManager
import com.syveria.android.sdk.api.requests.LoginDataRequest
import com.syveria.android.sdk.modules.repository.ChannelCategoryRepository
import com.syveria.android.sdk.prefs.Prefs
import com.syveria.ott.sdk.sdk.interfaces.AuthInterface
import com.syveria.ott.sdk.ui.LoadingActivity
import com.tordario.TestServer
import com.tordario.pump
import com.tordario.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.ServerSocket

/** The SDK calls a host app makes that no screen does: listeners, the server address, token refresh, the login interface. */
@RunWith(RobolectricTestRunner::class)
class SyveriaAppTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun theForegroundListenerIsToldWhenTheAppGoesToTheBackground() {
        // Robolectric makes a new Application for each test while SyveriaApp's statics keep the first
        // one (a device has one per process): this test's application gets the SDK's callbacks, counting from zero.
        val callbacks = SyveriaApp::class.java.getDeclaredField("activityLifecycleCallbacks")
            .apply { isAccessible = true }.get(null) as Application.ActivityLifecycleCallbacks
        callbacks.javaClass.getDeclaredField("activityCount").apply { isAccessible = true }.setInt(callbacks, 0)
        // Unregistering first keeps the callbacks from being registered twice on the same
        // application.
        app.unregisterActivityLifecycleCallbacks(callbacks)
        app.registerActivityLifecycleCallbacks(callbacks)

        val heard = mutableListOf<Boolean>()
        val listener = object : SyveriaApp.OnForegroundChangeListener {
            override fun onForegroundChange(isForeground: Boolean) { heard += isForeground }
        }
        SyveriaApp.registerForegroundChangeListener(listener)
        try {
            // setup drives the activity through create, start and resume, which should mark the
            // app as foreground.
            val screen = Robolectric.buildActivity(LoadingActivity::class.java).setup()
            assertTrue(SyveriaApp.isAppForeGround)
            screen.pause().stop()
            assertEquals(false, heard.last())
            assertFalse(SyveriaApp.isAppForeGround)
        } finally {
            SyveriaApp.unRegisterForegroundChangeListener(listener)
        }
    }

    @Test
    fun setSyveriaUrlSendsTheNextCallsToTheNewAddress() {
        // Runs a category sync and returns the error it reported, or null on success. The Result
        // wrapper tells a reported null apart from no answer yet.
        fun syncError(): Throwable? {
            var result: Result<Throwable?>? = null
            ChannelCategoryRepository().syncCategories { result = Result.success(it) }
            check(pump { result != null }) { "no answer" }
            return result!!.getOrNull()
        }
        assertNull(syncError())
        try {
            // Port 0 asks the system for a free port and the socket closes at once, so nothing is
            // listening there and the sync should fail.
            SyveriaApp.setSyveriaUrl("http://127.0.0.1:${ServerSocket(0).use { it.localPort }}/")
            assertNotNull(syncError())
            SyveriaApp.setSyveriaUrl(TestServer.server.baseUrl())
            assertNull(syncError())
        } finally {
            // Restored in the finally block so a failed assertion does not leave later tests aimed
            // at the wrong address.
            OmsManager.setBaseUrl(TestServer.server.baseUrl())
        }
    }

    @Test
    fun aRefreshRestoresTheSignedInAccountFromTheServer() {
        signIn()
        // With the stored account gone, the username can only come back from the refresh response.
        Prefs.remove("syveria_authUser")
        var done = false
        var error: Throwable? = null
        AuthManager.refreshAccessToken { error = it; done = true }
        assertTrue(pump { done })
        assertNull(error)
        assertEquals("demo", AuthManager.getAuthUser()?.username)
        assertTrue(AuthManager.isLoggedIn())
    }

    @Test
    fun theLoginInterfaceIsAcceptedAndReachesTheServer() {
        val request = LoginDataRequest("tv-1", "tv-1", 498, "4.9.8", "", "9123456780", JsonObject(), "OTT", null, null, null)
        // execute runs the call synchronously on the test thread, so no looper pumping is needed.
        val answer = OmsManager.retrofit!!.create(AuthInterface::class.java).login(request).execute()
        assertTrue(answer.isSuccessful)
        assertNotNull(answer.body()?.otpCodeToken)
    }
}
