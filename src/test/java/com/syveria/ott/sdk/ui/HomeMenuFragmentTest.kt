/*
 * Covers the home menu shown while the menuScreen switch is on: the wallet card, the rotating
 * banner pager and the effect of each tapped tile. Before and After set and then clear the shared
 * menuScreen flag around every test, so the setting does not carry into other tests. openHomeMenu
 * signs in, follows the loading screen to the dashboard and waits for nav_home_feature. tap waits
 * until the menu list has children, clicks the tile whose name matches and lets 300 ms pass.
 */
package com.syveria.ott.sdk.ui

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import androidx.viewpager2.widget.ViewPager2
import com.syveria.ott.sdk.ClosesScreens
import com.syveria.ott.sdk.R
import com.tordario.follow
import com.tordario.launch
import com.tordario.menuScreen
import com.tordario.pump
import com.tordario.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

@RunWith(RobolectricTestRunner::class)
class HomeMenuFragmentTest {
    @get:Rule val screens = ClosesScreens()

    /**
     * Both are set only by openHomeMenu, so each test must call it before it uses text, tap or
     * nav.
     */
    private lateinit var dashboard: Activity
    private lateinit var nav: NavController

    @Before fun menuScreenOn() { menuScreen = true }
    @After fun menuScreenOff() { menuScreen = false }

    private fun openHomeMenu() {
        signIn()
        dashboard = follow(launch(LoadingActivity::class.java))
        nav = dashboard.findNavController(R.id.nav_host_fragment)
        assertTrue(pump { nav.currentDestination?.id == R.id.nav_home_feature })
    }

    private fun text(id: Int) = dashboard.findViewById<TextView>(id).text.toString()

    private fun tap(tile: String) {
        var menu: RecyclerView? = null
        // The lambda saves the list in menu once it is found; a childCount above zero means the
        // adapter has bound at least one tile.
        assertTrue(pump { dashboard.findViewById<RecyclerView?>(R.id.menu_recycler_view)?.also { menu = it }?.childCount ?: 0 > 0 })
        // first throws when no bound child has a menu_name equal to tile, so a renamed tile or one
        // not laid out fails here.
        menu!!.run {
            (0 until childCount).map { getChildAt(it) }.first { it.findViewById<TextView>(R.id.menu_name).text == tile }.performClick()
        }
        pump(300)
    }

    @Test
    fun theMenuShowsTheWalletAndRotatesTheHomeBanners() {
        openHomeMenu()
        assertEquals("Demo Viewer", text(R.id.text_wallet_user_name))
        assertEquals("ID# demo", text(R.id.text_wallet_id))
        assertEquals("₹ 301.00", text(R.id.text_wallet_balance))

        // The two placement-1 ads, image and HLS, each shown for the configured 8 seconds.
        val pager = dashboard.findViewById<ViewPager2>(R.id.view_pager)
        assertTrue(pump { pager.adapter?.itemCount == 2 })
        assertEquals(View.VISIBLE, dashboard.findViewById<View>(R.id.banner_container).visibility)
        // At 8 seconds per banner, page 1 comes after about 8 s, which is well inside the 20 000
        // ms limit.
        assertTrue(pump(20_000) { pager.currentItem == 1 })
        // Paused and resumed (as when the app comes back to the front), the banners keep rotating.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(dashboard)
        // Activity's hidden performResume(boolean, String) is called by reflection to resume after
        // the pause; reaching page 0 again shows the rotation went on.
        ReflectionHelpers.callInstanceMethod<Unit>(dashboard, "performResume",
            ClassParameter.from(Boolean::class.javaPrimitiveType, false), ClassParameter.from(String::class.java, "resume"))
        assertTrue(pump(20_000) { pager.currentItem == 0 })
    }

    @Test
    fun watchTvAndPaymentOpenTheirScreensAndTheOthersAreComingSoon() {
        openHomeMenu()
        tap("Shop")
        assertEquals("Coming soon!", ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.nav_home_feature, nav.currentDestination?.id)
        tap("WatchTV")
        assertEquals(R.id.nav_home, nav.currentDestination?.id)
        // Popping the back stack returns from nav_home to the menu, so the Payment tile can be
        // tapped.
        nav.popBackStack()
        tap("Payment")
        assertEquals(R.id.nav_payment, nav.currentDestination?.id)
    }
}
