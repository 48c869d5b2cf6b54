/*
 * Drives the subscription shop on the dashboard under Robolectric. openShop signs in, starts from
 * the loading screen and navigates to the shop until three package rows are laid out.
 * chooseTwoItems then picks one package and one channel and opens the cart. The tests press
 * checkout and read three results: the payment intent the shop starts for a result, the order list
 * returned by passbook, and the error text. Each check of started activities comes after the queue
 * is drained, because reading the next started activity also removes it from the queue.
 */
package com.syveria.ott.sdk.ui.subscription

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.syveria.android.sdk.StoreKey
import com.syveria.ott.sdk.ClosesScreens
import com.syveria.ott.sdk.R
import com.syveria.ott.sdk.ui.LoadingActivity
import com.syveria.ott.sdk.ui.payment.passbook
import com.tordario.follow
import com.tordario.launch
import com.tordario.pump
import com.tordario.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // legacy drawing slows down without end as frames accumulate
class ShopFragmentTest {
    @get:Rule val screens = ClosesScreens()

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * Only attached children are searched, so the row must already be laid out on screen; first
     * throws NoSuchElementException when no row carries the title.
     */
    private fun RecyclerView.row(title: String) =
        (0 until childCount).map { getChildAt(it) }.first { it.findViewById<TextView>(R.id.text_title).text == title }

    /** The shopper's dashboard, with the shop's package list showing. */
    private fun openShop(): Activity {
        signIn("shop@example.com", "shop1234")
        StoreKey.PREFS_ADS_DISABLE_ALL.putBoolean(true) // the home banners are another job's
        val dashboard = follow(launch(LoadingActivity::class.java))
        dashboard.findNavController(R.id.nav_host_fragment).navigate(R.id.nav_subscription)
        // The three rows are the packages of the first tab, and they must be present before any
        // row is looked up by title.
        assertTrue(pump { dashboard.findViewById<RecyclerView>(R.id.recycler_view).childCount == 3 })
        return dashboard
    }

    /** Chooses Basic (199.00) and the channel Retro Flicks (29.00), then opens the cart. */
    private fun chooseTwoItems(shop: Activity) {
        val list = shop.findViewById<RecyclerView>(R.id.recycler_view)
        list.row("Basic").performClick(); pump(200)
        // Tab 1 switches the same list to channels, so the next row lookup reuses list.
        shop.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select(); pump(200)
        list.row("Retro Flicks").performClick(); pump(200)
        shop.findViewById<View>(R.id.btnAddToCart).performClick(); pump(500)
        // The queue is emptied here so that the first started activity the tests read after
        // checkout is the payment intent.
        while (shadowOf(shop).nextStartedActivityForResult != null) Unit // the dashboard's permission request
    }

    @Test
    fun twoChosenItemsMakeAWalletOrderOfTheirTotalAndAUpiPayment() {
        val shop = openShop()
        shop.findViewById<RecyclerView>(R.id.recycler_view).row("Basic").findViewById<View>(R.id.btnIndicator).performClick()
        pump(500)
        val detail = ShadowDialog.getLatestDialog()
        assertEquals("Basic", detail.findViewById<TextView>(R.id.text_package_name).text.toString())
        assertEquals(4, detail.findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount)
        detail.dismiss(); pump(200)

        chooseTwoItems(shop)
        // There is one cart row per chosen item, and the grand total is their sum: 199.00 + 29.00
        // = 228.00.
        assertEquals(2, shop.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
        assertEquals("₹ 228.00", shop.text(R.id.text_grand_total))
        val before = passbook().size
        shop.findViewById<View>(R.id.btnCheckOut).performClick()
        var upi: Intent? = null
        // The intent is kept from inside the condition because the same read consumes it, and a
        // second read would no longer return it.
        assertTrue(pump { shadowOf(shop).nextStartedActivityForResult?.intent?.also { upi = it } != null })
        val order = passbook().first()
        assertEquals(before + 1, passbook().size)
        assertEquals("Cart: Basic, Retro Flicks", order.meta?.title)
        // The order stores hundredths, so 228.00 becomes "22800", while the URI's am parameter
        // carries the whole amount "228".
        assertEquals("22800", order.amount)
        val uri: Uri = upi!!.data!!
        assertEquals("228", uri.getQueryParameter("am"))
        assertTrue(uri.getQueryParameter("tr")!!.isNotEmpty())

        // The payment app's answer is only shown: the order stays unpaid.
        shadowOf(shop).receiveResult(upi, Activity.RESULT_OK, Intent().putExtra("Status", "SUCCESS"))
        pump(300)
        // The returned status is only echoed in the dialog's message, and the newest passbook
        // entry still reads unconfirmed afterwards.
        val status = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("SUCCESS", status.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertFalse(passbook().first().confirmed!!)
    }

    @Test
    fun withNoUpiAppTheNotFoundMessageShows() {
        val shop = openShop()
        chooseTwoItems(shop)
        // From here Robolectric throws ActivityNotFoundException for any started intent that no
        // installed activity resolves, so the payment intent fails. It is switched on only after
        // chooseTwoItems so that the earlier screens start as usual.
        shadowOf(RuntimeEnvironment.getApplication() as Application).checkActivities(true)
        shop.findViewById<View>(R.id.btnCheckOut).performClick()
        assertTrue(pump { shop.findViewById<View>(R.id.text_error).visibility == View.VISIBLE })
        assertEquals("GoogleUPI Payment app not found. Please install UPI Payment app.", shop.text(R.id.text_error))
    }

    @Test
    fun anEmptyCartChecksOutNothing() {
        val shop = openShop()
        // With nothing chosen the add button is disabled, so the cart is reached by navigating
        // with two empty lists.
        assertFalse(shop.findViewById<View>(R.id.btnAddToCart).isEnabled)
        // The cart as the shop's button opens it, with nothing chosen.
        shop.findNavController(R.id.nav_host_fragment).navigate(R.id.nav_shop_cart, Bundle().apply {
            putParcelableArrayList("packages", arrayListOf())
            putParcelableArrayList("channels", arrayListOf())
        })
        pump(300)
        val before = passbook().size
        while (shadowOf(shop).nextStartedActivityForResult != null) Unit // the dashboard's permission request
        shop.findViewById<View>(R.id.btnCheckOut).performClick()
        pump(1000)
        // Checking out an empty cart starts nothing, adds no order and leaves the error text
        // hidden.
        assertNull(shadowOf(shop).nextStartedActivityForResult)
        assertEquals(before, passbook().size)
        assertEquals(View.GONE, shop.findViewById<View>(R.id.text_error).visibility)
    }
}
