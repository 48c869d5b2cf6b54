/*
 * Covers the wallet top-up for a signed-in shopper, from the payment screen to the confirm and
 * barcode steps. typeAmount reaches the payment screen and replaces the prefilled amount with the
 * test's amount, and proceedWith also presses proceed and requires the confirm screen. Outcomes
 * are read from the screen and, for the deposit, from the server's passbook, whose newest entry
 * comes first. typeAmount sets dashboard, so every test must call it before nav, text or visible
 * are used.
 */
package com.syveria.ott.sdk.ui.payment

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.syveria.android.sdk.StoreKey
import com.syveria.ott.sdk.ClosesScreens
import com.syveria.ott.sdk.R
import com.syveria.ott.sdk.ui.LoadingActivity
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

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // legacy drawing slows down without end as frames accumulate
class PaymentFragmentTest {
    @get:Rule val screens = ClosesScreens()

    private lateinit var dashboard: Activity
    /**
     * Computed each time from the current dashboard, which typeAmount sets.
     */
    private val nav: NavController get() = dashboard.findNavController(R.id.nav_host_fragment)
    private fun text(id: Int) = dashboard.findViewById<TextView>(id).text.toString()
    private fun visible(id: Int) = dashboard.findViewById<View>(id)?.visibility == View.VISIBLE

    /** The shopper's wallet screen, as the home menu's "Payment" tile opens it, with [amount] typed. */
    private fun typeAmount(amount: String) {
        signIn("shop@example.com", "shop1234")
        StoreKey.PREFS_ADS_DISABLE_ALL.putBoolean(true) // the home banners are another job's
        dashboard = follow(launch(LoadingActivity::class.java))
        nav.navigate(R.id.nav_payment)
        // Waits for the field to show 1000, the form's starting amount, before typing over it.
        assertTrue(pump { dashboard.findViewById<TextView>(R.id.input_wallet_amount)?.text.toString() == "1000" })
        dashboard.findViewById<TextView>(R.id.input_wallet_amount).text = amount
    }

    private fun proceedWith(amount: String) {
        typeAmount(amount)
        dashboard.findViewById<View>(R.id.btn_proceed_wallet).performClick()
        pump(300)
        assertEquals(R.id.nav_payment_confirm, nav.currentDestination?.id)
    }

    @Test
    fun aTopUpShowsAmountFeesAndTotalThenAQrAndStaysUnpaid() {
        proceedWith("500")
        assertTrue(pump { visible(R.id.action_layout) })
        assertEquals("₹500.00", text(R.id.text_amount))
        assertEquals("₹10.00", text(R.id.text_platform_fee))
        assertEquals("₹1.80", text(R.id.text_vat_fee))
        // 500 + 10.00 platform fee + 1.80 VAT = 511.80.
        assertEquals("₹511.80", text(R.id.text_total))

        dashboard.findViewById<View>(R.id.btn_pay).performClick()
        // The pay step is done once continue shows, and the QR image must hold a drawable by then.
        assertTrue(pump { visible(R.id.btn_continue) })
        assertTrue(dashboard.findViewById<ImageView>(R.id.payment_qr_image_view).drawable != null)

        dashboard.findViewById<View>(R.id.btn_continue).performClick()
        pump(300)
        assertEquals(R.id.nav_payment, nav.currentDestination?.id)
        // Continue leaves the confirm and barcode steps behind, with home beneath the payment
        // screen.
        assertEquals(R.id.nav_home, nav.previousBackStackEntry?.destination?.id)
        val deposit = passbook().first()
        // The passbook holds the ₹500 top-up as 50000, a hundred times the typed figure, and it
        // stays unconfirmed because nothing paid the QR.
        assertEquals("50000", deposit.amount)
        assertFalse(deposit.confirmed!!)
    }

    @Test
    fun leavingRightAfterTypingAnAmountIsSafe() {
        typeAmount("750")
        // Popped right after typing, so any work the typing pause starts comes due after the
        // payment screen is gone, and pump(1500) runs past it.
        nav.popBackStack() // before the typing pause ends
        pump(1500)
        assertEquals(R.id.nav_home, nav.currentDestination?.id)
    }

    @Test
    fun anAmountTheServerRefusesShowsItsMessageAndNoPay() {
        proceedWith("0")
        assertTrue(pump { visible(R.id.text_error) })
        // The message comes from the server's refusal of an amount of 0.
        assertEquals("The amount must be greater than zero.", text(R.id.text_error))
        assertFalse(visible(R.id.action_layout))
    }

    @Test
    fun aRefusedBarcodeShowsItsMessageAndNoContinue() {
        proceedWith("500")
        // The confirm screen's own step, with the trace number it passes when the server gave none.
        nav.navigate(PaymentConfirmFragmentDirections.actionNavPaymentConfirmToNavPaymentBarcode("GPay", 51180, 0, 0, "", ""))
        assertTrue(pump { visible(R.id.text_error) })
        assertEquals("Unknown trace number 0.", text(R.id.text_error))
        assertFalse(visible(R.id.btn_continue))
        // No QR is drawn when the barcode is refused.
        assertNull(dashboard.findViewById<ImageView>(R.id.payment_qr_image_view).drawable)
    }
}
