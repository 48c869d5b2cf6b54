/*
 * Plays live channels from the home and checks the stream, refusals, channel zapping, recents and
 * programme reminders. stream() reads the current ExoPlayer URI out of the shown
 * ChannelPlayFragment. media(n) gives the URI the test server serves for the n-th channel in
 * number order, so zap can press next or previous and wait for the expected stream. Reminders are
 * set through the programme guide's bells, found by lastProgrammeBell, and are checked by icon
 * resource, after a restart, and as notifications once the clock runs forward.
 */
package com.syveria.ott.sdk.ui.channels

import android.app.NotificationManager
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.syveria.android.sdk.StoreKey
import com.syveria.android.sdk.engine.exo.SecurePlayer
import com.syveria.ott.sdk.ClosesScreens
import com.syveria.ott.sdk.DashboardActivity
import com.syveria.ott.sdk.R
import com.syveria.ott.sdk.ui.LoadingActivity
import com.tordario.TestServer
import com.tordario.follow
import com.tordario.launch
import com.tordario.pump
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The zap buttons belong to the SDK's player layout, so their ids come from the SDK's R class.
 */
private val NEXT = com.syveria.android.sdk.R.id.exo_channel_next
private val PREVIOUS = com.syveria.android.sdk.R.id.exo_channel_previous

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1200dp")
class ChannelPlayTest {
    @get:Rule val screens = ClosesScreens()

    private fun DashboardActivity.stream() =
        ((shown() as? ChannelPlayFragment)?.engine as? SecurePlayer)?.exoPlayer?.currentMediaItem?.localConfiguration?.uri?.toString()

    /**
     * Channels are served as ch1 to ch6 in channel-number order: ch1 is 101, ch2 is 102, ch3 is
     * 201, ch4 is 202, ch5 is 301 and ch6 is 302, as the zapping below bears out.
     */
    private fun media(channel: Int) = TestServer.server.baseUrl() + "media/ch$channel.m3u8"

    private fun DashboardActivity.zap(button: Int, channel: Int) {
        findViewById<View>(button).performClick()
        assertTrue(pump { stream() == media(channel) })
    }

    @Test
    fun aSubscribedChannelPlaysTheStreamTheServerReturned() {
        val home = openHome()
        home.tap("News 24")
        assertTrue(pump { home.stream() != null })
        assertEquals(media(1), home.stream())
        assertEquals("News 24", home.supportActionBar?.title)
    }

    @Test
    fun aRefusedChannelShowsTheServersTitleAndMessageAndZappingGoesOn() {
        val home = openHome()
        home.tap("Retro Flicks")
        assertTrue(pump { "Retro Flicks is not in your subscription. Add it from the shop." in home.texts() })
        assertTrue("Not subscribed" in home.texts())
        assertNull(home.stream())
        // A refused channel is not added to recents.
        assertFalse("202" in StoreKey.CHANNEL_RECENT_PLAYED.asString().split(";"))
        // The refused reply still names the channel, so the next one is the one after 202.
        home.zap(NEXT, 5)
        assertFalse("Not subscribed" in home.texts())
    }

    @Test
    fun nextAndPreviousFollowTheChannelNumbersAcrossCategoriesAndRecentsKeepThem() {
        val home = openHome()
        home.tap("World Report")
        assertTrue(pump { home.stream() == media(2) })
        // Next from ch2 reaches ch3 in another category, and previous from ch1 wraps round to ch6,
        // the last channel.
        home.zap(NEXT, 3)
        home.zap(PREVIOUS, 2)
        home.zap(PREVIOUS, 1)
        home.zap(PREVIOUS, 6)
        // Recents are ';'-joined channel numbers, the latest last and each number once.
        assertEquals("201;102;101;302", StoreKey.CHANNEL_RECENT_PLAYED.asString().split(";").filter { it.isNotEmpty() }.joinToString(";"))
        home.onBackPressedDispatcher.onBackPressed()
        assertTrue(pump { "Recently watched" in home.texts() })
        val shown = home.texts()
        // The home's Recently watched row shows the same list newest first: 302, 101, 102, 201 by
        // name.
        assertEquals(listOf("Music Box", "News 24", "World Report", "Cinema One"), shown.subList(shown.indexOf("Recently watched") + 1, shown.indexOf("News")))
    }

    /** The bell of the guide's last programme, hours from now, or of the [fromEnd]th one before it, from the last day tab back. */
    private fun DashboardActivity.lastProgrammeBell(fromEnd: Int = 0): ImageView {
        val guide = findViewById<RecyclerView>(R.id.epg_recycle_view)
        val tabs = findViewById<TabLayout>(R.id.tabLayout)
        // The guide needs rows and at least one day tab besides the trailing Recordings tab.
        assertTrue(pump { (guide.adapter?.itemCount ?: 0) > 0 && tabs.tabCount > 1 })
        var tab = tabs.tabCount - 2 // the last day; "Recordings" comes after it
        var back = fromEnd
        // Walks the day tabs from the last one backward, taking each day's programme count off
        // back until back falls inside the selected day.
        while (true) {
            tabs.getTabAt(tab--)!!.select()
            pump(300)
            if (back < guide.adapter!!.itemCount) break
            back -= guide.adapter!!.itemCount
        }
        // For fromEnd 1 with five programmes on the last day, the loop stops at once and at = 5 -
        // 1 - 1 = 3. With one programme there instead, back drops to 0 and the day before supplies
        // its last programme.
        val at = guide.adapter!!.itemCount - 1 - back
        // Scrolled into view so that its view holder exists, because
        // findViewHolderForAdapterPosition gives null for rows that are not laid out.
        guide.scrollToPosition(at)
        pump(300)
        return guide.findViewHolderForAdapterPosition(at)!!.itemView.findViewById(R.id.btnNotification)
    }

    /**
     * The bell's state is read as the resource id its drawable was created from.
     */
    private fun ImageView.icon() = shadowOf(drawable).createdFromResId

    @Test
    fun aReminderSetOnAComingProgrammeIsKeptAfterTheAppStartsAgain() {
        val home = openHome()
        home.tap("News 24")
        val bell = home.lastProgrammeBell()
        // The last programme starts with no reminder set.
        assertEquals(R.drawable.ic_bell, bell.icon())
        bell.performClick()
        pump(300)
        assertEquals(R.drawable.ic_bell_ringing, home.lastProgrammeBell().icon())

        // A new start syncs the guide again; the reminder stays on the programme.
        val again = follow(launch(LoadingActivity::class.java)) as DashboardActivity
        // The new start must reach the home with channels before the guide is opened again.
        assertTrue(pump { again.destination() == R.id.nav_home && "News 24" in again.texts() })
        again.tap("News 24")
        assertEquals(R.drawable.ic_bell_ringing, again.lastProgrammeBell().icon())
    }

    @Test
    fun aReminderNotifiesWhenItsProgrammeStartsAndItsTapPlaysTheChannelButAClearedOneDoesNot() {
        val home = openHome()
        home.tap("News 24")
        home.lastProgrammeBell().performClick()
        home.lastProgrammeBell(1).performClick() // set, then cleared
        home.lastProgrammeBell(1).performClick()
        pump(300)
        // The cleared bell is plain again, while the last programme's bell stays set.
        assertEquals(R.drawable.ic_bell, home.lastProgrammeBell(1).icon())

        screens.closeAll() // the user leaves the app; the reminders wait for their programmes
        // Runs the main looper's clock seven hours on, so that the reminded programme has started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(7))
        val manager = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
        assertTrue(pump { manager.allNotifications.isNotEmpty() })
        pump(500)
        // single() requires that only the reminder left set fires, so the cleared one must not add
        // a second notification.
        val reminder = manager.allNotifications.single()
        // The notification is posted on the app's programme notification channel.
        assertEquals(home.getString(R.string.program_notification_channel_id), reminder.channelId)
        assertTrue(shadowOf(reminder).contentTitle.endsWith(" on News 24"))

        // Starts the dashboard with the intent the notification carries, as if the user had tapped
        // it.
        val tapped = launch(DashboardActivity::class.java, shadowOf(reminder.contentIntent).savedIntent)
        assertTrue(pump { tapped.destination() == R.id.channel_play_fragment && tapped.stream() == media(1) })
    }
}
