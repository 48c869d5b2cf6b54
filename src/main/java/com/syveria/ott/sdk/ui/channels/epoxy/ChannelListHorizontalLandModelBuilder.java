/*
 * Declares the chainable setter contract for a model that shows one EpgChannel in a horizontal
 * landscape list, where each call returns the builder so identity, layout, the channel and
 * lifecycle callbacks can be set in one fluent expression.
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
 * A builder interface to set attributes on a {@link
 * com.syveria.ott.sdk.ui.channels.epoxy.ChannelListHorizontalLandModel_}.
 */
@EpoxyBuildScope
public interface ChannelListHorizontalLandModelBuilder {
  /**
   * Each id overload derives the model's single id from its arguments in a different way.
   */
  ChannelListHorizontalLandModelBuilder id(long id);

  ChannelListHorizontalLandModelBuilder id(long id1, long id2);

  ChannelListHorizontalLandModelBuilder id(CharSequence key);

  ChannelListHorizontalLandModelBuilder id(CharSequence key1, long id2);

  ChannelListHorizontalLandModelBuilder id(CharSequence key1, CharSequence... otherKeys);

  ChannelListHorizontalLandModelBuilder id(Number... ids);

  /**
   * Layout resource of this view.
   */
  ChannelListHorizontalLandModelBuilder layout(int layoutRes);

  /**
   * Sets the one channel this item renders; the implementing model compares it with equals when
   * deciding whether the item changed.
   */
  ChannelListHorizontalLandModelBuilder channel(EpgChannel channel);

  /**
   * Listener types name the concrete model and its ChannelPortraitHolder, so callbacks receive
   * both without casts.
   */
  ChannelListHorizontalLandModelBuilder onBind(
      OnModelBoundListener<ChannelListHorizontalLandModel_, ChannelListHorizontalLandModel.ChannelPortraitHolder> listener);

  ChannelListHorizontalLandModelBuilder onUnbind(
      OnModelUnboundListener<ChannelListHorizontalLandModel_, ChannelListHorizontalLandModel.ChannelPortraitHolder> listener);

  ChannelListHorizontalLandModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ChannelListHorizontalLandModel_, ChannelListHorizontalLandModel.ChannelPortraitHolder> listener);

  ChannelListHorizontalLandModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<ChannelListHorizontalLandModel_, ChannelListHorizontalLandModel.ChannelPortraitHolder> listener);

  /**
   * Lets the item span a different number of grid columns from the default.
   */
  ChannelListHorizontalLandModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
