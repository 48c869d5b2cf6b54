/*
 * A no-argument callback; being a fun interface, it accepts a Kotlin lambda.
 */
package syveria.resources

/**
 * Told when a piece of background work has finished.
 */
fun interface OnTaskComplete {
    fun onCompletion()
}
