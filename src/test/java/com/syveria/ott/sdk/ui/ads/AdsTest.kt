/*
 * Checks that the ads served by the test server reach the app: the preloaded ad list, the home
 * banner pager, a sponsored block lower on the channel home, and the VMAP-to-VAST chain a video
 * player follows. views flattens a view tree so a test can search every descendant of the window's
 * decor view, and get returns a URL's body as a string.
 */
package com.syveria.ott.sdk.ui.ads

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.syveria.android.sdk.adPlacementCodeVOD
import com.syveria.android.sdk.api.CacheManager
import com.syveria.android.sdk.buildAdsConfiguration
import com.syveria.ott.sdk.ClosesScreens
import com.syveria.ott.sdk.R
import com.syveria.ott.sdk.ui.LoadingActivity
import com.tordario.TestServer
import com.tordario.follow
import com.tordario.launch
import com.tordario.pump
import com.tordario.signIn
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    @get:Rule val screens = ClosesScreens()

    /**
     * Depth first: the view itself comes first, then each child's subtree in order; a view that is
     * not a ViewGroup yields a list of one.
     */
    private fun views(v: View): List<View> =
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /**
     * execute blocks until the response arrives; body!! throws if there is no body.
     */
    private fun get(url: String) = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().body!!.string()

    @Test
    fun theChannelHomeShowsThePreloadedBannersAndTheSponsoredAd() {
        signIn()
        val root = follow(launch(LoadingActivity::class.java)).window.decorView
        assertEquals(setOf("ad-home-image", "ad-home-video", "ad-lshape", "ad-preroll"), CacheManager.shared.adModels.map { it.uuid }.toSet())

        // The banner pager holds the preloaded home-placement ads.
        var pager: ViewPager2? = null
        assertTrue(pump { (views(root).firstOrNull { it.id == R.id.view_pager } as? ViewPager2)?.also { pager = it }?.adapter?.itemCount == 2 })
        // The sponsored block further down shows the ad its layout names.
        var list: View = pager!!
        // Climbs from the pager to the nearest RecyclerView that is neither a ViewPager2 nor a
        // child of one, which skips the pager's inner list; parent as View throws if no such
        // ancestor exists.
        while (list !is RecyclerView || list is ViewPager2 || list.parent is ViewPager2) list = list.parent as View
        // Scrolling to the last item lays out the sponsored block, so its headline view exists and
        // can be found.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        assertTrue(pump { views(root).any { it.id == R.id.text_headline && (it as TextView).text == "Twenty films, one pass" } })
    }

    @Test
    fun thePlayersVastUrlLeadsToAVideoAdOfItsPlacement() {
        signIn()
        val uri = buildAdsConfiguration(adPlacementCodeVOD, "ott")!!.adTagUri.toString()
        assertTrue(uri, uri.startsWith(TestServer.server.baseUrl() + "ads/api/v4/ott/vast-ads-vmap?timestamp="))
        // The VMAP wraps the VAST URL in CDATA; the lazy .*? stops at the first ]], so only that
        // URL is captured.
        val vastUrl = Regex("CDATA\\[(.*?)]]").find(get(uri))!!.groupValues[1]
        val vast = get(vastUrl)
        // Both placement-3 ads are videos; the server picks one at random.
        assertTrue(vast, Regex("<Ad id=\"(ad-home-video|ad-preroll)\">").containsMatchIn(vast) && vast.contains("<MediaFile"))
    }
}
