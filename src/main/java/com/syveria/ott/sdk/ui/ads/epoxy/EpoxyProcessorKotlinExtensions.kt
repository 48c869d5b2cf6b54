/*
 * Adds Epoxy DSL builders that create a generated banner model, apply the caller's initializer
 * block to it, and add it to the collector.
 */
package com.syveria.ott.sdk.ui.ads.epoxy

import com.airbnb.epoxy.ModelCollector

fun ModelCollector.adBannerPosterHolder(modelInitializer: AdBannerPosterHolderModelBuilder.() -> Unit) {
    add(AdBannerPosterHolderModel_().apply(modelInitializer))
}

fun ModelCollector.adBannersPagerHolder(modelInitializer: AdBannersPagerHolderModelBuilder.() -> Unit) {
    add(AdBannersPagerHolderModel_().apply(modelInitializer))
}
