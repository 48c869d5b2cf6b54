/*
 * Declares an activity with no body, relying entirely on its base class.
 */
package com.syveria.ott.sdk.ui.videos

import syveria.resources.localehelper.LocaleAwareCompatActivity

class MovieListActivity : LocaleAwareCompatActivity() {


}
