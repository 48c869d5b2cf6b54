/*
 * Wraps ChannelCategoryModel as a chainable Epoxy model holding a category list and up to four
 * listeners. Every setter of its own first calls onMutation, so edits made after the model was
 * added to a controller can be flagged. addTo records the model's state, and the pre-bind and
 * post-bind hooks check that it is unchanged. The bind, unbind and visibility callbacks forward to
 * the set listeners. equals and hashCode use the list and only whether each listener is present.
 */
package com.syveria.ott.sdk.ui.channels.epoxy;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.syveria.android.sdk.api.model.EpgChannelCategory;

import java.util.List;

public class ChannelCategoryModel_ extends ChannelCategoryModel implements GeneratedModel<ChannelCategoryModel.CategoryHolder>, ChannelCategoryModelBuilder {
    /**
     * Each listener stays null until its setter is called and returns to null in reset. Equality
     * looks only at whether a slot is set.
     */
    private OnModelBoundListener<ChannelCategoryModel_, ChannelCategoryModel.CategoryHolder> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<ChannelCategoryModel_, ChannelCategoryModel.CategoryHolder> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<ChannelCategoryModel_, ChannelCategoryModel.CategoryHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<ChannelCategoryModel_, ChannelCategoryModel.CategoryHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

    public ChannelCategoryModel_() {
        super();
    }

    @Override
    public void addTo(EpoxyController controller) {
        // Registration with the controller happens before addWithDebugValidation records the state
        // that later validation compares against.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, ChannelCategoryModel.CategoryHolder data, int position) {
        // Checked before binding: any setter called after the model was added is reported here
        // with this message.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(ChannelCategoryModel.CategoryHolder object, int position) {
        // The listener runs before the check, so if it edits the model during binding, the edit is
        // reported as made during the bind call.
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public ChannelCategoryModel_ onBind(OnModelBoundListener<ChannelCategoryModel_, ChannelCategoryModel.CategoryHolder> listener) {
        // onMutation precedes the store, so an illegal change is flagged before the field changes.
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void unbind(ChannelCategoryModel.CategoryHolder object) {
        // The superclass releases the holder before the unbound listener is told, the reverse of
        // the visibility callbacks, which tell the listener first.
        super.unbind(object);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }
    }

    @Override
    public ChannelCategoryModel_ onUnbind(OnModelUnboundListener<ChannelCategoryModel_, ChannelCategoryModel.CategoryHolder> listener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, ChannelCategoryModel.CategoryHolder object) {
        // The listener gets the visibility state, then the superclass handles it. With no
        // listener, only the superclass call runs.
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public ChannelCategoryModel_ onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<ChannelCategoryModel_, ChannelCategoryModel.CategoryHolder> listener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ChannelCategoryModel.CategoryHolder object) {
        // Percentages and pixel sizes go to the listener first, then to the superclass.
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public ChannelCategoryModel_ onVisibilityChanged(OnModelVisibilityChangedListener<ChannelCategoryModel_, ChannelCategoryModel.CategoryHolder> listener) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public ChannelCategoryModel_ categories(List<? extends EpgChannelCategory> categories) {
        // Stores the reference passed in, without copying it. onMutation runs only for this call,
        // not for later changes to the list's contents.
        onMutation();
        this.categories = categories;
        return this;
    }

    /**
     * Reads the list back; it is null until categories(List) is called, and again after reset.
     */
    public List<? extends EpgChannelCategory> categories() {
        return categories;
    }

    @Override
    public ChannelCategoryModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public ChannelCategoryModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public ChannelCategoryModel_ id(long id, long id2) {
        super.id(id, id2);
        return this;
    }

    @Override
    public ChannelCategoryModel_ id(CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public ChannelCategoryModel_ id(CharSequence id, long id2) {
        super.id(id, id2);
        return this;
    }

    @Override
    public ChannelCategoryModel_ id(CharSequence id, CharSequence... ids) {
        super.id(id, ids);
        return this;
    }

    @Override
    public ChannelCategoryModel_ layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public ChannelCategoryModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback p0) {
        super.spanSizeOverride(p0);
        return this;
    }

    @Override
    public ChannelCategoryModel_ show() {
        super.show();
        return this;
    }

    @Override
    public ChannelCategoryModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public ChannelCategoryModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    protected ChannelCategoryModel.CategoryHolder createNewHolder(ViewParent parent) {
        return new ChannelCategoryModel.CategoryHolder();
    }

    @Override
    public ChannelCategoryModel_ reset() {
        // Clears the listeners and the list before super.reset, so every field this subclass adds
        // starts over unset.
        this.onModelBoundListener_epoxyGeneratedModel = null;
        this.onModelUnboundListener_epoxyGeneratedModel = null;
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        this.categories = null;
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ChannelCategoryModel_)) return false;
        if (!super.equals(o)) return false;
        ChannelCategoryModel_ that = (ChannelCategoryModel_) o;
        // Listeners are compared by presence only. Replacing one non-null listener with another
        // leaves the two models equal.
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null))
            return false;
        if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null))
            return false;
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null))
            return false;
        if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null))
            return false;
        // List.equals needs the same size and equal elements in the same order, so reordering the
        // same categories makes the models unequal. Two null lists are equal.
        if (categories != null ? !categories.equals(that.categories) : that.categories != null) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Each presence flag adds 0 or 1, and the four later multiplications by 31 scale it. A
        // bound listener alone shifts the hash by 31^4 = 923521, before int wraparound.
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        // List.hashCode also depends on element order, in step with equals; a null list adds 0.
        result = 31 * result + (categories != null ? categories.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints only the list, followed by the superclass's string.
        return "ChannelCategoryModel_{" +
                "categories=" + categories +
                "}" + super.toString();
    }
}
