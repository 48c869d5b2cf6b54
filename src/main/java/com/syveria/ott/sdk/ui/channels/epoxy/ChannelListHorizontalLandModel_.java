/*
 * Implements the fluent builder on top of the channel-list model, holding the channel and four
 * optional callbacks and wiring them into Epoxy's bind, unbind and visibility lifecycle. Every
 * attribute setter calls onMutation before writing, so Epoxy can report changes made to a model
 * after it was added to a controller. addTo records the model's state so that handlePreBind and
 * handlePostBind can check it did not change before or during binding. Equality and hashing
 * combine the channel value with whether each callback is present, and Epoxy's diffing uses them
 * to decide whether a row must be rebound.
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
import com.syveria.android.sdk.api.model.EpgChannel;

/**
 * Model for {@link ChannelListHorizontalLandModel} that holds the channel attribute and the
 * bind, unbind and visibility listeners.
 */
public class ChannelListHorizontalLandModel_ extends ChannelListHorizontalLandModel implements GeneratedModel<ChannelListHorizontalLandModel.ChannelPortraitHolder>, ChannelListHorizontalLandModelBuilder {
  /**
   * Optional callbacks, where null means none is set; equals and hashCode look only at whether
   * each is present, so replacing one non-null listener with another does not by itself make the
   * model differ.
   */
  private OnModelBoundListener<ChannelListHorizontalLandModel_, ChannelListHorizontalLandModel.ChannelPortraitHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<ChannelListHorizontalLandModel_, ChannelListHorizontalLandModel.ChannelPortraitHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<ChannelListHorizontalLandModel_, ChannelListHorizontalLandModel.ChannelPortraitHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<ChannelListHorizontalLandModel_, ChannelListHorizontalLandModel.ChannelPortraitHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  public ChannelListHorizontalLandModel_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after super.addTo has registered the model, and records its state so the validate calls
    // below have something to compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final ChannelListHorizontalLandModel.ChannelPortraitHolder object, final int position) {
    // Fails with this message when the model's state at bind time differs from what addTo
    // recorded, with the adapter position included for context.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final ChannelListHorizontalLandModel.ChannelPortraitHolder object,
      int position) {
    // The bound listener runs after the base bind has finished, and the check that follows catches
    // a model changed by either the bind or the listener itself.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public ChannelListHorizontalLandModel_ onBind(
      OnModelBoundListener<ChannelListHorizontalLandModel_, ChannelListHorizontalLandModel.ChannelPortraitHolder> onModelBoundListener_epoxyGeneratedModel) {
    // onMutation comes before the assignment so that a change to an already added model is flagged
    // before any state is altered.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public void unbind(ChannelListHorizontalLandModel.ChannelPortraitHolder object) {
    // The base unbind runs first, so the unbound listener sees a holder that has already been
    // unbound.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public ChannelListHorizontalLandModel_ onUnbind(
      OnModelUnboundListener<ChannelListHorizontalLandModel_, ChannelListHorizontalLandModel.ChannelPortraitHolder> onModelUnboundListener_epoxyGeneratedModel) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      ChannelListHorizontalLandModel.ChannelPortraitHolder object) {
    // Here the listener runs before the base handler, the reverse of the order used in unbind.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public ChannelListHorizontalLandModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ChannelListHorizontalLandModel_, ChannelListHorizontalLandModel.ChannelPortraitHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ChannelListHorizontalLandModel.ChannelPortraitHolder object) {
    // As with the state callback, the listener is called before the base class gets the same
    // values.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public ChannelListHorizontalLandModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ChannelListHorizontalLandModel_, ChannelListHorizontalLandModel.ChannelPortraitHolder> onModelVisibilityChangedListener_epoxyGeneratedModel) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public ChannelListHorizontalLandModel_ channel(EpgChannel channel) {
    // The channel is stored in the inherited field that the base model reads when it binds.
    onMutation();
    this.channel = channel;
    return this;
  }

  /**
   * This getter shares the setter's name but reads the field without calling onMutation, so it can
   * be used at any time.
   */
  public EpgChannel channel() {
    return channel;
  }

  @Override
  public ChannelListHorizontalLandModel_ id(long id) {
    // The id, layout, span and show overloads only narrow the return type to this class, so
    // chained calls keep access to channel and the listener setters.
    super.id(id);
    return this;
  }

  @Override
  public ChannelListHorizontalLandModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ChannelListHorizontalLandModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ChannelListHorizontalLandModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ChannelListHorizontalLandModel_ id(CharSequence key1, CharSequence... otherKeys) {
    super.id(key1, otherKeys);
    return this;
  }

  @Override
  public ChannelListHorizontalLandModel_ id(CharSequence key1, long id2) {
    super.id(key1, id2);
    return this;
  }

  @Override
  public ChannelListHorizontalLandModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ChannelListHorizontalLandModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  protected com.syveria.ott.sdk.ui.channels.epoxy.ChannelListHorizontalLandModel.ChannelPortraitHolder createNewHolder(
      ViewParent parent) {
    // Ignores the parent and returns a fresh holder each time the adapter asks for one.
    return new com.syveria.ott.sdk.ui.channels.epoxy.ChannelListHorizontalLandModel.ChannelPortraitHolder();
  }

  @Override
  public ChannelListHorizontalLandModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ChannelListHorizontalLandModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ChannelListHorizontalLandModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public ChannelListHorizontalLandModel_ reset() {
    // Clears this class's attributes first, then super.reset clears the base ones.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    channel = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // instanceof rejects any other model class; super.equals then compares the base attributes
    // before this class's own fields are checked.
    if (!(o instanceof ChannelListHorizontalLandModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ChannelListHorizontalLandModel_ that = (ChannelListHorizontalLandModel_) o;
    // Listeners are compared only as null or non-null, so two models that each hold a different
    // onBind lambda still count as equal here.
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
    // Treats two null channels as equal and otherwise defers to EpgChannel.equals.
    if (channel != null ? !channel.equals(that.channel) : that.channel != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each presence flag adds 1 or 0 using the usual multiplier of 31, with int overflow wrapping.
    // For example, from a base hash h with only onBind set, the four listener lines give 923521h +
    // 29791.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (channel != null ? channel.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints only the channel and then appends the base description; the listeners are left out.
    return "ChannelListHorizontalLandModel_{" +
        "channel=" + channel +
        "}" + super.toString();
  }
}
