/*
 * Provides the argument-free navigation action from the barcode screen to the payment screen, used
 * by the fragment's continue button.
 */
package com.syveria.ott.sdk.ui.payment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.syveria.ott.sdk.R

class PaymentBarcodeFragmentDirections private constructor() {
  companion object {
    fun actionNavPaymentBarcodeToNavPayment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_nav_payment_barcode_to_nav_payment)
  }
}
