/*
 * Resolves a ChannelPlayViewModel from Koin when invoked. Each call looks up the Koin scope of the
 * given component, then asks that scope for the instance matching the qualifier and parameters.
 * The lookup repeats on every call.
 */
package com.syveria.ott.sdk.ui.channels

import android.content.ComponentCallbacks
import com.syveria.android.sdk.viewModels.ChannelPlayViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.annotation.KoinInternalApi

class ChannelPlayViewModelProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> ChannelPlayViewModel {
    
    @OptIn(KoinInternalApi::class)
    override fun invoke(): ChannelPlayViewModel {
        return callbacks.getKoinScope().get(qualifier, parameters)
    }
}
