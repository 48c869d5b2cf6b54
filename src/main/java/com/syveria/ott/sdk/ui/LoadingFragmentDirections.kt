/*
 * Builds the navigation actions that leave the loading destination. Each returns argument-free
 * directions wrapping one action id, and the private constructor leaves only the companion
 * functions usable.
 */
package com.syveria.ott.sdk.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.syveria.ott.sdk.R

class LoadingFragmentDirections private constructor() {
  companion object {
    fun actionNavHomeLoadingToNavHome(): NavDirections =
        ActionOnlyNavDirections(R.id.action_nav_home_loading_to_nav_home)

    fun actionNavHomeLoadingToNavHomeFeature(): NavDirections =
        ActionOnlyNavDirections(R.id.action_nav_home_loading_to_nav_home_feature)
  }
}
