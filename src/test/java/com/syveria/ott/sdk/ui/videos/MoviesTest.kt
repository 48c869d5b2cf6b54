/*
 * Drives the dashboard's bottom tabs and drawer and opens detail, player, search and cast screens,
 * then checks what each screen shows. The expected titles, names and counts come from the local
 * server's catalogue. Waits are done with pump, whose condition form is asserted to turn true.
 * Bookmarks and watch progress are checked through Realm's default instance, so records written by
 * one screen are read while other screens are open. The adult-content test changes a setting and
 * then imitates a process restart to show that the change does not last.
 */
package com.syveria.ott.sdk.ui.videos

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import com.airbnb.epoxy.CarouselModel_
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.syveria.android.sdk.api.model.MovieBookmarkDataModel
import com.syveria.android.sdk.api.model.db.VideoDio
import com.syveria.ott.sdk.ClosesScreens
import com.syveria.ott.sdk.DashboardActivity
import com.syveria.ott.sdk.R
import com.syveria.ott.sdk.ui.channels.find
import com.syveria.ott.sdk.ui.channels.tap
import com.syveria.ott.sdk.ui.channels.texts
import com.syveria.ott.sdk.ui.search.SearchActivity
import com.syveria.ott.sdk.ui.videos.detail.CastProfileActivity
import com.syveria.ott.sdk.ui.videos.detail.MovieDetailActivity
import com.syveria.ott.sdk.ui.videos.epoxy.VideoEpisodeHolderModel_
import com.syveria.ott.sdk.ui.videos.player.MediaPlayerActivity
import com.tordario.follow
import com.tordario.launch
import com.tordario.pump
import io.realm.Realm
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
import org.robolectric.shadows.ShadowToast

/** Movies and series against the local server's VOD catalogue. */
@RunWith(RobolectricTestRunner::class)
class MoviesTest {
    @get:Rule val screens = ClosesScreens()

    /** Scrolls every shown list to its end so that the rows below the screen are laid out. */
    private fun scrollDown(root: View) {
        // The last index is itemCount - 1; a list without an adapter falls back to position 0. The
        // pause afterwards gives the newly exposed rows time to lay out and load.
        shownLists(root).forEach { it.scrollToPosition((it.adapter?.itemCount ?: 1) - 1) }
        pump(500)
    }

    /**
     * A null anywhere in the chain yields the string "null", so endsWith checks fail instead of
     * throwing.
     */
    private fun MediaPlayerActivity.playing() =
        findViewById<PlayerView>(R.id.exoPlayerView).player?.currentMediaItem?.localConfiguration?.uri.toString()

    @Test
    fun theHomesListTheServersBlocksAndAGenreItsTitlesOnce() {
        val dashboard = openDashboard()
        val screen = dashboard.window.decorView
        // Each bottom tab's home is waited on through one section title before moving to the next
        // tab.
        dashboard.bottom(R.id.nav_dashboard_movies)
        awaitText(screen, "New Releases")
        dashboard.bottom(R.id.nav_dashboard_shows)
        awaitText(screen, "Series")
        // A section's more on the shows home lists its series alone: City Desk and Kitchen Wars.
        (find(screen) { it is TextView && it.text.toString() == "Popular" }!!.parent as View)
            .findViewById<View>(R.id.see_more_indicator).performClick()
        assertTrue(pump { dashboard.findNavController(R.id.nav_host_fragment).currentDestination?.id == R.id.nav_movie_list_fragment })
        val shows = shownLists(screen).first()
        assertTrue(pump { (shows.adapter?.itemCount ?: 0) > 0 })
        assertEquals(2, shows.adapter!!.itemCount)
        dashboard.bottom(R.id.nav_dashboard_actors)
        awaitText(screen, "Tom Reyes")

        dashboard.drawer(R.id.nav_genres)
        awaitText(screen, "Documentary")
        dashboard.tap("Drama")
        assertTrue(pump { dashboard.findNavController(R.id.nav_host_fragment).currentDestination?.id == R.id.nav_movie_list_fragment })
        val list = shownLists(screen).first()
        assertTrue(pump { (list.adapter?.itemCount ?: 0) > 0 })
        // The count is taken before scrolling, so the page-end request can be compared against it.
        val count = list.adapter!!.itemCount
        // A genre's list holds its films and its series alike: Drama has two of each, one film adult.
        assertEquals(3, count)
        // Reaching the end asks for the next page, which the server has not: nothing is repeated.
        scrollDown(screen)
        // The extra pause gives the next-page request time to answer before the count is compared.
        pump(1000)
        assertEquals(count, list.adapter!!.itemCount)
    }

    @Test
    fun aShowsDetailHasItsSeasonsAndCastAndItsBookmarkShowsInTheWatchList() {
        val dashboard = openDashboard()
        val detail = launch(MovieDetailActivity::class.java, Intent().putExtra("media_id", "201"))
        awaitText(detail.window.decorView, "Season 2")
        awaitText(detail.window.decorView, "A new editor arrives.")
        detail.tap("Rent")
        // Tapping Rent shows a toast; its text is the only result checked.
        assertEquals("Upcoming featured.", ShadowToast.getTextOfLatestToast())
        scrollDown(detail.window.decorView)
        awaitText(detail.window.decorView, "Asha Verma")

        // The Robolectric shadow fires the options-menu item directly, without opening a toolbar
        // menu.
        shadowOf(detail).clickMenuItem(R.id.action_bookmark)
        // The bookmark is stored with the numeric id 201, while the detail screen was opened with
        // the string extra "201".
        assertTrue(pump { Realm.getDefaultInstance().where(MovieBookmarkDataModel::class.java).equalTo("id", 201).findFirst() != null })
        // Finishing the detail puts the dashboard back in front for the drawer navigation.
        detail.finish()
        dashboard.drawer(R.id.nav_watch_list)
        val screen = dashboard.window.decorView
        // This result is not asserted; it only waits for the watch list's lists to appear.
        pump { shownLists(screen).isNotEmpty() }
        screen.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        // This passes once any shown list's first row holds an image_channel_icon view, meaning a
        // bookmarked row was laid out.
        assertTrue(pump { shownLists(screen).any { l -> l.getChildAt(0)?.findViewById<View>(R.id.image_channel_icon) != null } })
    }

    @Test
    fun playingStartsThePlaylistsSourceNextEpisodeMovesOnAndProgressIsKeptUntilNearTheEnd() {
        openDashboard()
        val detail = launch(MovieDetailActivity::class.java, Intent().putExtra("media_id", "201"))
        awaitText(detail.window.decorView, "Play")
        detail.tap("Play")
        val player = follow(detail) as MediaPlayerActivity
        assertTrue(pump { player.playing().endsWith("/media/vod-2001.m3u8") })
        // The player's list of more videos holds the season's episodes beside the similar titles.
        val more = player.findViewById<RecyclerView>(R.id.bottom_recycler_view)
        // This flattens the carousels in the adapter's current models into their ids; an adapter
        // of another kind gives an empty list.
        fun moreVideos() = (more.adapter as? EpoxyControllerAdapter)?.copyOfModels.orEmpty()
            .filterIsInstance<CarouselModel_>().flatMap { it.models() }.map { it.id() }
        // A fresh model is given the string id only to compute the numeric id the adapter would
        // hold for that episode, which is then looked up among the shown ids.
        assertTrue(pump { VideoEpisodeHolderModel_().id("video-2002").id() in moreVideos() })
        val exo = player.findViewById<PlayerView>(R.id.exoPlayerView).player!!
        // This queries Realm on every call, so it reflects writes made after navigation.
        fun watched() = Realm.getDefaultInstance().where(VideoDio::class.java).equalTo("id", 2001).findFirst()

        // Half way: leaving the player keeps the position.
        assertTrue(pump { exo.duration > 0 })
        // Pausing first keeps the position at the seek target, so the saved progress equals
        // exactly half. For example, a 10000 ms duration seeks to 5000 ms.
        exo.playWhenReady = false
        exo.seekTo(exo.duration / 2)
        pump(300)
        // Moving to the next episode leaves episode 2001, and the test expects its progress to be
        // saved at that point.
        player.findViewById<View>(R.id.nextEpisode).performClick()
        assertTrue(pump { player.playing().endsWith("/media/vod-2002.m3u8") })
        assertTrue(pump { watched() != null })
        // Both halves use integer division, so the stored watched value must match the stored
        // duration halved exactly.
        assertEquals(watched()!!.movieDuration / 2, watched()!!.watchedDuration)

        // Back on the first episode and played to its end, it leaves the watch history.
        player.findViewById<View>(R.id.previousEpisode).performClick()
        assertTrue(pump { player.playing().endsWith("/media/vod-2001.m3u8") && exo.duration > 0 })
        exo.playWhenReady = false
        // Seeking 100 ms before the end counts as finished, so moving on is expected to delete the
        // history record rather than update it.
        exo.seekTo(exo.duration - 100)
        pump(300)
        player.findViewById<View>(R.id.nextEpisode).performClick()
        assertTrue(pump { watched() == null })
    }

    @Test
    fun aMovieLeftHalfWayIsOfferedOnTheMoviesHomeAndResumesThere() {
        val dashboard = openDashboard()
        val detail = launch(MovieDetailActivity::class.java, Intent().putExtra("media_id", "102"))
        awaitText(detail.window.decorView, "Play")
        detail.tap("Play")
        val player = follow(detail) as MediaPlayerActivity
        val exo = player.findViewById<PlayerView>(R.id.exoPlayerView).player!!
        assertTrue(pump { player.playing().endsWith("/media/vod-1002.m3u8") && exo.duration > 0 })
        exo.playWhenReady = false
        exo.seekTo(exo.duration / 2)
        pump(300)
        // The position is read after the pause, so the resume check compares against where
        // playback actually stopped.
        val half = exo.currentPosition
        // The user leaves the player.
        InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(player); callActivityOnStop(player) }
        detail.finish()

        dashboard.bottom(R.id.nav_dashboard_movies)
        awaitText(dashboard.window.decorView, "Continue watching")
        dashboard.tap("Harbor Lights")
        val again = follow(dashboard) as MediaPlayerActivity
        val resumed = again.findViewById<PlayerView>(R.id.exoPlayerView).player!!
        assertTrue(pump { again.playing().endsWith("/media/vod-1002.m3u8") && resumed.duration > 0 })
        // The check uses >= rather than equality because playback may have moved on after
        // resuming.
        assertTrue("resumed at ${resumed.currentPosition}, left at $half", resumed.currentPosition >= half)
    }

    @Test
    fun anUnknownVideoShowsTheServersMessage() {
        openDashboard()
        val player = launch(MediaPlayerActivity::class.java,
            Intent().putExtra("videoId", 9999).putExtra("mediaUuid", "none").putExtra("type", com.syveria.android.sdk.player.PlaybackMode.VIDEO))
        awaitText(player.window.decorView, "Video 9999 was not found.")
        assertNull(player.findViewById<PlayerView>(R.id.exoPlayerView).player?.currentMediaItem)
    }

    @Test
    fun searchAndCastSearchFindByNameAndAnUnknownNameShowsTheEmptyState() {
        openDashboard()
        val search = launch(SearchActivity::class.java)
        val input = search.findViewById<EditText>(R.id.typingEditText)
        input.setText("harbor")
        val results = shownLists(search.window.decorView).first()
        // This waits until there is exactly one match and the empty-state text is gone.
        assertTrue(pump { results.adapter?.itemCount == 1 && "No Data" !in search.texts() })
        input.setText("zzzz")
        awaitText(search.window.decorView, "No Data")

        val castSearch = launch(CastSearchActivity::class.java)
        castSearch.findViewById<EditText>(R.id.typingEditText).setText("tom")
        awaitText(castSearch.window.decorView, "Tom Reyes")
        castSearch.tap("Tom Reyes")
        val profile = follow(castSearch) as CastProfileActivity
        awaitText(profile.window.decorView, "Character actor with thirty films behind him.")
        assertTrue("Male" in profile.texts())
        // The cast search screen stays alive behind the profile, so its field can still be edited
        // and its empty state checked.
        castSearch.findViewById<EditText>(R.id.typingEditText).setText("zzzz")
        awaitText(castSearch.window.decorView, "No Data")
    }

    @Test
    fun theAdultTabAppearsOnlyWhenItsSettingIsOnUntilARestart() {
        val dashboard = openDashboard()
        val tab = dashboard.findViewById<BottomNavigationView>(R.id.bottomNavigationView).menu.findItem(R.id.nav_dashboard_adult)
        assertFalse(tab.isVisible)
        dashboard.drawer(R.id.nav_settings)
        // This is a lambda so that each call looks up the fragment shown now; opening the general
        // settings replaces the last child fragment.
        val settings = { dashboard.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.last() as PreferenceFragmentCompat }
        settings().findPreference<Preference>("prefs_general_fragment")!!.performClick()
        pump(300)
        // Clicking the switch turns adult content on.
        settings().findPreference<SwitchPreferenceCompat>("prefs_adult_content")!!.performClick()
        dashboard.bottom(R.id.nav_home) // back to live TV
        // The tab is expected to be visible only after returning to live TV.
        assertTrue(pump { tab.isVisible })
        dashboard.bottom(R.id.nav_dashboard_adult)
        awaitText(dashboard.window.decorView, "Late Night")

        // Closing all screens, then calling onTerminate and onCreate on the application, imitates
        // a new process. A newly launched dashboard must hide the adult tab again.
        screens.closeAll() // the app's process ends, and a new one opens it again
        val app = RuntimeEnvironment.getApplication()
        app.onTerminate()
        app.onCreate()
        val again = launch(DashboardActivity::class.java)
        assertFalse(again.findViewById<BottomNavigationView>(R.id.bottomNavigationView).menu.findItem(R.id.nav_dashboard_adult).isVisible)
    }
}
