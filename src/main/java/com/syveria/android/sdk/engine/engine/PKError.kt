/*
 * Bundles an error kind, a severity, a message and the cause; isFatal holds only when severity is
 * Fatal.
 */
package com.syveria.android.sdk.engine.engine

import com.syveria.android.sdk.engine.exo.PKPlayerErrorType

/**
 * A player error as sent in PlayerEvent.Error. Without an explicit severity an error is fatal.
 */
class PKError(
    val errorType: PKPlayerErrorType,
    val severity: Severity,
    val message: String?,
    val exception: Throwable?
) {
    constructor(errorType: PKPlayerErrorType, message: String?, exception: Throwable?) :
            this(errorType, Severity.Fatal, message, exception)

    val isFatal: Boolean
        get() = severity == Severity.Fatal

    enum class Severity {
        Recoverable,
        Fatal
    }

    /**
     * The cause is left out of this text; read exception for the stack trace.
     */
    override fun toString(): String = "PKError($errorType, $severity, $message)"
}
