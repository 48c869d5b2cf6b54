/*
 * Turns the payment-transaction model into a full Epoxy model. It holds the transaction and four
 * optional lifecycle listeners. Every setter first calls onMutation, so the model cannot be
 * changed once it has been added to a controller. addTo records the model's hash, and the pre-bind
 * and post-bind hooks compare against it to detect later changes. This makes equals and hashCode
 * part of the safety check, not just of diffing.
 */
package com.syveria.ott.sdk.ui.payment;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.syveria.android.sdk.api.model.PaymentTransaction;

public class PaymentTransactionModelHolder_ extends PaymentTransactionModelHolder implements GeneratedModel<PaymentTransactionModelHolder.PaymentTransactionHolder>, PaymentTransactionModelHolderBuilder {
    /**
     * Listeners count toward equality and hash only as set or unset, never by identity. Replacing
     * one non-null listener with another therefore does not mark the model as changed.
     */
    private OnModelBoundListener<PaymentTransactionModelHolder_, PaymentTransactionHolder> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<PaymentTransactionModelHolder_, PaymentTransactionHolder> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<PaymentTransactionModelHolder_, PaymentTransactionHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<PaymentTransactionModelHolder_, PaymentTransactionHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

    @Override
    public void addTo(EpoxyController epoxyController) {
        // The model is added first, then its current hash is captured. Bind-time validation
        // compares later hashes against this captured value.
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, PaymentTransactionModelHolder.PaymentTransactionHolder object, int position) {
        // Throws if any field that feeds hashCode changed after addTo, for example a transaction
        // swapped without building a new model.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(PaymentTransactionModelHolder.PaymentTransactionHolder object, int position) {
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            // The listener runs before validation, so a listener that mutates the model during
            // binding is caught by the check below.
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public PaymentTransactionModelHolder_ onBind(OnModelBoundListener<PaymentTransactionModelHolder_, PaymentTransactionModelHolder.PaymentTransactionHolder> listener) {
        // onMutation rejects the change once the model is added to a controller, so every listener
        // must be set before addTo.
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void unbind(PaymentTransactionModelHolder.PaymentTransactionHolder object) {
        // The base unbind runs before the listener, so the listener sees the holder after the
        // model's own cleanup.
        super.unbind(object);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }
    }

    @Override
    public PaymentTransactionModelHolder_ onUnbind(OnModelUnboundListener<PaymentTransactionModelHolder_, PaymentTransactionModelHolder.PaymentTransactionHolder> listener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, PaymentTransactionModelHolder.PaymentTransactionHolder object) {
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            // Here the order is reversed from unbind. The listener is notified before the base
            // class handles the new visibility state.
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public PaymentTransactionModelHolder_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<PaymentTransactionModelHolder_, PaymentTransactionModelHolder.PaymentTransactionHolder> listener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, PaymentTransactionModelHolder.PaymentTransactionHolder object) {
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public PaymentTransactionModelHolder_ onVisibilityChanged(OnModelVisibilityChangedListener<PaymentTransactionModelHolder_, PaymentTransactionHolder> listener) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public PaymentTransactionModelHolder_ paymentTransaction(PaymentTransaction paymentTransaction) {
        // The guard runs before the field is written, so a rejected change leaves the old
        // transaction in place.
        onMutation();
        this.paymentTransaction = paymentTransaction;
        return this;
    }

    /**
     * A read-only getter for the transaction. Unlike the setter, it skips onMutation, so it may be
     * called after the model is added.
     */
    public PaymentTransaction paymentTransaction() {
        return paymentTransaction;
    }

    @Override
    public PaymentTransactionModelHolder_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public PaymentTransactionModelHolder_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public PaymentTransactionModelHolder_ id(long id, long id2) {
        super.id(id, id2);
        return this;
    }

    @Override
    public PaymentTransactionModelHolder_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public PaymentTransactionModelHolder_ id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public PaymentTransactionModelHolder_ id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public PaymentTransactionModelHolder_ layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public PaymentTransactionModelHolder_ spanSizeOverride(SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public PaymentTransactionModelHolder_ show() {
        super.show();
        return this;
    }

    @Override
    public PaymentTransactionModelHolder_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public PaymentTransactionModelHolder_ hide() {
        super.hide();
        return this;
    }

    /**
     * The parent is not used. Each call returns a new empty holder, and the base class then binds
     * it to the created view.
     */
    @Override
    protected PaymentTransactionHolder createNewHolder(ViewParent parent) {
        return new PaymentTransactionHolder();
    }

    @Override
    public PaymentTransactionModelHolder_ reset() {
        // Clears every field this class owns before the base reset, so a reset model compares
        // equal to a new one with the same base state.
        onModelBoundListener_epoxyGeneratedModel = null;
        onModelUnboundListener_epoxyGeneratedModel = null;
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        paymentTransaction = null;
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof PaymentTransactionModelHolder_)) return false;
        // Base-class fields such as id and layout are checked first. Only after they match are the
        // listener presence and the transaction compared.
        if (!super.equals(o)) return false;
        PaymentTransactionModelHolder_ that = (PaymentTransactionModelHolder_)o;
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        // Two null transactions count as equal. If only one side is null, the models differ.
        if (paymentTransaction != null ? !paymentTransaction.equals(that.paymentTransaction) : that.paymentTransaction != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each term folds in as result = 31 * result + term. For example, if the base hash is 0,
        // only the bound listener is set and the transaction is null, the result goes 0 → 1 → 31 →
        // 961 → 29791 → 923521.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        // This must match the null handling in equals. Otherwise the hash recorded at add time
        // could differ for models that equals treats as the same.
        result = 31 * result + (paymentTransaction != null ? paymentTransaction.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Only the transaction is printed here. The base class's text is appended after the
        // closing brace.
        return "PaymentTransactionModelHolder_{" +
                "paymentTransaction=" + paymentTransaction +
                "}" + super.toString();
    }
}
