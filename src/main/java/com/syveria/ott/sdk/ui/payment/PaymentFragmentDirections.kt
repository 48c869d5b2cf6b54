/*
 * Builds the navigation action from the payment screen to the confirm screen. The companion
 * factory wraps the amount in a private action that exposes it as a Long argument under "amount".
 */
package com.syveria.ott.sdk.ui.payment

import android.os.Bundle
import androidx.navigation.NavDirections
import com.syveria.ott.sdk.R

class PaymentFragmentDirections private constructor() {
  private data class ActionNavPaymentToNavPaymentConfirm(
    public val amount: Long,
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_nav_payment_to_nav_payment_confirm

    public override val arguments: Bundle
      get() {
        // A new Bundle is created on every read of arguments.
        val result = Bundle()
        result.putLong("amount", this.amount)
        return result
      }
  }

  public companion object {
    public fun actionNavPaymentToNavPaymentConfirm(amount: Long): NavDirections =
        ActionNavPaymentToNavPaymentConfirm(amount)
  }
}
