/*
 * Checks the live TV home against the test server's channel categories. It covers the order of
 * categories and channels, the "More" link that narrows the home to one category, and the
 * favourites row and watch list as a channel is favourited and then unfavourited. Both tests start
 * from openHome and read the screen through texts(), which lists visible texts in layout order, so
 * the assertions slice that list between known headings. Favourites are also checked in storage
 * under StoreKey.CHANNEL_FAVORITES.
 */
package com.syveria.ott.sdk.ui.channels

import android.view.View
import android.widget.TextView
import androidx.navigation.findNavController
import com.syveria.android.sdk.StoreKey
import com.syveria.ott.sdk.ClosesScreens
import com.syveria.ott.sdk.R
import com.tordario.pump
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2000dp")
class ChannelHomeTest {
    @get:Rule val screens = ClosesScreens()

    @Test
    fun theHomeListsTheServersCategoriesAndMoreOpensOneOfThem() {
        val home = openHome()
        assertEquals(
            listOf("News", "News 24", "World Report", "Movies", "Cinema One", "Retro Flicks", "Entertainment", "Kids Planet", "Music Box"),
            home.texts().let { it.subList(it.indexOf("News"), it.indexOf("Music Box") + 1) })

        // "More" beside a category title lists that category alone; a tap there plays the channel.
        val title = find(home.window.decorView) { it is TextView && it.text == "Movies" && (it.parent as View).findViewById<View>(R.id.see_more_indicator) != null }!!
        (title.parent as View).findViewById<View>(R.id.see_more_indicator).performClick()
        assertTrue(pump { home.destination() == R.id.nav_channel_group && "Cinema One" in home.texts() })
        assertTrue("Retro Flicks" in home.texts())
        // The category screen lists Movies alone, so a News channel must be absent.
        assertFalse("News 24" in home.texts())
        home.tap("Cinema One")
        assertTrue(pump { home.destination() == R.id.channel_play_fragment && home.supportActionBar?.title == "Cinema One" })
    }

    @Test
    fun aFavouriteShowsInTheFavouritesRowAndTheWatchListUntilToggledOff() {
        val home = openHome()
        home.tap("World Report")
        assertTrue(pump { "Add to favourites" in home.texts() })
        home.tap("Add to favourites")
        // Favourites are kept as ';'-joined channel numbers.
        assertEquals(listOf("102"), StoreKey.CHANNEL_FAVORITES.asString().split(";").filter { it.isNotEmpty() })
        // Back on the home, the new favourite must appear in its own row.
        home.onBackPressedDispatcher.onBackPressed()
        assertTrue(pump { home.destination() == R.id.nav_home && "Favourites" in home.texts() })
        val shown = home.texts()
        // The Favourites row runs from its heading to the Recently watched heading and holds World
        // Report alone.
        assertEquals(listOf("World Report"), shown.subList(shown.indexOf("Favourites") + 1, shown.indexOf("Recently watched")))

        home.findNavController(R.id.nav_host_fragment).navigate(R.id.nav_watch_list)
        assertTrue(pump { "World Report" in home.texts() })
        home.tap("World Report")
        assertTrue(pump { "Remove from favourites" in home.texts() })
        home.tap("Remove from favourites")
        home.onBackPressedDispatcher.onBackPressed()
        // With the only favourite removed, the watch list shows its empty text.
        assertTrue(pump { "No Favorites" in home.texts() })
        home.findNavController(R.id.nav_host_fragment).navigate(R.id.nav_home)
        assertTrue(pump { "News 24" in home.texts() })
        // The home also drops the Favourites row entirely.
        assertFalse("Favourites" in home.texts())
    }
}
