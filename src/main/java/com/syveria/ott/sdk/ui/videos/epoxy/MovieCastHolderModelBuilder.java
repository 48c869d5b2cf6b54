/*
 * Declares the chainable setter contract for a single cast member list item, in the same shape as
 * the header builder. movieCast sets the data, the id overloads set the item's identity, and
 * layout picks the layout resource. The listener and spanSizeOverride methods attach callbacks,
 * and each method returns the builder for further calls.
 */
package com.syveria.ott.sdk.ui.videos.epoxy;

@com.airbnb.epoxy.EpoxyBuildScope()
public interface MovieCastHolderModelBuilder {
    MovieCastHolderModelBuilder movieCast(com.syveria.android.sdk.api.model.MovieCast movieCast);

    MovieCastHolderModelBuilder id(@androidx.annotation.Nullable() CharSequence key);

    MovieCastHolderModelBuilder id(@androidx.annotation.Nullable() CharSequence key, long secondaryKey);

    MovieCastHolderModelBuilder id(@androidx.annotation.Nullable() CharSequence key, @androidx.annotation.Nullable() CharSequence... vararg);

    MovieCastHolderModelBuilder id(@androidx.annotation.Nullable() Number... arg);

    MovieCastHolderModelBuilder id(long arg);

    MovieCastHolderModelBuilder id(long p0, long p1);

    /**
     * Takes a layout resource id, as the LayoutRes annotation marks.
     */
    MovieCastHolderModelBuilder layout(@androidx.annotation.LayoutRes() int arg);

    MovieCastHolderModelBuilder onBind(com.airbnb.epoxy.OnModelBoundListener<MovieCastHolderModel_, MovieCastHolderModel.MovieCastHolder> listener);

    MovieCastHolderModelBuilder onUnbind(com.airbnb.epoxy.OnModelUnboundListener<MovieCastHolderModel_, MovieCastHolderModel.MovieCastHolder> listener);

    MovieCastHolderModelBuilder onVisibilityStateChanged(com.airbnb.epoxy.OnModelVisibilityStateChangedListener<MovieCastHolderModel_, MovieCastHolderModel.MovieCastHolder> listener);

    MovieCastHolderModelBuilder onVisibilityChanged(com.airbnb.epoxy.OnModelVisibilityChangedListener<MovieCastHolderModel_, MovieCastHolderModel.MovieCastHolder> listener);

    /**
     * The callback may be null, as the parameter annotation marks.
     */
    MovieCastHolderModelBuilder spanSizeOverride(@androidx.annotation.Nullable() com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback callback);
}
