/*
 * Declares an empty builder class that holds no state and has no methods.
 */
package com.syveria.android.sdk.engine.exo

class ExoPlayerBuilder {
}
