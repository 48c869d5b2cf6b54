/*
 * Base class for providers; a subclass that doesn't override name reports NONE.
 */
package com.syveria.ott.sdk

/**
 * A content provider APIHolder looks up by name.
 */
abstract class MainAPI {
    open val name: String = "NONE"
}
