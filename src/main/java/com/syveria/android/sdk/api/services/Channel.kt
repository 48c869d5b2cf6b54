/*
 * Declares an internal class with no members, so it is visible only inside this module.
 */
package com.syveria.android.sdk.api.services

internal class Channel
