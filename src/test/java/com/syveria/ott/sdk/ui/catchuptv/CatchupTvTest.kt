/*
 * Exercises the catch-up TV flow from the dashboard drawer: the channel list, one channel's
 * recordings, playback with previous and next stepping, favouriting a recording into the watch
 * list, and a channel without catch-up. The helpers chain together. firstChannelRecordings opens
 * the drawer entry, waits for the three-channel list, taps its first row and returns the 15-row
 * recordings list that the tests then tap. Playback is checked through the ExoPlayer inside the
 * player activity's PlayerView, by the URI of its current media item.
 */
package com.syveria.ott.sdk.ui.catchuptv

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.material.tabs.TabLayout
import com.syveria.android.sdk.modules.repository.ChannelRepository
import com.syveria.ott.sdk.ClosesScreens
import com.syveria.ott.sdk.DashboardActivity
import com.syveria.ott.sdk.R
import com.syveria.ott.sdk.ui.channels.viewShowing
import com.syveria.ott.sdk.ui.videos.awaitText
import com.syveria.ott.sdk.ui.videos.drawer
import com.syveria.ott.sdk.ui.videos.openDashboard
import com.syveria.ott.sdk.ui.videos.player.MediaPlayerActivity
import com.syveria.ott.sdk.ui.videos.shownLists
import com.tordario.follow
import com.tordario.pump
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
class CatchupTvTest {
    @get:Rule val screens = ClosesScreens()

    /**
     * Takes the first shown RecyclerView and fails, naming its actual row count, unless pump sees
     * exactly count rows. The list is picked once, so it must already be the right one when this
     * is called.
     */
    private fun DashboardActivity.list(count: Int): RecyclerView =
        shownLists(window.decorView).first().also { l -> check(pump { l.adapter?.itemCount == count }) { "${l.adapter?.itemCount} rows" } }

    /** Opens the catch-up screen and the first channel's recordings (its first page of 15). */
    private fun DashboardActivity.firstChannelRecordings(): RecyclerView {
        drawer(R.id.nav_catch_up_tv)
        awaitText(window.decorView, "News 24")
        list(3).getChildAt(0).performClick()
        // shownLists is read again on every poll here, so this waits for the recordings list to
        // replace the channel list. Called on its own, list(15) would keep polling the old
        // three-row list.
        pump { shownLists(window.decorView).first().adapter?.itemCount == 15 }
        return list(15)
    }

    @Test
    fun aRecordingPlaysItsPlaylistAndStepsToThePreviousAndNextRecording() {
        val dashboard = openDashboard()
        dashboard.firstChannelRecordings().getChildAt(0).performClick()
        val player = follow(dashboard) as MediaPlayerActivity
        val exo = player.findViewById<PlayerView>(R.id.exoPlayerView).player!!
        fun playing() = exo.currentMediaItem?.localConfiguration?.uri.toString()
        // Recording files are named rec- plus seven digits beginning with 1, and the first row
        // must play one of them.
        assertTrue(pump { playing().matches(Regex(".*/media/rec-1\\d{6}\\.m3u8")) })
        // The number is cut out of the URI: .../media/rec-1000042.m3u8 gives 1000042, so stepping
        // back must reach rec-1000041.
        val latest = playing().substringAfter("rec-").substringBefore(".").toInt()
        awaitText(player.window.decorView, "News 24")
        // The first row is the newest recording, so there is no next button.
        assertEquals(View.GONE, player.findViewById<View>(R.id.nextEpisode).visibility)

        player.findViewById<View>(R.id.previousEpisode).performClick()
        assertTrue(pump { playing().endsWith("rec-${latest - 1}.m3u8") })
        // After one step back a later recording exists, so next shows again and leads back to
        // latest.
        assertEquals(View.VISIBLE, player.findViewById<View>(R.id.nextEpisode).visibility)
        player.findViewById<View>(R.id.nextEpisode).performClick()
        assertTrue(pump { playing().endsWith("rec-$latest.m3u8") })
    }

    @Test
    fun aFavouriteRecordingShowsInTheWatchListAndPlaysFromThere() {
        val dashboard = openDashboard()
        val row = dashboard.firstChannelRecordings().getChildAt(0)
        val title = row.findViewById<TextView>(R.id.textProgramName).text.toString()
        row.findViewById<View>(R.id.btn_favorite).performClick()
        assertTrue(pump { ChannelRepository().favoriteChannelRecordings().isNotEmpty() }) // stored in the background

        val screen = dashboard.window.decorView
        // Opens the watch list's third tab (index 2). It is called again after unfavouriting so
        // that the page rebuilds from the stored favourites.
        fun recordingsTab() {
            dashboard.drawer(R.id.nav_watch_list)
            // The tab is tapped once the pager shows its first page, as a user sees it.
            check(pump { (screen.findViewById<ViewPager2?>(R.id.viewPager)?.getChildAt(0) as? ViewGroup)?.childCount ?: 0 > 0 })
            // Frames at once while the pager slides to the tab's page: Robolectric's paused frames
            // can leave that slide short of its end, and the page's list waiting for a layout that
            // never reaches the window, which asking again passes on.
            ShadowChoreographer.setPaused(false)
            screen.findViewById<TabLayout>(R.id.tabLayout).getTabAt(2)!!.select()
            // Waits until the pager's slide has settled before frames are paused again.
            pump { screen.findViewById<ViewPager2>(R.id.viewPager).scrollState == ViewPager2.SCROLL_STATE_IDLE }
            ShadowChoreographer.setPaused(true)
            shownLists(screen).filter { it.isLayoutRequested }.forEach { it.requestLayout() }
        }
        recordingsTab()
        awaitText(screen, title)
        // The pager keeps the page left behind beside the shown one: the row is found by its title.
        val favourite = dashboard.viewShowing(title)
        favourite.performClick()
        // Tapping the favourite row opens the player activity.
        assertTrue(follow(dashboard) is MediaPlayerActivity)

        // The same row's favourite button now clears it, so the reopened tab must show the empty
        // message.
        favourite.findViewById<View>(R.id.btn_favorite).performClick()
        recordingsTab()
        awaitText(screen, "No favorite recordings")
    }

    @Test
    fun aChannelWithoutCatchUpShowsNoRecordings() {
        val dashboard = openDashboard()
        dashboard.drawer(R.id.nav_catch_up_tv)
        // The recordings screen takes the channel as its navigation argument, and
        // findChannelByID(3) supplies Cinema One from the repository.
        val cinemaOne = ChannelRepository().findChannelByID(3)
        dashboard.findNavController(R.id.nav_host_fragment)
            .navigate(CatchupTvFragmentDirections.actionNavCatchUpTvToChannelRecordingsFragment(cinemaOne))
        awaitText(dashboard.window.decorView, "No channel recordings")
        // With no recordings the adapter still reports one row, alongside the empty message.
        assertTrue("Cinema One has no catch-up", shownLists(dashboard.window.decorView).first().adapter?.itemCount == 1)
    }
}
