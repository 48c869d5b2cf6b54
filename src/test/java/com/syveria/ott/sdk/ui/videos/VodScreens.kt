/*
 * Helpers shared by the VOD tests. openDashboard signs in, passes through the loading screen and
 * pauses Robolectric's frame scheduling. drawer and bottom pick menu items and then pump so the
 * chosen screen can load. shownLists and awaitText read only views that are shown, so callers wait
 * on what the user would see.
 */
package com.syveria.ott.sdk.ui.videos

import android.view.View
import android.view.ViewGroup
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.syveria.ott.sdk.DashboardActivity
import com.syveria.ott.sdk.R
import com.syveria.ott.sdk.ui.LoadingActivity
import com.syveria.ott.sdk.ui.channels.texts
import com.tordario.follow
import com.tordario.launch
import com.tordario.pump
import com.tordario.signIn
import org.robolectric.shadows.ShadowChoreographer

/** The lists shown on the screen of [v], outermost first. */
fun shownLists(v: View): List<RecyclerView> = when {
    !v.isShown -> emptyList()
    // A list comes before the lists inside its rows: a vertical list holding two carousels gives
    // [outer, first carousel, second carousel].
    v is RecyclerView -> listOf(v) + (0 until v.childCount).flatMap { shownLists(v.getChildAt(it)) }
    v is ViewGroup -> (0 until v.childCount).flatMap { shownLists(v.getChildAt(it)) }
    else -> emptyList()
}

/** Waits until [text] is shown on the screen of [v]. */
fun awaitText(v: View, text: String) = check(pump { text in texts(v) }) { "\"$text\" not shown in ${texts(v)}" }

/** Signs [email] in and starts the app from its launcher, which ends on the dashboard's live TV home. */
fun openDashboard(email: String = "demo@example.com", password: String = "demo1234"): DashboardActivity {
    signIn(email, password)
    val dashboard = follow(launch(LoadingActivity::class.java)) as DashboardActivity
    // Robolectric fires a frame at once whenever a view asks for one, moving its clock on; a list
    // that asks on every frame then keeps the looper busy for ever. Paused, frames follow the clock
    // as on a device.
    ShadowChoreographer.setPaused(true)
    // The wait's result is not asserted, so callers fail later on their own checks.
    pump { dashboard.findNavController(R.id.nav_host_fragment).currentDestination?.id == R.id.nav_home }
    return dashboard
}

/** Picks [item] in the drawer, as the user does. */
fun DashboardActivity.drawer(item: Int) {
    // performIdentifierAction runs the menu's selection listener, as a tap on the item does.
    findViewById<NavigationView>(R.id.navigationView).menu.performIdentifierAction(item, 0)
    pump(300)
}

/** Picks [item] in the bottom navigation, as the user does. */
fun DashboardActivity.bottom(item: Int) {
    // Setting selectedItemId fires the bottom bar's item-selected listener, which moves to the
    // item's screen.
    findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = item
    pump(300)
}
