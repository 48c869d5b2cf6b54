/*
 * Declares the chainable setters for building one payment-transaction list model in an Epoxy
 * controller. Each method returns the builder, so a caller can set the transaction, the identity,
 * the layout, the span size and the lifecycle listeners in a single expression.
 */
package com.syveria.ott.sdk.ui.payment;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.syveria.android.sdk.api.model.PaymentTransaction;

@EpoxyBuildScope
public interface PaymentTransactionModelHolderBuilder {
    /**
     * Sets the transaction the model shows. It also counts toward the model's equality, so a
     * different transaction makes the list see a changed item.
     */
    PaymentTransactionModelHolderBuilder paymentTransaction(PaymentTransaction paymentTransaction);

    PaymentTransactionModelHolderBuilder id(long id);

    /**
     * Combines two numbers into one model id. This lets a list with several kinds of rows keep ids
     * apart when their raw numbers clash.
     */
    PaymentTransactionModelHolderBuilder id(long id, long id2);

    PaymentTransactionModelHolderBuilder id(CharSequence key);

    PaymentTransactionModelHolderBuilder id(CharSequence charSequence, long id);

    /**
     * Builds one id from a key plus any number of further keys. Two models built from the same
     * keys in the same order get the same id.
     */
    PaymentTransactionModelHolderBuilder id(CharSequence charSequence, CharSequence... charSequences);

    PaymentTransactionModelHolderBuilder id(Number... numbers);

    PaymentTransactionModelHolderBuilder layout(int i);

    PaymentTransactionModelHolderBuilder onBind(OnModelBoundListener<PaymentTransactionModelHolder_, PaymentTransactionModelHolder.PaymentTransactionHolder> onModelBoundListener);

    PaymentTransactionModelHolderBuilder onUnbind(OnModelUnboundListener<PaymentTransactionModelHolder_, PaymentTransactionModelHolder.PaymentTransactionHolder> onModelUnboundListener);

    PaymentTransactionModelHolderBuilder onVisibilityChanged(OnModelVisibilityChangedListener<PaymentTransactionModelHolder_, PaymentTransactionModelHolder.PaymentTransactionHolder> onModelVisibilityChangedListener);

    PaymentTransactionModelHolderBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<PaymentTransactionModelHolder_, PaymentTransactionModelHolder.PaymentTransactionHolder> onModelVisibilityStateChangedListener);

    PaymentTransactionModelHolderBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback);
}
