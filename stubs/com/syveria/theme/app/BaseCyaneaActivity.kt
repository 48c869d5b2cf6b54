// Stand-in for the Cyanea theme library's BaseCyaneaActivity: the Cyanea instance and theme of an
// activity. getThemeResId is the activity's own (ContextThemeWrapper), 0 before a theme is set.
package com.syveria.theme.app

import com.syveria.theme.Cyanea

interface BaseCyaneaActivity {
    fun getCyanea(): Cyanea = Cyanea.instance
    fun getThemeResId(): Int
}
