/*
 * Provides the concrete Epoxy model for one channel-grid cell: it stores the EpgChannel and up to
 * four optional listeners, and it creates a fresh ChannelGridHolder for each view. Every setter
 * calls onMutation before writing and returns this, so calls can be chained and Epoxy can reject
 * changes made after the model was added to a controller. addTo records the model's state, and
 * handlePreBind and handlePostBind check that state again so edits between adding and binding, or
 * during binding, are reported. equals and hashCode look at the channel and only at whether each
 * listener is set, and Epoxy's diffing decides on rebinds from these.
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

public class ChannelGridHolderModel_ extends ChannelGridHolderModel implements GeneratedModel<ChannelGridHolderModel.ChannelGridHolder>, ChannelGridHolderModelBuilder {
  /**
   * Each of the four listener fields is null until its setter is called, and reset sets it back to
   * null; every dispatch checks for null first.
   */
  private OnModelBoundListener<ChannelGridHolderModel_, ChannelGridHolderModel.ChannelGridHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<ChannelGridHolderModel_, ChannelGridHolderModel.ChannelGridHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<ChannelGridHolderModel_, ChannelGridHolderModel.ChannelGridHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<ChannelGridHolderModel_, ChannelGridHolderModel.ChannelGridHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Calls super.addTo first, then stores the validation snapshot that the two
    // validateStateHasNotChangedSinceAdded calls later compare against.
    addWithDebugValidation(controller);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void handlePreBind(final EpoxyViewHolder holder, ChannelGridHolderModel.ChannelGridHolder object, final int position) {
    // Runs before the view is bound and fails if any field changed after addTo, using the given
    // message and position.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void handlePostBind(final ChannelGridHolderModel.ChannelGridHolder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      // The bound listener runs before the check below, so a listener that changes the model here
      // makes the check fail with the "during the bind call" message.
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public ChannelGridHolderModel_ onBind(OnModelBoundListener<ChannelGridHolderModel_, ChannelGridHolderModel.ChannelGridHolder> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(ChannelGridHolderModel.ChannelGridHolder object) {
    // Unlike the visibility callbacks, the base class unbinds first and the listener is told
    // afterwards.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public ChannelGridHolderModel_ onUnbind(
      OnModelUnboundListener<ChannelGridHolderModel_, ChannelGridHolderModel.ChannelGridHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ChannelGridHolderModel.ChannelGridHolder object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      // The listener is notified before the base class handles the same visibility state.
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public ChannelGridHolderModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ChannelGridHolderModel_, ChannelGridHolderModel.ChannelGridHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ChannelGridHolderModel.ChannelGridHolder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      // The listener gets the four measurements first, then the base class gets them in the same
      // order.
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public ChannelGridHolderModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ChannelGridHolderModel_, ChannelGridHolderModel.ChannelGridHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ChannelGridHolderModel_ epgChannel(EpgChannel epgChannel) {
    onMutation();
    this.epgChannel = epgChannel;
    return this;
  }

  /**
   * Reads the channel without calling onMutation, so calling it after the model has been added is
   * allowed.
   */
  public EpgChannel epgChannel() {
    return this.epgChannel;
  }

  @Override
  public ChannelGridHolderModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ChannelGridHolderModel_ id(Number... arg) {
    super.id(arg);
    return this;
  }

  @Override
  public ChannelGridHolderModel_ id(long arg, long arg1) {
    super.id(arg, arg1);
    return this;
  }

  @Override
  public ChannelGridHolderModel_ id(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public ChannelGridHolderModel_ id(CharSequence arg, long arg1) {
    super.id(arg, arg1);
    return this;
  }

  @Override
  public ChannelGridHolderModel_ id(CharSequence arg, CharSequence... args1) {
    super.id(arg, args1);
    return this;
  }

  @Override
  public ChannelGridHolderModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ChannelGridHolderModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public ChannelGridHolderModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ChannelGridHolderModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ChannelGridHolderModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected ChannelGridHolderModel.ChannelGridHolder createNewHolder(ViewParent parent) {
    return new ChannelGridHolderModel.ChannelGridHolder();
  }

  @Override
  public ChannelGridHolderModel_ reset() {
    // Clears the fields this class owns before super.reset clears the base state, so a reused
    // model keeps no old channel or callbacks.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.epgChannel = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ChannelGridHolderModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ChannelGridHolderModel_ that = (ChannelGridHolderModel_) o;
    // Listeners are compared only by whether each one is set, so replacing one non-null listener
    // with another leaves the models equal, and the diff alone will not cause a rebind.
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
    // The channel is compared with its own equals, and two null channels count as equal.
    if (this.epgChannel != null ? !this.epgChannel.equals(that.epgChannel) : that.epgChannel != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Works the same way as equals: each listener adds 1 if set and 0 if not. For example, with a
    // super hash of 0, only the bound listener set and no channel, the value goes 1, 31, 961,
    // 29791 and ends at 923521.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (epgChannel != null ? epgChannel.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints only the channel, then adds the base model's string.
    return "ChannelGridHolderModel_{" +
        "epgChannel=" + epgChannel +
        "}" + super.toString();
  }
}
