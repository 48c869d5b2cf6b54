/*
 * Declares an empty class with no fields, members or behaviour.
 */
package com.syveria.android.sdk.api.model

class VideoExternalSyntheticBackport0
