/*
 * Provides navigation targets from the home menu, each a fixed action id wrapped as argument-free
 * directions for the home or payment destination.
 */
package com.syveria.ott.sdk.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.syveria.ott.sdk.R

class HomeMenuFragmentDirections private constructor() {
  companion object {
    public fun actionNavHomeMenuToNavHome(): NavDirections =
        ActionOnlyNavDirections(R.id.action_nav_home_menu_to_nav_home)

    public fun actionNavHomeMenuToNavPayment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_nav_home_menu_to_nav_payment)
  }
}
