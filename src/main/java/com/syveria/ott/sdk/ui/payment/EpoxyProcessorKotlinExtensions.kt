/*
 * Adds a ModelCollector extension that builds a PaymentTransactionModelHolder_, applies the
 * caller's initializer to it and adds it.
 */
package com.syveria.ott.sdk.ui.payment

import com.airbnb.epoxy.ModelCollector

inline fun ModelCollector.paymentTransactionModelHolder(crossinline modelInitializer: PaymentTransactionModelHolderBuilder.() -> Unit) = add(
    PaymentTransactionModelHolder_().apply { modelInitializer() }
)
