/*
 * Declares the chainable setup calls for a cart package row model: ids, lifecycle listeners,
 * layout and span size, then the package fields. Every method returns the builder, so the calls
 * can be chained in any order before the model is added to a controller.
 */
package com.syveria.ott.sdk.holders;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Generated builder for {@link CartPackageModelHolder}.
 */
@EpoxyBuildScope
public interface CartPackageModelHolderBuilder {
    /**
     * Each id overload sets the identity that the list compares this row by between builds.
     */
    CartPackageModelHolderBuilder id(long id);

    CartPackageModelHolderBuilder id(long id1, long id2);

    CartPackageModelHolderBuilder id(CharSequence key);

    CartPackageModelHolderBuilder id(CharSequence key, long id);

    CartPackageModelHolderBuilder id(CharSequence key, CharSequence... otherKeys);

    CartPackageModelHolderBuilder id(Number... ids);

    /**
     * The listeners receive the concrete CartPackageModelHolder_ and its ModelViewHolder, so a
     * callback can read the package fields without a cast.
     */
    CartPackageModelHolderBuilder onBind(OnModelBoundListener<CartPackageModelHolder_, CartPackageModelHolder.ModelViewHolder> listener);

    CartPackageModelHolderBuilder onUnbind(OnModelUnboundListener<CartPackageModelHolder_, CartPackageModelHolder.ModelViewHolder> listener);

    CartPackageModelHolderBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<CartPackageModelHolder_, CartPackageModelHolder.ModelViewHolder> listener);

    CartPackageModelHolderBuilder onVisibilityChanged(OnModelVisibilityChangedListener<CartPackageModelHolder_, CartPackageModelHolder.ModelViewHolder> listener);

    CartPackageModelHolderBuilder layout(int layoutRes);

    CartPackageModelHolderBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    /**
     * packageAmount is passed as a String like the name and code, not as a number; packageChecked
     * is the only boolean field.
     */
    CartPackageModelHolderBuilder packageName(String packageName);

    CartPackageModelHolderBuilder packageCode(String packageCode);

    CartPackageModelHolderBuilder packageAmount(String packageAmount);

    CartPackageModelHolderBuilder packageChecked(boolean packageChecked);
}
