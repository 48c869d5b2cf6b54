/*
 * Wraps CategoryMediaModel as a chainable Epoxy model. Every setter of its own calls onMutation
 * before storing anything, so a change made after the model was added to a controller can be
 * flagged. addTo records the model's state, and handlePreBind and handlePostBind check that it
 * still matches. The bind, unbind and visibility callbacks forward to whichever listeners are set.
 * equals and hashCode cover the category and only whether each listener is set, which decides
 * whether two models compare as different.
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

public class CategoryMediaModel_ extends CategoryMediaModel implements GeneratedModel<CategoryMediaModel.CategoryMediaHolder>, CategoryMediaModelBuilder {
    /**
     * Listener slots. Each stays null until its setter runs, and reset puts it back to null. Only
     * whether a slot is set, not which listener it holds, counts in equals and hashCode.
     */
    private OnModelBoundListener<CategoryMediaModel_, CategoryMediaModel.CategoryMediaHolder> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<CategoryMediaModel_, CategoryMediaModel.CategoryMediaHolder> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<CategoryMediaModel_, CategoryMediaModel.CategoryMediaHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<CategoryMediaModel_, CategoryMediaModel.CategoryMediaHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

    public CategoryMediaModel_() {
        super();
    }

    @Override
    public void addTo(EpoxyController controller) {
        // super.addTo registers the model with the controller first. addWithDebugValidation then
        // records the state that validateStateHasNotChangedSinceAdded later compares against.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, CategoryMediaModel.CategoryMediaHolder data, int position) {
        // Runs before binding and reports the given message if any setter changed the model after
        // it was added.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(CategoryMediaModel.CategoryMediaHolder object, int position) {
        // The bound listener runs before the check, so a listener that changes the model while it
        // is being bound is reported with the "during the bind call" message.
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public CategoryMediaModel_ onBind(OnModelBoundListener<CategoryMediaModel_, CategoryMediaModel.CategoryMediaHolder> listener) {
        // onMutation comes before the assignment, so a change to a model already added is flagged
        // before its state moves.
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void unbind(CategoryMediaModel.CategoryMediaHolder object) {
        // The superclass unbind runs first and the unbound listener is told afterwards, the
        // opposite of the visibility callbacks below.
        super.unbind(object);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }
    }

    @Override
    public CategoryMediaModel_ onUnbind(OnModelUnboundListener<CategoryMediaModel_, CategoryMediaModel.CategoryMediaHolder> listener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, CategoryMediaModel.CategoryMediaHolder object) {
        // The listener hears the new visibility state before the superclass handles it. Nothing
        // happens beyond the superclass call when no listener is set.
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public CategoryMediaModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<CategoryMediaModel_, CategoryMediaModel.CategoryMediaHolder> listener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, CategoryMediaModel.CategoryMediaHolder object) {
        // Forwards the visible percentages and pixel sizes to the listener, then to the
        // superclass, in the same order as the state callback.
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public CategoryMediaModel_ onVisibilityChanged(OnModelVisibilityChangedListener<CategoryMediaModel_, CategoryMediaModel.CategoryMediaHolder> listener) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public CategoryMediaModel_ category(EpgChannelCategory category) {
        // Setting a category that is not equal to the current one changes equals and hashCode, so
        // the model then compares as changed.
        onMutation();
        this.category = category;
        return this;
    }

    /**
     * Argument-free overload that reads the field back. It returns null until
     * category(EpgChannelCategory) is called, and again after reset.
     */
    public EpgChannelCategory category() {
        return category;
    }

    @Override
    public CategoryMediaModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public CategoryMediaModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public CategoryMediaModel_ id(long id, long id2) {
        super.id(id, id2);
        return this;
    }

    @Override
    public CategoryMediaModel_ id(CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public CategoryMediaModel_ id(CharSequence id, long id2) {
        super.id(id, id2);
        return this;
    }

    @Override
    public CategoryMediaModel_ id(CharSequence id, CharSequence... ids) {
        super.id(id, ids);
        return this;
    }

    @Override
    public CategoryMediaModel_ layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public CategoryMediaModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback p0) {
        super.spanSizeOverride(p0);
        return this;
    }

    @Override
    public CategoryMediaModel_ show() {
        super.show();
        return this;
    }

    @Override
    public CategoryMediaModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public CategoryMediaModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    protected CategoryMediaModel.CategoryMediaHolder createNewHolder(ViewParent parent) {
        return new CategoryMediaModel.CategoryMediaHolder();
    }

    @Override
    public CategoryMediaModel_ reset() {
        // Listeners and category are cleared before super.reset, leaving every field this subclass
        // adds back in its unset state.
        this.onModelBoundListener_epoxyGeneratedModel = null;
        this.onModelUnboundListener_epoxyGeneratedModel = null;
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        this.category = null;
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        // The type check comes first, so any object that is not a CategoryMediaModel_ is unequal
        // before the superclass fields are compared.
        if (!(o instanceof CategoryMediaModel_)) return false;
        if (!super.equals(o)) return false;
        CategoryMediaModel_ that = (CategoryMediaModel_) o;
        // Listeners compare only by presence. Two models that each hold a different non-null bound
        // listener are still equal, so swapping one listener for another does not by itself make
        // the model differ.
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null))
            return false;
        if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null))
            return false;
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null))
            return false;
        if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null))
            return false;
        // The category comparison is null-safe: two nulls match, a null and a non-null don't, and
        // otherwise EpgChannelCategory.equals decides.
        if (category != null ? !category.equals(that.category) : that.category != null) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Each presence flag adds 0 or 1 before the next multiply by 31. For example, setting only
        // the bound listener adds 1 here, which four later multiplications grow to 31^4 = 923521,
        // subject to int wraparound.
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        // A null category adds 0, matching equals, which treats two null categories as equal.
        result = 31 * result + (category != null ? category.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Only category is printed here; the superclass's own string follows the closing brace.
        return "CategoryMediaModel_{" +
                "category=" + category +
                "}" + super.toString();
    }
}
