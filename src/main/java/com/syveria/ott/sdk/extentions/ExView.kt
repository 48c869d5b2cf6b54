/*
 * Colours views from the theme values in CacheManager.shared. The colours are read when each
 * function is called, so a later theme change only shows after it is called again.
 */
package com.syveria.ott.sdk.extentions

import android.content.res.ColorStateList
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.AppBarLayout
import com.syveria.android.sdk.api.CacheManager

fun View.setThemeBackgroundDarkColor() {
    backgroundTintList = ColorStateList.valueOf(CacheManager.shared.themeBackgroundDark)
}

/**
 * The app bar gets primaryDark as both its tint list and its background colour, and the Toolbar
 * version below does the same.
 */
fun AppBarLayout.themePrimaryDark() {
    backgroundTintList = ColorStateList.valueOf(CacheManager.shared.primaryDark)
    setBackgroundColor(CacheManager.shared.primaryDark)
}
fun Toolbar.themePrimaryDark() {
    backgroundTintList = ColorStateList.valueOf(CacheManager.shared.primaryDark)
    setBackgroundColor(CacheManager.shared.primaryDark)
}
