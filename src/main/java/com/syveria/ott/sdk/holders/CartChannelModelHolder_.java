/*
 * Wraps CartChannelModelHolder as a concrete list model that holds four optional lifecycle
 * listeners and forwards each channel setting to the superclass setters. Every setter calls
 * onMutation before it writes, so the base model can catch a change made after the model was added
 * to a controller. addTo records the model's state on adding. handlePreBind and handlePostBind
 * then compare the current hash with that record and fail with their message if it differs. equals
 * and hashCode cover the channel fields but only whether each listener is set, and reset returns
 * all of these to their empty defaults.
 */
package com.syveria.ott.sdk.holders;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Keeps no channel state of its own: the values live in the superclass behind its getters and
 * setters, which is why equals, hashCode and toString read them through getChannelName() and the
 * like.
 */
public class CartChannelModelHolder_ extends CartChannelModelHolder implements GeneratedModel<CartChannelModelHolder.ModelViewHolder>, CartChannelModelHolderBuilder {
    /**
     * Listeners are held only here, not in the superclass; null means no callback, and each
     * dispatch method checks for null before calling.
     */
    private OnModelBoundListener<CartChannelModelHolder_, CartChannelModelHolder.ModelViewHolder> onModelBoundListener_epoxyGeneratedModel;

    private OnModelUnboundListener<CartChannelModelHolder_, CartChannelModelHolder.ModelViewHolder> onModelUnboundListener_epoxyGeneratedModel;

    private OnModelVisibilityStateChangedListener<CartChannelModelHolder_, CartChannelModelHolder.ModelViewHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

    private OnModelVisibilityChangedListener<CartChannelModelHolder_, CartChannelModelHolder.ModelViewHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

    public CartChannelModelHolder_() {
        super();
    }

    @Override
    public void addTo(EpoxyController controller) {
        // The model is added through the superclass first, and addWithDebugValidation then takes
        // the hash that the later bind checks compare against.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final CartChannelModelHolder.ModelViewHolder object,
            final int position) {
        // Fails with this message if hashCode no longer matches the value taken in addTo. For
        // example, setting channelPrice to a different string after adding changes that field's
        // term, so the hash changes.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(final CartChannelModelHolder.ModelViewHolder object, int position) {
        // The listener runs before the check below, so a listener that changes a channel field
        // during the bind is itself caught by that check.
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public CartChannelModelHolder_ onBind(
        OnModelBoundListener<CartChannelModelHolder_, CartChannelModelHolder.ModelViewHolder> listener) {
        // onMutation comes before the assignment, so an already-added model is flagged before its
        // listener changes. Replacing one non-null listener with another leaves hashCode
        // unchanged, since only presence counts.
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void unbind(CartChannelModelHolder.ModelViewHolder object) {
        // Here the superclass unbind runs before the listener; the two visibility methods below do
        // the reverse, calling the listener first and the superclass afterwards.
        super.unbind(object);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }
    }

    @Override
    public CartChannelModelHolder_ onUnbind(
        OnModelUnboundListener<CartChannelModelHolder_, CartChannelModelHolder.ModelViewHolder> listener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, CartChannelModelHolder.ModelViewHolder object) {
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public CartChannelModelHolder_ onVisibilityStateChanged(
        OnModelVisibilityStateChangedListener<CartChannelModelHolder_, CartChannelModelHolder.ModelViewHolder> listener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
            int visibleWidth, CartChannelModelHolder.ModelViewHolder object) {
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public CartChannelModelHolder_ onVisibilityChanged(
        OnModelVisibilityChangedListener<CartChannelModelHolder_, CartChannelModelHolder.ModelViewHolder> listener) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public CartChannelModelHolder_ channelName(String channelName) {
        // Every field setter follows the same pattern: flag the mutation, store the value through
        // the superclass setter, and return this typed as CartChannelModelHolder_ so chained calls
        // keep the concrete type.
        onMutation();
        super.setChannelName(channelName);
        return this;
    }

    /**
     * The no-argument overloads only read through the superclass getter and skip onMutation, so
     * reading a value after the model is added triggers no mutation check.
     */
    public String channelName() {
        return super.getChannelName();
    }

    @Override
    public CartChannelModelHolder_ channelCode(String channelCode) {
        onMutation();
        super.setChannelCode(channelCode);
        return this;
    }

    public String channelCode() {
        return super.getChannelCode();
    }

    @Override
    public CartChannelModelHolder_ channelPrice(String channelPrice) {
        onMutation();
        super.setChannelPrice(channelPrice);
        return this;
    }

    public String channelPrice() {
        return super.getChannelPrice();
    }

    @Override
    public CartChannelModelHolder_ channelFormat(String channelFormat) {
        onMutation();
        super.setChannelFormat(channelFormat);
        return this;
    }

    public String channelFormat() {
        return super.getChannelFormat();
    }

    @Override
    public CartChannelModelHolder_ channelLanguage(String channelLanguage) {
        onMutation();
        super.setChannelLanguage(channelLanguage);
        return this;
    }

    public String channelLanguage() {
        return super.getChannelLanguage();
    }

    @Override
    public CartChannelModelHolder_ channelChecked(boolean channelChecked) {
        onMutation();
        super.setChannelChecked(channelChecked);
        return this;
    }

    public boolean channelChecked() {
        return super.getChannelChecked();
    }

    @Override
    public CartChannelModelHolder_ id(long id) {
        // The id, layout, span and show/hide overrides only delegate to the base model and narrow
        // the return type; they do not call onMutation here.
        super.id(id);
        return this;
    }

    @Override
    public CartChannelModelHolder_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public CartChannelModelHolder_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public CartChannelModelHolder_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public CartChannelModelHolder_ id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public CartChannelModelHolder_ id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public CartChannelModelHolder_ layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public CartChannelModelHolder_ spanSizeOverride(
        EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public CartChannelModelHolder_ show() {
        super.show();
        return this;
    }

    @Override
    public CartChannelModelHolder_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public CartChannelModelHolder_ hide() {
        super.hide();
        return this;
    }

    @Override
    protected ModelViewHolder createNewHolder(ViewParent parent) {
        // The parent is ignored; each call returns a fresh, empty ModelViewHolder for the base
        // model to attach to a view.
        return new ModelViewHolder();
    }

    @Override
    public CartChannelModelHolder_ reset() {
        // Listeners and fields are cleared to their defaults (null, or false for channelChecked)
        // before super.reset, so a reused model carries nothing over from its earlier
        // configuration.
        this.onModelBoundListener_epoxyGeneratedModel = null;
        this.onModelUnboundListener_epoxyGeneratedModel = null;
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        super.setChannelName(null);
        super.setChannelCode(null);
        super.setChannelPrice(null);
        super.setChannelFormat(null);
        super.setChannelLanguage(null);
        super.setChannelChecked(false);
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // instanceof rejects other model classes and null alike, so o needs no separate null
        // check.
        if (!(o instanceof CartChannelModelHolder_)) {
            return false;
        }
        // super.equals compares the base model state first; the cast below is only reached when
        // that state matches.
        if (!super.equals(o)) {
            return false;
        }
        CartChannelModelHolder_ that = (CartChannelModelHolder_) o;
        // Listeners compare by presence only: two models that each hold a different bound listener
        // pass this test, while one with a listener and one without do not.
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
        // This is a null-aware string comparison. Two nulls count as equal, one null and one set
        // value do not, and otherwise String.equals decides.
        if (getChannelName() != null ? !getChannelName().equals(that.getChannelName()) : that.getChannelName() != null) {
            return false;
        }
        if (getChannelCode() != null ? !getChannelCode().equals(that.getChannelCode()) : that.getChannelCode() != null) {
            return false;
        }
        if (getChannelPrice() != null ? !getChannelPrice().equals(that.getChannelPrice()) : that.getChannelPrice() != null) {
            return false;
        }
        if (getChannelFormat() != null ? !getChannelFormat().equals(that.getChannelFormat()) : that.getChannelFormat() != null) {
            return false;
        }
        if (getChannelLanguage() != null ? !getChannelLanguage().equals(that.getChannelLanguage()) : that.getChannelLanguage() != null) {
            return false;
        }
        if (getChannelChecked() != that.getChannelChecked()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds in the same terms as equals, in the same order, as result = 31 * result + term, so
        // equal models hash alike. For example, a superclass hash of 2 with a bound listener set
        // gives 31*2+1 = 63; with no unbound listener the next step gives 31*63+0 = 1953. Int
        // overflow on later steps simply wraps.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (getChannelName() != null ? getChannelName().hashCode() : 0);
        result = 31 * result + (getChannelCode() != null ? getChannelCode().hashCode() : 0);
        result = 31 * result + (getChannelPrice() != null ? getChannelPrice().hashCode() : 0);
        result = 31 * result + (getChannelFormat() != null ? getChannelFormat().hashCode() : 0);
        result = 31 * result + (getChannelLanguage() != null ? getChannelLanguage().hashCode() : 0);
        // Checked counts as 1 and unchecked as 0, matching the boolean comparison in equals.
        result = 31 * result + (getChannelChecked() ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // The channel field values come first, and the superclass text follows the closing brace;
        // listeners are not printed.
        return "CartChannelModelHolder_{"
            + "channelName=" + getChannelName()
            + ", channelCode=" + getChannelCode()
            + ", channelPrice=" + getChannelPrice()
            + ", channelFormat=" + getChannelFormat()
            + ", channelLanguage=" + getChannelLanguage()
            + ", channelChecked=" + getChannelChecked()
            + "}"
            + super.toString();
    }
}
