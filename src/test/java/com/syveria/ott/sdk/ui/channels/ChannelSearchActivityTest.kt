/*
 * Searches channels from the home's search menu item, by number and by name, then plays the chosen
 * one. type sets the query and waits past the typing pause, so each check sees the results for
 * that query. The chosen channel goes back to the home as an activity result, which the test
 * delivers by hand.
 */
package com.syveria.ott.sdk.ui.channels

import android.content.Intent
import android.widget.EditText
import com.syveria.ott.sdk.ClosesScreens
import com.syveria.ott.sdk.R
import com.tordario.follow
import com.tordario.pump
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChannelSearchActivityTest {
    @get:Rule val screens = ClosesScreens()

    private fun ChannelSearchActivity.type(text: String) {
        findViewById<EditText>(R.id.typingEditText).setText(text)
        pump(1000) // the search runs once typing pauses
    }

    @Test
    fun searchFindsAChannelByNumberAndByNameAndTheChosenOnePlays() {
        val home = openHome()
        shadowOf(home).clickMenuItem(R.id.action_search)
        val search = follow(home) as ChannelSearchActivity

        search.type("weather")
        assertTrue("No channel found" in search.texts())
        search.type("302")
        assertTrue("Music Box" in search.texts())
        // A channel number matches only its own channel.
        assertFalse("News 24" in search.texts())
        search.type("CINEMA")
        // The name search ignores case. The filter keeps just the three known names, so other
        // texts on the screen do not matter.
        assertEquals(listOf("Cinema One"), search.texts().filter { it in listOf("Cinema One", "Music Box", "News 24") })

        search.tap("Cinema One")
        // Choosing a channel finishes the search screen with a result.
        assertTrue(search.isFinishing)
        // Robolectric does not deliver the result to the home by itself, so the search's result
        // code and intent are handed to the home here.
        shadowOf(home).receiveResult(Intent(home, ChannelSearchActivity::class.java), shadowOf(search).resultCode, shadowOf(search).resultIntent)
        assertTrue(pump { home.destination() == R.id.channel_play_fragment && home.supportActionBar?.title == "Cinema One" })
    }
}
