/*
 * Declares the chained setters for configuring a channel-guide row model whose holder type is
 * ChannelGuideHolderModel2.ChannelGuideHolder2. Each method returns the builder, so callers can
 * set the id, layout, listeners, span override and EpgChannel in one expression before adding the
 * model to a controller. Every listener is typed to ChannelGuideHolderModel2_ and its holder, not
 * to the grid model.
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
 * The EpoxyBuildScope annotation limits Kotlin builder blocks, so the setters of an enclosing
 * builder are not silently called from inside this one.
 */
@EpoxyBuildScope
public interface ChannelGuideHolderModel2Builder {

  ChannelGuideHolderModel2Builder id(long id);

  ChannelGuideHolderModel2Builder id(Number... arg);

  ChannelGuideHolderModel2Builder id(long arg, long arg1);

  ChannelGuideHolderModel2Builder id(CharSequence id);

  ChannelGuideHolderModel2Builder id(CharSequence arg, long arg1);

  /**
   * The id overloads combine their arguments into one id, and Epoxy uses that id to match the
   * model across diffs, so the same channel should always produce the same id.
   */
  ChannelGuideHolderModel2Builder id(CharSequence arg, CharSequence... args1);

  ChannelGuideHolderModel2Builder layout(int layoutRes);

  ChannelGuideHolderModel2Builder onBind(
      OnModelBoundListener<ChannelGuideHolderModel2_, ChannelGuideHolderModel2.ChannelGuideHolder2> listener);

  ChannelGuideHolderModel2Builder onUnbind(
      OnModelUnboundListener<ChannelGuideHolderModel2_, ChannelGuideHolderModel2.ChannelGuideHolder2> listener);

  ChannelGuideHolderModel2Builder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ChannelGuideHolderModel2_, ChannelGuideHolderModel2.ChannelGuideHolder2> listener);

  ChannelGuideHolderModel2Builder onVisibilityChanged(
      OnModelVisibilityChangedListener<ChannelGuideHolderModel2_, ChannelGuideHolderModel2.ChannelGuideHolder2> listener);

  ChannelGuideHolderModel2Builder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * The channel set here is the data the guide row shows, and setting it counts as a change to the
   * model.
   */
  ChannelGuideHolderModel2Builder epgChannel(EpgChannel epgChannel);
}
