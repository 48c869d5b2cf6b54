/*
 * Adds the four Epoxy lifecycle listener slots, fluent setters and value equality to
 * RecycleViewSectionModel, so an EpoxyController can build section header models and diff them.
 * Each setter that changes model data or a listener calls onMutation before writing, so Epoxy can
 * tell when a model is changed after it was added, and then returns this for chaining. Around
 * binding, handlePreBind and handlePostBind check that the model's state still matches what it was
 * when added. equals and hashCode compare the title and section config by value but listeners only
 * by whether they are set, so replacing one listener instance with another does not count as a
 * change when Epoxy diffs models.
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
import com.syveria.android.sdk.api.responses.ListSectionConfig;
import com.syveria.ott.sdk.ui.channels.epoxy.RecycleViewSectionModel.ChannelSectionHeaderHolder;

/**
 * Epoxy GeneratedModel for {@link com.syveria.ott.sdk.ui.channels.epoxy.RecycleViewSectionModel}
 * @see RecycleViewSectionModel
 */
public class RecycleViewSectionModel_ extends com.syveria.ott.sdk.ui.channels.epoxy.RecycleViewSectionModel implements GeneratedModel<ChannelSectionHeaderHolder>, RecycleViewSectionModelBuilder {
  /**
   * Optional callbacks; null means the event is only passed to the superclass. Only whether each
   * one is null affects equals and hashCode.
   */
  private OnModelBoundListener<RecycleViewSectionModel_, ChannelSectionHeaderHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<RecycleViewSectionModel_, ChannelSectionHeaderHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<RecycleViewSectionModel_, ChannelSectionHeaderHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<RecycleViewSectionModel_, ChannelSectionHeaderHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  public RecycleViewSectionModel_() {
  }

  /**
   * The superclass adds the model first, then addWithDebugValidation records its state so the
   * later validateStateHasNotChangedSinceAdded calls have something to compare against.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final ChannelSectionHeaderHolder object, final int position) {
    // Runs before binding, so a change made between addTo and bind is reported with this message
    // and the bind position.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final ChannelSectionHeaderHolder object, int position) {
    // The bound listener runs before the second check, so if it mutates the model, that is
    // reported as a change during the bind call.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public RecycleViewSectionModel_ onBind(
      OnModelBoundListener<RecycleViewSectionModel_, ChannelSectionHeaderHolder> onModelBoundListener_epoxyGeneratedModel) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public void unbind(ChannelSectionHeaderHolder object) {
    // The superclass unbinds first, so the listener sees the holder after the base cleanup has
    // run.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public RecycleViewSectionModel_ onUnbind(
      OnModelUnboundListener<RecycleViewSectionModel_, ChannelSectionHeaderHolder> onModelUnboundListener_epoxyGeneratedModel) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ChannelSectionHeaderHolder object) {
    // Here the order is reversed from unbind: the listener is told first, then the superclass
    // handles the new visibility state.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public RecycleViewSectionModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<RecycleViewSectionModel_, ChannelSectionHeaderHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ChannelSectionHeaderHolder object) {
    // Passes the same percentages and pixel sizes on to the listener unchanged, then to the
    // superclass.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public RecycleViewSectionModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<RecycleViewSectionModel_, ChannelSectionHeaderHolder> onModelVisibilityChangedListener_epoxyGeneratedModel) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public RecycleViewSectionModel_ textSectionTitle(String textSectionTitle) {
    onMutation();
    // Writes the inherited field directly, while sectionConfig goes through the superclass setter;
    // reset and equals follow the same split.
    this.textSectionTitle = textSectionTitle;
    return this;
  }

  public String textSectionTitle() {
    return textSectionTitle;
  }

  @Override
  public RecycleViewSectionModel_ sectionConfig(ListSectionConfig sectionConfig) {
    onMutation();
    // Calling onMutation first means the mutation check runs before the value is stored.
    super.setSectionConfig(sectionConfig);
    return this;
  }

  public ListSectionConfig sectionConfig() {
    return super.getSectionConfig();
  }

  /**
   * The id overloads only pass through to EpoxyModel and narrow the return type, so id calls can
   * sit inside a builder chain.
   */
  @Override
  public RecycleViewSectionModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public RecycleViewSectionModel_ id(Number... keys) {
    super.id(keys);
    return this;
  }

  @Override
  public RecycleViewSectionModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public RecycleViewSectionModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public RecycleViewSectionModel_ id(CharSequence key1, CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public RecycleViewSectionModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  /**
   * Same pass-through pattern as the id overloads: layout, spanSizeOverride, show and hide return
   * this typed as the generated class.
   */
  @Override
  public RecycleViewSectionModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public RecycleViewSectionModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  @Override
  public RecycleViewSectionModel_ show() {
    super.show();
    return this;
  }

  @Override
  public RecycleViewSectionModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public RecycleViewSectionModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected ChannelSectionHeaderHolder createNewHolder(ViewParent parent) {
    // Each call makes a fresh, empty holder; the parent view is not used here.
    return new ChannelSectionHeaderHolder();
  }

  @Override
  public RecycleViewSectionModel_ reset() {
    // Listeners, title and config are cleared before super.reset(), so a reset model compares
    // equal to a newly built one with the same id and layout.
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.textSectionTitle = null;
    // Uses the superclass setter rather than the builder method, so no onMutation check is made
    // for this write.
    super.setSectionConfig(null);
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    // Only another RecycleViewSectionModel_ can be equal, and super.equals must agree before any
    // field here is compared.
    if (!(o instanceof RecycleViewSectionModel_)) return false;
    if (!super.equals(o)) return false;
    RecycleViewSectionModel_ that = (RecycleViewSectionModel_) o;
    // Each listener pair must be both null or both set; two different lambdas still count as
    // equal.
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
    // Comparison is null-safe: two null titles match, while null against a non-null title does
    // not.
    if (textSectionTitle != null ? !textSectionTitle.equals(that.textSectionTitle) : that.textSectionTitle != null) {
      return false;
    }
    if (getSectionConfig() != null ? !getSectionConfig().equals(that.getSectionConfig()) : that.getSectionConfig() != null) {
      return false;
    }
    return true;
  }

  /**
   * Mixes in the same fields as equals, in the same order, so equal models always hash the same.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 when set and 0 when null, so the hash reflects only whether it is
    // present. For example, setting only the bound listener adds 1 in the first slot and 0 in the
    // other three.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (textSectionTitle != null ? textSectionTitle.hashCode() : 0);
    result = 31 * result + (getSectionConfig() != null ? getSectionConfig().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists only the two data fields, followed by the superclass's own description; listeners are
    // not shown.
    return "RecycleViewSectionModel_{"
        + "textSectionTitle=" + textSectionTitle
        + ", sectionConfig=" + getSectionConfig()
        + "}"
        + super.toString();
  }
}
