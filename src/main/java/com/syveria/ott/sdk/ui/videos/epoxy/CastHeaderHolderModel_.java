/*
 * Implements the cast header list model on top of CastHeaderHolderModel. It adds a movieCast
 * setter and getter and four optional listeners for bind, unbind and visibility events. Each
 * setter calls onMutation before storing its value and returns this, so calls chain. Once the
 * model is added to an EpoxyController, its state is checked again before and after each bind.
 * equals and hashCode cover movieCast, but for each listener they cover only whether it is set, so
 * the controller can tell when a model has really changed between builds.
 */
package com.syveria.ott.sdk.ui.videos.epoxy;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.syveria.android.sdk.api.model.MovieCast;

public class CastHeaderHolderModel_ extends CastHeaderHolderModel implements GeneratedModel<CastHeaderHolderModel.CastHeaderHolder>, CastHeaderHolderModelBuilder {
    /**
     * Each listener below is optional and stays null until its matching setter is called; reset
     * clears all four.
     */
    private OnModelBoundListener<CastHeaderHolderModel_, CastHeaderHolderModel.CastHeaderHolder> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<CastHeaderHolderModel_, CastHeaderHolderModel.CastHeaderHolder> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<CastHeaderHolderModel_, CastHeaderHolderModel.CastHeaderHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<CastHeaderHolderModel_, CastHeaderHolderModel.CastHeaderHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

    @Override
    public void addTo(EpoxyController controller) {
        // The base add runs first. addWithDebugValidation then lets Epoxy record this model's
        // state for the checks in handlePreBind and handlePostBind.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder,
                              final CastHeaderHolderModel.CastHeaderHolder object, final int position) {
        // Fails with this message if the model's state no longer matches what was recorded when it
        // was added, which catches setters called after addTo but before binding.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);

    }

    @Override
    public void handlePostBind(final CastHeaderHolderModel.CastHeaderHolder object, final int position) {
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            // The bound listener runs once the holder is bound and receives this model, the holder
            // and its adapter position.
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        // This check runs after the listener, so a listener that changes this model during binding
        // is caught as well.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public CastHeaderHolderModel_ onBind(
            OnModelBoundListener<CastHeaderHolderModel_, CastHeaderHolderModel.CastHeaderHolder> listener) {
        // onMutation lets Epoxy flag a change to a model that is already added. The listener is
        // stored afterwards and counts in equals only as set or unset.
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void unbind(CastHeaderHolderModel.CastHeaderHolder object) {
        // Unlike bind, the base unbind runs before the listener, so the listener is called only
        // after the base class has finished unbinding.
        super.unbind(object);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }
    }

    @Override
    public CastHeaderHolderModel_ onUnbind(
            OnModelUnboundListener<CastHeaderHolderModel_, CastHeaderHolderModel.CastHeaderHolder> listener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState,
                                         CastHeaderHolderModel.CastHeaderHolder object) {
        // The listener is told first and the base handler second; visibilityState carries Epoxy's
        // visibility state constant.
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public CastHeaderHolderModel_ onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<CastHeaderHolderModel_, CastHeaderHolderModel.CastHeaderHolder> listener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
                                    int visibleHeight, int visibleWidth,
                                    CastHeaderHolderModel.CastHeaderHolder object) {
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public CastHeaderHolderModel_ onVisibilityChanged(
            OnModelVisibilityChangedListener<CastHeaderHolderModel_, CastHeaderHolderModel.CastHeaderHolder> listener) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public CastHeaderHolderModel_ movieCast(MovieCast movieCast) {
        onMutation();
        this.movieCast = movieCast;
        return this;
    }

    /**
     * This getter shares its name with the setter and returns whatever was last set, or null.
     */
    public MovieCast movieCast() {
        return movieCast;
    }

    @Override
    public CastHeaderHolderModel_ id(long id) {
        // Each id overload delegates to the base model and only narrows the return type to this
        // class, so chained calls keep the concrete type.
        super.id(id);
        return this;
    }

    @Override
    public CastHeaderHolderModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public CastHeaderHolderModel_ id(long p0, long p1) {
        super.id(p0, p1);
        return this;
    }

    @Override
    public CastHeaderHolderModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public CastHeaderHolderModel_ id(CharSequence key, CharSequence... keys) {
        super.id(key, keys);
        return this;
    }

    @Override
    public CastHeaderHolderModel_ id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public CastHeaderHolderModel_ layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public CastHeaderHolderModel_ spanSizeOverride(
            @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public CastHeaderHolderModel_ show() {
        super.show();
        return this;
    }

    @Override
    public CastHeaderHolderModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public CastHeaderHolderModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    protected CastHeaderHolderModel.CastHeaderHolder createNewHolder(ViewParent parent) {
        // The parent is ignored, and a fresh, empty holder is returned on every call.
        return new CastHeaderHolderModel.CastHeaderHolder();
    }

    @Override
    public CastHeaderHolderModel_ reset() {
        // Listeners and movieCast are cleared before the base reset, which leaves the model as if
        // newly built.
        this.onModelBoundListener_epoxyGeneratedModel = null;
        this.onModelUnboundListener_epoxyGeneratedModel = null;
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        this.movieCast = null;
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        // Models of other classes are never equal, and the base comparison must pass before any
        // field here is checked.
        if (!(o instanceof CastHeaderHolderModel_)) return false;
        if (!super.equals(o)) return false;
        CastHeaderHolderModel_ that = (CastHeaderHolderModel_) o;
        // Listeners are compared only by whether they are set, not by identity. Two models that
        // each have a bind listener match here even if the listeners are different lambdas, while
        // a model with one and a model without one differ.
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null))
        { return false; }
        if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null))
        { return false; }
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null))
        { return false; }
        if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null))
        { return false; }
        // movieCast is compared with its own equals, and two nulls count as equal.
        if (movieCast != null ? !movieCast.equals(that.movieCast) : that.movieCast != null)
        { return false; }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Each listener adds 1 if set and 0 if not, in step with equals. Example: with base hash
        // h, only the bound listener set and a null movieCast, the result is 31^5·h + 31^4,
        // wrapping on int overflow.
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (movieCast != null ? movieCast.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Only movieCast is printed here; the base model's text follows through super.toString,
        // and listeners are not shown.
        return "CastHeaderHolderModel_{"
                + "movieCast=" + movieCast
                + "}" + super.toString();
    }
}
