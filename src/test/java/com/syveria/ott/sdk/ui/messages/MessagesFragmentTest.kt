/*
 * Shows an account's server messages and checks read-all, the empty list and the offline error.
 * openMessages signs in with the given account, starts the app, runs an optional hook, then
 * navigates to the messages screen and returns its list once it has rows. The list helpers read
 * each row's title and count the rows whose unread dot is visible.
 */
package com.syveria.ott.sdk.ui.messages

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.syveria.ott.sdk.ClosesScreens
import com.syveria.android.sdk.api.OmsManager
import com.syveria.ott.sdk.R
import com.syveria.ott.sdk.ui.LoadingActivity
import com.tordario.TestServer
import com.tordario.follow
import com.tordario.launch
import com.tordario.pump
import com.tordario.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class MessagesFragmentTest {
    @get:Rule val screens = ClosesScreens()

    /**
     * beforeOpening runs after the dashboard is up but before the messages screen loads, so a
     * change such as the server address applies to that screen's request.
     */
    private fun openMessages(email: String, password: String, beforeOpening: () -> Unit = {}): RecyclerView {
        signIn(email, password)
        val dashboard = follow(launch(LoadingActivity::class.java))
        beforeOpening()
        dashboard.findNavController(R.id.nav_host_fragment).navigate(R.id.nav_messages)
        val host = (dashboard as AppCompatActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        var list: RecyclerView? = null
        // Polls until the MessagesFragment's list has at least one child, and captures the list
        // along the way for the return. The Elvis operator binds tighter than >, so this reads
        // (count ?: 0) > 0.
        assertTrue(pump { (host.childFragmentManager.primaryNavigationFragment as? MessagesFragment)?.view
            ?.findViewById<RecyclerView>(R.id.recycler_view)?.also { list = it }?.childCount ?: 0 > 0 })
        return list!!
    }

    private fun RecyclerView.readAll(answer: Int) {
        rootView.findViewById<View>(R.id.btn_read_all).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(answer).performClick()
    }

    private fun RecyclerView.texts(id: Int) = (0 until childCount).mapNotNull { getChildAt(it).findViewById<TextView>(id)?.text?.toString() }
    /**
     * Counts only rows that are laid out, so it relies on every message being on screen.
     */
    private fun RecyclerView.unread() = (0 until childCount).count { getChildAt(it).findViewById<View>(R.id.read_indicator)?.visibility == View.VISIBLE }

    @Test
    fun theAccountsMessagesShowAndReadAllClearsTheUnreadDots() {
        val list = openMessages("msg@example.com", "msg12345")
        assertEquals(listOf("Premium ended", "New channel", "Welcome"), list.texts(R.id.text_title))
        // Two of the three messages start unread.
        assertEquals(2, list.unread())

        list.readAll(DialogInterface.BUTTON_NEGATIVE)
        // Declining changes nothing, and the wait gives any request time to land before the dots
        // are counted again.
        pump(1000)
        assertEquals(2, list.unread())
        list.readAll(DialogInterface.BUTTON_POSITIVE)
        // Accepting clears every dot while all three messages stay listed.
        assertTrue(pump { list.unread() == 0 && list.childCount == 3 })
    }

    @Test
    fun anAccountWithoutMessagesShowsNoMessages() {
        val list = openMessages("nopack@example.com", "nopack123")
        assertTrue(pump { list.rootView.findViewById<TextView>(R.id.empty_text_title)?.text == "No Messages!" })
    }

    @Test
    fun withTheServerDownTheListShowsTheConnectionError() {
        // Binds an ephemeral port and closes it at once, which leaves an address where nothing is
        // expected to listen.
        val closedPort = ServerSocket(0).use { it.localPort }
        try {
            val list = openMessages("nopack@example.com", "nopack123") { OmsManager.setBaseUrl("http://127.0.0.1:$closedPort/") }
            assertTrue(pump { list.rootView.findViewById<TextView>(R.id.empty_text_title)?.text == "No Connection." })
        } finally {
            OmsManager.setBaseUrl(TestServer.server.baseUrl())
        }
    }
}
