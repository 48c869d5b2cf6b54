/*
 * Holds the single required navigation argument, amount, for the confirm screen and converts it to
 * and from a Bundle and a SavedStateHandle under the key "amount". Both readers throw
 * IllegalArgumentException when the key is absent, so callers must always supply it.
 */
package com.syveria.ott.sdk.ui.payment

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class PaymentConfirmFragmentArgs(
  val amount: Long
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putLong("amount", this.amount)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("amount", this.amount)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PaymentConfirmFragmentArgs {
      bundle.setClassLoader(PaymentConfirmFragmentArgs::class.java.classLoader)
      val __amount : Long
      // The key check matters because getLong returns 0 for a missing key, which would look the
      // same as a real amount of 0.
      if (bundle.containsKey("amount")) {
        __amount = bundle.getLong("amount")
      } else {
        throw IllegalArgumentException("Required argument \"amount\" is missing and does not have an android:defaultValue")
      }
      return PaymentConfirmFragmentArgs(__amount)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PaymentConfirmFragmentArgs {
      val __amount : Long?
      if (savedStateHandle.contains("amount")) {
        __amount = savedStateHandle["amount"]
        // The key may be present but hold null; that is rejected because amount is a non-null
        // Long.
        if (__amount == null) {
          throw IllegalArgumentException("Argument \"amount\" of type long does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"amount\" is missing and does not have an android:defaultValue")
      }
      return PaymentConfirmFragmentArgs(__amount)
    }
  }
}
