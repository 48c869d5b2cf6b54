/*
 * Declares the chainable setup calls for a cart channel row model: ids, lifecycle listeners,
 * layout and span size, then the channel's display fields. Every method returns the builder, and
 * CartChannelModelHolder_ implements each one by storing the value and returning itself, so the
 * calls can be chained in any order before the model is added to a controller.
 */
package com.syveria.ott.sdk.holders;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Generated builder for {@link CartChannelModelHolder}.
 */
@EpoxyBuildScope
public interface CartChannelModelHolderBuilder {
    /**
     * Each id overload gives the row the identity that the list compares it by from one build to
     * the next.
     */
    CartChannelModelHolderBuilder id(long id);

    CartChannelModelHolderBuilder id(long id1, long id2);

    CartChannelModelHolderBuilder id(CharSequence key);

    CartChannelModelHolderBuilder id(CharSequence key, long id);

    CartChannelModelHolderBuilder id(CharSequence key, CharSequence... otherKeys);

    CartChannelModelHolderBuilder id(Number... ids);

    /**
     * The bind, unbind and visibility listeners receive the concrete CartChannelModelHolder_ and
     * its ModelViewHolder, so a callback can read the channel fields without a cast.
     */
    CartChannelModelHolderBuilder onBind(OnModelBoundListener<CartChannelModelHolder_, CartChannelModelHolder.ModelViewHolder> listener);

    CartChannelModelHolderBuilder onUnbind(OnModelUnboundListener<CartChannelModelHolder_, CartChannelModelHolder.ModelViewHolder> listener);

    CartChannelModelHolderBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<CartChannelModelHolder_, CartChannelModelHolder.ModelViewHolder> listener);

    CartChannelModelHolderBuilder onVisibilityChanged(OnModelVisibilityChangedListener<CartChannelModelHolder_, CartChannelModelHolder.ModelViewHolder> listener);

    CartChannelModelHolderBuilder layout(int layoutRes);

    CartChannelModelHolderBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    /**
     * The five text fields are Strings and may be left null; channelChecked is the only boolean
     * field.
     */
    CartChannelModelHolderBuilder channelName(String channelName);

    CartChannelModelHolderBuilder channelCode(String channelCode);

    CartChannelModelHolderBuilder channelPrice(String channelPrice);

    CartChannelModelHolderBuilder channelFormat(String channelFormat);

    CartChannelModelHolderBuilder channelLanguage(String channelLanguage);

    CartChannelModelHolderBuilder channelChecked(boolean channelChecked);
}
