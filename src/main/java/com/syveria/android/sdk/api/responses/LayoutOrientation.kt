/*
 * A block uses exactly one of these two layout directions.
 */
package com.syveria.android.sdk.api.responses

/**
 * Direction in which a home-screen block lays out its items.
 */
enum class LayoutOrientation {
    HORIZONTAL,
    VERTICAL
}
