/*
 * Declares ExoPlayerAdapter, a class with no parameters, members or behavior.
 */
package com.syveria.android.sdk.player

class ExoPlayerAdapter
