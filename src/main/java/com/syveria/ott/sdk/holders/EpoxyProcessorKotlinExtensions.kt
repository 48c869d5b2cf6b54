package com.syveria.ott.sdk.holders

import com.airbnb.epoxy.ModelCollector

/**
 * Extension to generate a MenuContentModelHolder_ for [ModelCollector.add] with a lambda for configuring properties.
 */
fun ModelCollector.menuContentModelHolder(modelInitializer: MenuContentModelHolderBuilder.() -> Unit) {
  // The underscore classes are the Epoxy-generated subclasses; apply runs the caller's setters
  // before the model is added to the collector.
  add(MenuContentModelHolder_().apply(modelInitializer))
}

/**
 * Extension to generate a CartPackageModelHolder_ for [ModelCollector.add] with a lambda for configuring properties.
 */
fun ModelCollector.cartPackageModelHolder(modelInitializer: CartPackageModelHolderBuilder.() -> Unit) {
  add(CartPackageModelHolder_().apply(modelInitializer))
}

/**
 * Extension to generate a CartChannelModelHolder_ for [ModelCollector.add] with a lambda for configuring properties.
 */
fun ModelCollector.cartChannelModelHolder(modelInitializer: CartChannelModelHolderBuilder.() -> Unit) {
  // Each of these helpers lets a controller declare a row with a builder lambda instead of
  // building the model by hand.
  add(CartChannelModelHolder_().apply(modelInitializer))
}

/**
 * Extension to generate a CountryModelHolder_ for [ModelCollector.add] with a lambda for configuring properties.
 */
fun ModelCollector.countryModelHolder(modelInitializer: CountryModelHolderBuilder.() -> Unit) {
  add(CountryModelHolder_().apply(modelInitializer))
}
