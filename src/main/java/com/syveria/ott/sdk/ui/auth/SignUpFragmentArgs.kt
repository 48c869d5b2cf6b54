/*
 * Holds the sign-up screen's single argument and converts it to and from a Bundle or a
 * SavedStateHandle under the key "otp_code_token". The key must be present in either source, or
 * fromBundle and fromSavedStateHandle throw IllegalArgumentException. The value itself may be
 * null. toBundle pairs with fromBundle, and toSavedStateHandle pairs with fromSavedStateHandle.
 */
package com.syveria.ott.sdk.ui.auth

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SignUpFragmentArgs(
  public val otpCodeToken: String?
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("otp_code_token", this.otpCodeToken)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("otp_code_token", this.otpCodeToken)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): SignUpFragmentArgs {
      // The class loader is set before reading so the bundle unparcels with this app's classes.
      bundle.setClassLoader(SignUpFragmentArgs::class.java.classLoader)
      val __otpCodeToken : String?
      if (bundle.containsKey("otp_code_token")) {
        __otpCodeToken = bundle.getString("otp_code_token")
      } else {
        throw IllegalArgumentException("Required argument \"otp_code_token\" is missing and does not have an android:defaultValue")
      }
      return SignUpFragmentArgs(__otpCodeToken)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SignUpFragmentArgs {
      val __otpCodeToken : String?
      if (savedStateHandle.contains("otp_code_token")) {
        __otpCodeToken = savedStateHandle["otp_code_token"]
      } else {
        throw IllegalArgumentException("Required argument \"otp_code_token\" is missing and does not have an android:defaultValue")
      }
      return SignUpFragmentArgs(__otpCodeToken)
    }
  }
}
