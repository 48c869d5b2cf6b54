/*
 * Declares the chainable setter contract for building a cast header list item. Each method returns
 * the builder itself, so calls can be strung together. movieCast supplies the data, the id
 * overloads give the item its identity, and the listener methods hook bind, unbind and visibility
 * events.
 */
package com.syveria.ott.sdk.ui.videos.epoxy;

@com.airbnb.epoxy.EpoxyBuildScope()
public interface CastHeaderHolderModelBuilder {
    CastHeaderHolderModelBuilder movieCast(com.syveria.android.sdk.api.model.MovieCast movieCast);

    /**
     * The id overloads let callers key an item by a string, a string plus a number, several
     * strings, several numbers, or one or two longs. Epoxy treats items with the same id as the
     * same item across updates.
     */
    CastHeaderHolderModelBuilder id(@androidx.annotation.Nullable() CharSequence key);

    CastHeaderHolderModelBuilder id(@androidx.annotation.Nullable() CharSequence key, long secondaryKey);

    CastHeaderHolderModelBuilder id(@androidx.annotation.Nullable() CharSequence key, @androidx.annotation.Nullable() CharSequence... vararg);

    CastHeaderHolderModelBuilder id(@androidx.annotation.Nullable() Number... arg);

    CastHeaderHolderModelBuilder id(long arg);

    CastHeaderHolderModelBuilder id(long p0, long p1);

    CastHeaderHolderModelBuilder layout(@androidx.annotation.LayoutRes() int arg);

    CastHeaderHolderModelBuilder onBind(com.airbnb.epoxy.OnModelBoundListener<CastHeaderHolderModel_, CastHeaderHolderModel.CastHeaderHolder> listener);

    CastHeaderHolderModelBuilder onUnbind(com.airbnb.epoxy.OnModelUnboundListener<CastHeaderHolderModel_, CastHeaderHolderModel.CastHeaderHolder> listener);

    CastHeaderHolderModelBuilder onVisibilityStateChanged(com.airbnb.epoxy.OnModelVisibilityStateChangedListener<CastHeaderHolderModel_, CastHeaderHolderModel.CastHeaderHolder> listener);

    CastHeaderHolderModelBuilder onVisibilityChanged(com.airbnb.epoxy.OnModelVisibilityChangedListener<CastHeaderHolderModel_, CastHeaderHolderModel.CastHeaderHolder> listener);

    /**
     * The callback may be null, as the parameter annotation marks.
     */
    CastHeaderHolderModelBuilder spanSizeOverride(@androidx.annotation.Nullable() com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback callback);
}
