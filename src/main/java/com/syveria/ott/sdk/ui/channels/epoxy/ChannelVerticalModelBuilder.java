/*
 * Declares the chainable setter contract for a vertical channel model that takes a whole list of
 * EpgChannel values rather than a single channel, alongside id, layout, callback and span
 * settings, with each call returning the builder for fluent use.
 */
package com.syveria.ott.sdk.ui.channels.epoxy;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.syveria.android.sdk.api.model.EpgChannel;

import java.util.List;

/**
 * A builder interface to set attributes on a {@link
 * com.syveria.ott.sdk.ui.channels.epoxy.ChannelVerticalModel_}.
 */
@EpoxyBuildScope
public interface ChannelVerticalModelBuilder {
  /**
   * Each id overload derives the model's single id from its arguments in a different way.
   */
  ChannelVerticalModelBuilder id(long id);

  ChannelVerticalModelBuilder id(long id1, long id2);

  ChannelVerticalModelBuilder id(CharSequence key);

  ChannelVerticalModelBuilder id(CharSequence key1, long id2);

  ChannelVerticalModelBuilder id(CharSequence key1, CharSequence... otherKeys);

  ChannelVerticalModelBuilder id(Number... ids);

  /**
   * Layout resource of this view.
   */
  ChannelVerticalModelBuilder layout(int layoutRes);

  /**
   * Supplies the full list of channels that this one item presents.
   */
  ChannelVerticalModelBuilder channels(List<EpgChannel> channels);

  /**
   * Callback types are bound to ChannelVerticalModel_ and its own ChannelPortraitHolder, not the
   * horizontal model's holder.
   */
  ChannelVerticalModelBuilder onBind(
      OnModelBoundListener<ChannelVerticalModel_, ChannelVerticalModel.ChannelPortraitHolder> listener);

  ChannelVerticalModelBuilder onUnbind(
      OnModelUnboundListener<ChannelVerticalModel_, ChannelVerticalModel.ChannelPortraitHolder> listener);

  ChannelVerticalModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ChannelVerticalModel_, ChannelVerticalModel.ChannelPortraitHolder> listener);

  ChannelVerticalModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<ChannelVerticalModel_, ChannelVerticalModel.ChannelPortraitHolder> listener);

  /**
   * Lets the item span a different number of grid columns from the default.
   */
  ChannelVerticalModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
