/*
 * Shared helpers for the channel and catch-up tests. openHome reaches a signed-in live TV home,
 * and the rest read or touch the screen as a user would. texts, find, viewShowing and tap all walk
 * the view tree from the decor view and skip any subtree that is not VISIBLE, so hidden or gone
 * views are never read or tapped.
 */
package com.syveria.ott.sdk.ui.channels

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import com.syveria.ott.sdk.DashboardActivity
import com.syveria.ott.sdk.R
import com.syveria.ott.sdk.ui.LoadingActivity
import com.tordario.follow
import com.tordario.launch
import com.tordario.pump
import com.tordario.signIn

/** The demo account (channels 101, 102, 201, 301, 302 subscribed; 202 refused) on the live TV home. */
fun openHome(): DashboardActivity {
    signIn()
    // What follow returns must be the DashboardActivity that LoadingActivity led to, or the cast
    // fails.
    val dashboard = follow(launch(LoadingActivity::class.java)) as DashboardActivity
    check(pump { dashboard.destination() == R.id.nav_home && "News 24" in dashboard.texts() }) { "no channels on the home" }
    return dashboard
}

fun DashboardActivity.destination() = findNavController(R.id.nav_host_fragment).currentDestination?.id

fun DashboardActivity.shown(): Fragment? =
    supportFragmentManager.findFragmentById(R.id.nav_host_fragment)?.childFragmentManager?.primaryNavigationFragment

/** The texts of the shown views, in layout order. */
fun android.app.Activity.texts(): List<String> = texts(window.decorView)

fun texts(view: View): List<String> = when {
    view.visibility != View.VISIBLE -> emptyList()
    // Buttons and edit fields are TextViews too, so their labels and contents are included.
    view is TextView -> listOf(view.text.toString())
    // Goes through children in index order, depth first, so the list follows the order of the view
    // tree, not screen position.
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** The view a finger on the shown [text] reaches: the nearest clickable view that holds it. */
fun android.app.Activity.viewShowing(text: String): View {
    var view: View? = find(window.decorView) { it is TextView && it.text.toString() == text } ?: error("no \"$text\" shown")
    // Climbs parents until one is clickable, and the text view itself counts if it is clickable.
    // If none is, view ends up null and the !! throws.
    while (view != null && !view.isClickable) view = view.parent as? View
    return view!!
}

/** Taps the shown view that holds [text], as a finger would: the nearest clickable view gets the click. */
fun android.app.Activity.tap(text: String) {
    viewShowing(text).performClick()
    // Lets the click's effects run before the caller reads the screen.
    pump(300)
}

fun find(view: View, match: (View) -> Boolean): View? = when {
    view.visibility != View.VISIBLE -> null
    match(view) -> view
    // Depth first: the first match in child order wins, and a matching parent is returned before
    // its children are searched.
    view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), match) }
    else -> null
}
