/*
 * Declares the chainable setters for the account header model inside an Epoxy build scope,
 * mirroring the channel row builder but binding an AuthUser through account instead of a channel.
 * Each method returns the builder so calls chain. The id overloads set the key Epoxy matches
 * between builds, layout and spanSizeOverride choose the row's view and grid width, and the
 * listener setters attach bind, unbind and visibility callbacks.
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
import com.syveria.android.sdk.api.model.AuthUser;

/**
 * Builder interface for creating instances of {@link AccountHeaderModelHolder}.
 */
@EpoxyBuildScope
public interface AccountHeaderModelHolderBuilder {

    /**
     * Sets the {@link AuthUser} to be bound
     *
     * @param user The {@link AuthUser} to bind
     */
    AccountHeaderModelHolderBuilder account(AuthUser user);

    /**
     * Each overload takes a different key shape, from one string or number to several, and they
     * all produce a single identity key.
     */
    AccountHeaderModelHolderBuilder id(@Nullable CharSequence key);

    AccountHeaderModelHolderBuilder id(@Nullable CharSequence key,
                                       @Nullable CharSequence... otherKeys);

    AccountHeaderModelHolderBuilder id(@Nullable CharSequence key, long secondaryKey);

    AccountHeaderModelHolderBuilder id(long id);

    AccountHeaderModelHolderBuilder id(long id1, long id2);

    AccountHeaderModelHolderBuilder id(@Nullable Number... ids);

    AccountHeaderModelHolderBuilder layout(@LayoutRes int layoutRes);

    AccountHeaderModelHolderBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    /**
     * The listeners are typed to AccountHeaderModelHolder_ and its holder, so callbacks receive
     * the concrete model and holder.
     */
    AccountHeaderModelHolderBuilder onBind(
            OnModelBoundListener<AccountHeaderModelHolder_, AccountHeaderModelHolder.AccountHeaderHolder> listener);

    AccountHeaderModelHolderBuilder onUnbind(
            OnModelUnboundListener<AccountHeaderModelHolder_, AccountHeaderModelHolder.AccountHeaderHolder> listener);

    AccountHeaderModelHolderBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<AccountHeaderModelHolder_, AccountHeaderModelHolder.AccountHeaderHolder> listener);

    AccountHeaderModelHolderBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<AccountHeaderModelHolder_, AccountHeaderModelHolder.AccountHeaderHolder> listener);
}
