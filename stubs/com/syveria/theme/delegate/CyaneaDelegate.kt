// Stand-in for the Cyanea theme library's CyaneaDelegate: sets the activity's theme, if one is given,
// and hands the base context through unchanged.
package com.syveria.theme.delegate

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.Menu
import com.syveria.theme.Cyanea

abstract class CyaneaDelegate {

    abstract fun wrap(newBase: Context): Context
    abstract fun onCreate(savedInstanceState: Bundle?)
    abstract fun onPostCreate(savedInstanceState: Bundle?)
    abstract fun onStart()
    abstract fun onResume()
    abstract fun onCreateOptionsMenu(menu: Menu)

    private class Impl(
        private val activity: Activity,
        private val cyanea: Cyanea,
        private val themeResId: Int
    ) : CyaneaDelegate() {
        override fun wrap(newBase: Context): Context = newBase

        override fun onCreate(savedInstanceState: Bundle?) {
            if (themeResId != 0) activity.setTheme(themeResId)
        }

        override fun onPostCreate(savedInstanceState: Bundle?) {}
        override fun onStart() {}
        override fun onResume() {}
        // Leaves the menu as it is, where Cyanea tints the menu's icons here.
        override fun onCreateOptionsMenu(menu: Menu) {}
    }

    companion object {
        /** themeResId 0 keeps the theme the manifest gives the activity. */
        @JvmStatic
        fun create(activity: Activity, cyanea: Cyanea, themeResId: Int): CyaneaDelegate =
            Impl(activity, cyanea, themeResId)
    }
}
