/*
 * Concrete Epoxy model for one à la carte channel row: it adds the builder setters to
 * AccountChannelModelHolder, keeps up to four optional lifecycle listeners, and calls them from
 * the bind, unbind and visibility hooks. The channel and listener setters call onMutation before
 * writing. addTo, together with the pre-bind and post-bind checks, catches a model that was
 * changed after it was handed to a controller. equals and hashCode look at the channel and at
 * whether each listener is set, not at which listener it is.
 */
package com.syveria.ott.sdk.ui.auth.epoxy;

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
import com.syveria.android.sdk.api.model.AlacarteChannel;

/**
 * Generated file. Do not modify! Edit {@link AccountChannelModelHolder} and rerun
 * the annotation processor to make changes.
 */
public class AccountChannelModelHolder_ extends AccountChannelModelHolder implements GeneratedModel<AccountChannelModelHolder.AccountChannelHolder>, AccountChannelModelHolderBuilder {
  /**
   * Called from handlePostBind with the model, holder and position; null means nothing is called.
   */
  private OnModelBoundListener<AccountChannelModelHolder_, AccountChannelHolder> onModelBoundListener_epoxyGeneratedModel;

  /**
   * Called from unbind after the superclass has finished its own unbind work.
   */
  private OnModelUnboundListener<AccountChannelModelHolder_, AccountChannelHolder> onModelUnboundListener_epoxyGeneratedModel;

  /**
   * Receives the visibility state int before the superclass handles it.
   */
  private OnModelVisibilityStateChangedListener<AccountChannelModelHolder_, AccountChannelHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  /**
   * Receives the percent and pixel visibility sizes before the superclass handles them.
   */
  private OnModelVisibilityChangedListener<AccountChannelModelHolder_, AccountChannelHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    // Order matters: the model is added through the superclass first, then addWithDebugValidation
    // lets the controller check later that nothing changed after adding.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder_epoxyGeneratedModel,
      final AccountChannelModelHolder.AccountChannelHolder object, final int position) {
    // Fails with this message when a setter ran between the model being added and being bound, for
    // the row at this position.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final AccountChannelModelHolder.AccountChannelHolder object,
      int position) {
    // The listener runs first and validation second, so a listener that mutates the model during
    // bind is reported too.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public AccountChannelModelHolder_ onBind(
      OnModelBoundListener<AccountChannelModelHolder_, AccountChannelHolder> listener) {
    // onMutation is called before the field changes so Epoxy can reject edits to a model already
    // added to a controller.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(AccountChannelModelHolder.AccountChannelHolder object) {
    // Unlike the visibility hooks, the superclass runs before the listener here.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public AccountChannelModelHolder_ onUnbind(
      OnModelUnboundListener<AccountChannelModelHolder_, AccountChannelHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      AccountChannelModelHolder.AccountChannelHolder object) {
    // Listener first, then the superclass; a null listener just skips to the superclass.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public AccountChannelModelHolder_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<AccountChannelModelHolder_, AccountChannelHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, AccountChannelModelHolder.AccountChannelHolder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public AccountChannelModelHolder_ onVisibilityChanged(
      OnModelVisibilityChangedListener<AccountChannelModelHolder_, AccountChannelHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public AccountChannelModelHolder_ alacarteChannel(AlacarteChannel alacarteChannel) {
    // Writes through the superclass setter, so the field lives in AccountChannelModelHolder and
    // the no-argument alacarteChannel() reads it back.
    onMutation();
    super.setAlacarteChannel(alacarteChannel);
    return this;
  }

  public AlacarteChannel alacarteChannel() {
    return super.getAlacarteChannel();
  }

  @Override
  public AccountChannelModelHolder_ id(long id) {
    // The id, layout, span and show/hide overrides only forward to the superclass and narrow the
    // return type, so a chain such as id(...).layout(...) stays typed as this class.
    super.id(id);
    return this;
  }

  @Override
  public AccountChannelModelHolder_ id(@Nullable Number... arg) {
    super.id(arg);
    return this;
  }

  @Override
  public AccountChannelModelHolder_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public AccountChannelModelHolder_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public AccountChannelModelHolder_ id(@Nullable CharSequence key, @Nullable CharSequence... args) {
    super.id(key, args);
    return this;
  }

  @Override
  public AccountChannelModelHolder_ id(@Nullable CharSequence key, long secondaryKey) {
    super.id(key, secondaryKey);
    return this;
  }

  @Override
  public AccountChannelModelHolder_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public AccountChannelModelHolder_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public AccountChannelModelHolder_ show() {
    super.show();
    return this;
  }

  @Override
  public AccountChannelModelHolder_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public AccountChannelModelHolder_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected AccountChannelHolder createNewHolder(ViewParent parent) {
    // A fresh holder for each view; the parent argument is not used.
    return new AccountChannelHolder();
  }

  @Override
  public AccountChannelModelHolder_ reset() {
    // Fields are cleared directly without onMutation, then super.reset clears the base model
    // state, so a reused model carries no old channel or listener.
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setAlacarteChannel(null);
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof AccountChannelModelHolder_)) return false;
    if (!super.equals(o)) return false;
    AccountChannelModelHolder_ that = (AccountChannelModelHolder_) o;
    // Listeners compare only by whether they are set: two models with different non-null bound
    // listeners still count as equal, so a new lambda on each build does not mark the row as
    // changed.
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
    // Null-safe: two null channels match, one null and one set do not, and otherwise
    // AlacarteChannel.equals decides.
    if (getAlacarteChannel() != null ? !getAlacarteChannel().equals(that.getAlacarteChannel()) : that.getAlacarteChannel() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds only 1 or 0. For example, with a superclass hash of 0, only the bound
    // listener set and a null channel, the steps give 1, 31, 961, 29791 and finally 923521.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getAlacarteChannel() != null ? getAlacarteChannel().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Shows the channel inside braces and appends the superclass's own text after the closing
    // brace.
    return "AccountChannelModelHolder_{"
        + "alacarteChannel=" + getAlacarteChannel()
        + "}"
        + super.toString();
  }
}
