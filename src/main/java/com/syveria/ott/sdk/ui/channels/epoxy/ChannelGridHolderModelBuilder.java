/*
 * Declares the chained setters for configuring a channel-grid cell model, which
 * ChannelGridHolderModel_ implements by returning itself from each call. Callers set an id, the
 * layout, lifecycle listeners, a span override and the EpgChannel to display, then add the model
 * to a controller.
 */
package com.syveria.ott.sdk.ui.channels.epoxy;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.syveria.android.sdk.api.model.EpgChannel;

/**
 * The EpoxyBuildScope annotation marks this interface as a builder scope, so in Kotlin builder
 * blocks nested builders cannot call this one's setters by accident.
 */
@EpoxyBuildScope
public interface ChannelGridHolderModelBuilder {

  ChannelGridHolderModelBuilder id(long id);

  ChannelGridHolderModelBuilder id(Number... arg);

  ChannelGridHolderModelBuilder id(long arg, long arg1);

  ChannelGridHolderModelBuilder id(CharSequence id);

  ChannelGridHolderModelBuilder id(CharSequence arg, long arg1);

  ChannelGridHolderModelBuilder id(CharSequence arg, CharSequence... args1);

  ChannelGridHolderModelBuilder layout(int layoutRes);

  ChannelGridHolderModelBuilder onBind(
      OnModelBoundListener<ChannelGridHolderModel_, ChannelGridHolderModel.ChannelGridHolder> listener);

  ChannelGridHolderModelBuilder onUnbind(
      OnModelUnboundListener<ChannelGridHolderModel_, ChannelGridHolderModel.ChannelGridHolder> listener);

  ChannelGridHolderModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ChannelGridHolderModel_, ChannelGridHolderModel.ChannelGridHolder> listener);

  ChannelGridHolderModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<ChannelGridHolderModel_, ChannelGridHolderModel.ChannelGridHolder> listener);

  ChannelGridHolderModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * The EpgChannel given here feeds into the model's equality, so setting a channel that compares
   * unequal makes the model count as changed.
   */
  ChannelGridHolderModelBuilder epgChannel(EpgChannel epgChannel);
}
