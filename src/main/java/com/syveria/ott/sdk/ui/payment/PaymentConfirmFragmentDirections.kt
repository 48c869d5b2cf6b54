/*
 * Builds the navigation action from the confirm screen to the barcode screen. The private
 * constructor and private action class leave the companion factory as the only way in. The
 * action's argument bundle uses snake_case keys, which whatever reads these arguments on the
 * destination must match.
 */
package com.syveria.ott.sdk.ui.payment

import android.os.Bundle

import androidx.navigation.NavDirections

import com.syveria.ott.sdk.R

public class PaymentConfirmFragmentDirections private constructor() {
  private data class ActionNavPaymentConfirmToNavPaymentBarcode(
    public val type: String,
    public val amount: Long,
    public val traceNumber: Long,
    public val productCode: Long,
    public val headerTitle: String,
    public val footerTitle: String
  ) : NavDirections {
    /**
     * Resource id of the navigation action that the NavController looks up when navigate receives
     * these directions.
     */
    public override val actionId: Int = R.id.action_nav_payment_confirm_to_nav_payment_barcode

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        // A new Bundle is built on every read of arguments, so changes made to a returned bundle
        // never reach this object.
        val result = Bundle()
        result.putString("type", this.type)
        result.putLong("amount", this.amount)
        result.putLong("trace_number", this.traceNumber)
        result.putLong("product_code", this.productCode)
        result.putString("header_title", this.headerTitle)
        result.putString("footer_title", this.footerTitle)
        return result
      }
  }

  public companion object {
    public fun actionNavPaymentConfirmToNavPaymentBarcode(
      type: String,
      amount: Long,
      traceNumber: Long,
      productCode: Long,
      headerTitle: String,
      footerTitle: String
    ): NavDirections = ActionNavPaymentConfirmToNavPaymentBarcode(type, amount, traceNumber,
        productCode, headerTitle, footerTitle)
  }
}
