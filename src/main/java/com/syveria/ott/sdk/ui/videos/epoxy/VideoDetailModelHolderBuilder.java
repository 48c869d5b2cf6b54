/*
 * Declares the chainable setters for the video detail row model, whose content is a single
 * MovieDataModel. A caller sets an id, then optionally a layout, lifecycle listeners and span
 * override, then movieData, all before adding the model to a controller. Every method returns the
 * builder so the calls can be chained in one expression.
 */
package com.syveria.ott.sdk.ui.videos.epoxy;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.syveria.android.sdk.api.model.MovieDataModel;

/**
 * Builder for a {@link VideoDetailModelHolder}.
 */
@EpoxyBuildScope
public interface VideoDetailModelHolderBuilder {
    /**
     * The id overloads give the controller a stable key for matching this row across rebuilds. The
     * CharSequence and Number forms combine several parts into one id.
     */
    VideoDetailModelHolderBuilder id(@SuppressWarnings("NullableProblems") CharSequence key);

    VideoDetailModelHolderBuilder id(
        @SuppressWarnings("NullableProblems") CharSequence key, long secondaryKey);

    VideoDetailModelHolderBuilder id(
        @SuppressWarnings("NullableProblems") CharSequence key1, @SuppressWarnings("NullableProblems") CharSequence... key2);

    VideoDetailModelHolderBuilder id(long id);

    VideoDetailModelHolderBuilder id(long id1, long id2);

    VideoDetailModelHolderBuilder id(@SuppressWarnings("NullableProblems") Number... ids);

    VideoDetailModelHolderBuilder layout(int layoutRes);

    /**
     * The listeners are typed to the concrete VideoDetailModelHolder_ and its VideoDetailHolder,
     * so a callback can read the model's fields directly.
     */
    VideoDetailModelHolderBuilder onBind(
        OnModelBoundListener<VideoDetailModelHolder_, VideoDetailModelHolder.VideoDetailHolder> listener);

    VideoDetailModelHolderBuilder onUnbind(
        OnModelUnboundListener<VideoDetailModelHolder_, VideoDetailModelHolder.VideoDetailHolder> listener);

    VideoDetailModelHolderBuilder onVisibilityStateChanged(
        OnModelVisibilityStateChangedListener<VideoDetailModelHolder_, VideoDetailModelHolder.VideoDetailHolder> listener);

    VideoDetailModelHolderBuilder onVisibilityChanged(
        OnModelVisibilityChangedListener<VideoDetailModelHolder_, VideoDetailModelHolder.VideoDetailHolder> listener);

    /**
     * This single MovieDataModel is the row's only content input.
     */
    VideoDetailModelHolderBuilder movieData(MovieDataModel movieData);

    VideoDetailModelHolderBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback);
}
