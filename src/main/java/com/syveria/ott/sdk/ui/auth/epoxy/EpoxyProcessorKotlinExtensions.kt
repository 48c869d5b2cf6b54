/*
 * Adds DSL-style helpers to Epoxy's ModelCollector, one for each account model. Each helper
 * creates the generated underscore subclass, lets the caller set attributes through that model's
 * builder interface, and then adds the configured model to the collector.
 */
package com.syveria.ott.sdk.ui.auth.epoxy

import com.airbnb.epoxy.ModelCollector
import kotlin.experimental.ExperimentalTypeInference

@OptIn(ExperimentalTypeInference::class)
inline fun ModelCollector.accountChannelModelHolder(
    modelInitializer: AccountChannelModelHolderBuilder.() -> Unit
) = add(
    AccountChannelModelHolder_().apply {
        // The initializer runs before add, so the attributes are already set when the collector
        // receives the model.
        modelInitializer(this)
    }
)

@OptIn(ExperimentalTypeInference::class)
inline fun ModelCollector.accountHeaderModelHolder(
    modelInitializer: AccountHeaderModelHolderBuilder.() -> Unit
) = add(
    AccountHeaderModelHolder_().apply {
        modelInitializer(this)
    }
)

@OptIn(ExperimentalTypeInference::class)
inline fun ModelCollector.accountPackageModelHolder(
    modelInitializer: AccountPackageModelHolderBuilder.() -> Unit
) = add(
    AccountPackageModelHolder_().apply {
        modelInitializer(this)
    }
)

@OptIn(ExperimentalTypeInference::class)
inline fun ModelCollector.accountTabModelHolder(
    modelInitializer: AccountTabModelHolderBuilder.() -> Unit
) = add(
    AccountTabModelHolder_().apply {
        modelInitializer(this)
    }
)
