/*
 * Holds the six navigation arguments of the barcode screen and converts them to and from a Bundle
 * or a SavedStateHandle. Each property maps to a snake_case key, such as traceNumber to
 * "trace_number". The writers and readers use the same keys, so values written by toBundle read
 * back equal through fromBundle. The readers require every key: a missing key or a null value
 * throws IllegalArgumentException, with no fallback to a default.
 */
package com.syveria.ott.sdk.ui.payment

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Every argument is required and non-null; PaymentBarcodeFragment reads headerTitle, footerTitle
 * and traceNumber from this class through navArgs.
 */
data class PaymentBarcodeFragmentArgs(
  val type: String,
  val amount: Long,
  val traceNumber: Long,
  val productCode: Long,
  val headerTitle: String,
  val footerTitle: String
) : NavArgs {
  /**
   * Writes the strings with putString and the numbers with putLong, under the same keys that
   * fromBundle reads.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("type", this.type)
    result.putLong("amount", this.amount)
    result.putLong("trace_number", this.traceNumber)
    result.putLong("product_code", this.productCode)
    result.putString("header_title", this.headerTitle)
    result.putString("footer_title", this.footerTitle)
    return result
  }

  /**
   * Stores each value under the same key that toBundle uses, with the Long values boxed as objects
   * in the handle.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("type", this.type)
    result.set("amount", this.amount)
    result.set("trace_number", this.traceNumber)
    result.set("product_code", this.productCode)
    result.set("header_title", this.headerTitle)
    result.set("footer_title", this.footerTitle)
    return result
  }

  companion object {
    /**
     * Reads and checks the arguments in declaration order, so the first missing or null one
     * decides which exception is thrown.
     */
    @JvmStatic
    fun fromBundle(bundle: Bundle): PaymentBarcodeFragmentArgs {
      // Sets this class's loader on the bundle before any value is read from it.
      bundle.classLoader = PaymentBarcodeFragmentArgs::class.java.classLoader
      val __type : String?
      if (bundle.containsKey("type")) {
        __type = bundle.getString("type")
        if (__type == null) {
          throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
      }
      val __amount : Long
      // The key is checked first because getLong returns 0 for an absent key, which would hide a
      // missing amount.
      if (bundle.containsKey("amount")) {
        __amount = bundle.getLong("amount")
      } else {
        throw IllegalArgumentException("Required argument \"amount\" is missing and does not have an android:defaultValue")
      }
      val __traceNumber : Long
      if (bundle.containsKey("trace_number")) {
        __traceNumber = bundle.getLong("trace_number")
      } else {
        throw IllegalArgumentException("Required argument \"trace_number\" is missing and does not have an android:defaultValue")
      }
      val __productCode : Long
      if (bundle.containsKey("product_code")) {
        __productCode = bundle.getLong("product_code")
      } else {
        throw IllegalArgumentException("Required argument \"product_code\" is missing and does not have an android:defaultValue")
      }
      val __headerTitle : String?
      if (bundle.containsKey("header_title")) {
        __headerTitle = bundle.getString("header_title")
        if (__headerTitle == null) {
          throw IllegalArgumentException("Argument \"header_title\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"header_title\" is missing and does not have an android:defaultValue")
      }
      val __footerTitle : String?
      if (bundle.containsKey("footer_title")) {
        __footerTitle = bundle.getString("footer_title")
        if (__footerTitle == null) {
          throw IllegalArgumentException("Argument \"footer_title\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"footer_title\" is missing and does not have an android:defaultValue")
      }
      // Each local is smart cast to non-null here, because every missing or null path above
      // throws.
      return PaymentBarcodeFragmentArgs(__type, __amount, __traceNumber, __productCode, __headerTitle, __footerTitle)
    }

    /**
     * Makes the same checks as fromBundle, but the handle returns nullable objects, so the Long
     * arguments also get an explicit null check.
     */
    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PaymentBarcodeFragmentArgs {
      val __type : String?
      if (savedStateHandle.contains("type")) {
        __type = savedStateHandle["type"]
        if (__type == null) {
          throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
      }
      val __amount : Long?
      if (savedStateHandle.contains("amount")) {
        __amount = savedStateHandle["amount"]
        // A key that is present but holds null is rejected, because the Long properties cannot
        // hold null.
        if (__amount == null) {
          throw IllegalArgumentException("Argument \"amount\" of type long does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"amount\" is missing and does not have an android:defaultValue")
      }
      val __traceNumber : Long?
      if (savedStateHandle.contains("trace_number")) {
        __traceNumber = savedStateHandle["trace_number"]
        if (__traceNumber == null) {
          throw IllegalArgumentException("Argument \"trace_number\" of type long does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"trace_number\" is missing and does not have an android:defaultValue")
      }
      val __productCode : Long?
      if (savedStateHandle.contains("product_code")) {
        __productCode = savedStateHandle["product_code"]
        if (__productCode == null) {
          throw IllegalArgumentException("Argument \"product_code\" of type long does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"product_code\" is missing and does not have an android:defaultValue")
      }
      val __headerTitle : String?
      if (savedStateHandle.contains("header_title")) {
        __headerTitle = savedStateHandle["header_title"]
        if (__headerTitle == null) {
          throw IllegalArgumentException("Argument \"header_title\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"header_title\" is missing and does not have an android:defaultValue")
      }
      val __footerTitle : String?
      if (savedStateHandle.contains("footer_title")) {
        __footerTitle = savedStateHandle["footer_title"]
        if (__footerTitle == null) {
          throw IllegalArgumentException("Argument \"footer_title\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"footer_title\" is missing and does not have an android:defaultValue")
      }
      return PaymentBarcodeFragmentArgs(__type, __amount, __traceNumber, __productCode, __headerTitle, __footerTitle)
    }
  }
}
