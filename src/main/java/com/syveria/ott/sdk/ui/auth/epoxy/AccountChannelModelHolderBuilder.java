/*
 * Declares the chainable setters for an account channel row model, used inside an Epoxy build
 * scope so calls can be strung together; AccountChannelModelHolder_ implements every method and
 * returns itself from each. The channel setter holds the data to show, the id overloads set the
 * key that Epoxy uses to match models between builds, and the listener setters attach lifecycle
 * and visibility callbacks.
 */
package com.syveria.ott.sdk.ui.auth.epoxy;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.syveria.android.sdk.api.model.AlacarteChannel;

/**
 * Builder interface for creating instances of {@link AccountChannelModelHolder}.
 */
@EpoxyBuildScope
public interface AccountChannelModelHolderBuilder {

    /**
     * Sets the {@link AlacarteChannel} to be bound
     *
     * @param alacarteChannel The {@link AlacarteChannel} to bind
     */
    AccountChannelModelHolderBuilder alacarteChannel(AlacarteChannel alacarteChannel);

    /**
     * Every id overload ends up as one identity key, and models with the same key across rebuilds
     * are treated as the same row.
     */
    AccountChannelModelHolderBuilder id(@Nullable CharSequence key);

    AccountChannelModelHolderBuilder id(@Nullable CharSequence key,
                                        @Nullable CharSequence... otherKeys);

    AccountChannelModelHolderBuilder id(@Nullable CharSequence key, long secondaryKey);

    AccountChannelModelHolderBuilder id(long id);

    AccountChannelModelHolderBuilder id(long id1, long id2);

    AccountChannelModelHolderBuilder id(@Nullable Number... ids);

    AccountChannelModelHolderBuilder layout(@LayoutRes int layoutRes);

    AccountChannelModelHolderBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    /**
     * Each listener setter keeps one listener, so a second call replaces the first.
     */
    AccountChannelModelHolderBuilder onBind(
            OnModelBoundListener<AccountChannelModelHolder_, AccountChannelModelHolder.AccountChannelHolder> listener);

    AccountChannelModelHolderBuilder onUnbind(
            OnModelUnboundListener<AccountChannelModelHolder_, AccountChannelModelHolder.AccountChannelHolder> listener);

    AccountChannelModelHolderBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<AccountChannelModelHolder_, AccountChannelModelHolder.AccountChannelHolder> listener);

    AccountChannelModelHolderBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<AccountChannelModelHolder_, AccountChannelModelHolder.AccountChannelHolder> listener);
}
