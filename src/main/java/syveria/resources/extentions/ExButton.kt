/*
 * Button extension that switches between a disabled, half-transparent state and an enabled, opaque
 * one.
 */
package syveria.resources.extentions

import android.widget.Button

/**
 * While [loading], the button is disabled and dimmed so it cannot be pressed twice.
 */
fun Button.setLoading(loading: Boolean) {
    isEnabled = !loading
    alpha = if (loading) 0.5f else 1f
}
