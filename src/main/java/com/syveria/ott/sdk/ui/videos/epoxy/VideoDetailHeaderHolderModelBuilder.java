/*
 * Declares the chainable setter surface for the video detail header model, and
 * VideoDetailHeaderHolderModel_ implements every method by storing the value and returning itself.
 * A caller sets an id, then optionally a layout and lifecycle listeners, then the header content:
 * poster path, title, description, air info, maturity rating, type, durations, genres and a
 * MovieDetailCallback. All of this must happen before the model is added to an EpoxyController.
 * The implementation guards each content and listener setter with onMutation, which Epoxy uses to
 * flag changes made after that point.
 */
package com.syveria.ott.sdk.ui.videos.epoxy;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.syveria.android.sdk.api.model.Genre;
import com.syveria.ott.sdk.ui.videos.detail.MovieDetailCallback;

import java.util.List;

/**
 * Builder for a {@link com.syveria.ott.sdk.ui.videos.epoxy.VideoDetailHeaderHolderModel}.
 */
@EpoxyBuildScope
public interface VideoDetailHeaderHolderModelBuilder {
    /**
     * The id overloads set Epoxy's model id, which the controller uses to match this model across
     * rebuilds. The implementation passes each one straight to EpoxyModel.id without calling
     * onMutation.
     */
    VideoDetailHeaderHolderModelBuilder id(@SuppressWarnings("NullableProblems") CharSequence key);

    VideoDetailHeaderHolderModelBuilder id(
        @SuppressWarnings("NullableProblems") CharSequence key, long secondaryKey);

    VideoDetailHeaderHolderModelBuilder id(
        @SuppressWarnings("NullableProblems") CharSequence key1, @SuppressWarnings("NullableProblems") CharSequence... key2);

    VideoDetailHeaderHolderModelBuilder id(long id);

    VideoDetailHeaderHolderModelBuilder id(long id1, long id2);

    VideoDetailHeaderHolderModelBuilder id(@SuppressWarnings("NullableProblems") Number... ids);

    /**
     * Overrides the layout resource the model inflates; the implementation forwards it to
     * EpoxyModel.layout.
     */
    VideoDetailHeaderHolderModelBuilder layout(int layoutRes);

    /**
     * Each lifecycle listener receives the concrete model and its holder, not the builder type.
     * Equality only tracks whether a listener is set, so swapping one non-null listener for
     * another does not count as a model change.
     */
    VideoDetailHeaderHolderModelBuilder onBind(
        OnModelBoundListener<VideoDetailHeaderHolderModel_, VideoDetailHeaderHolderModel.VideoDetailHeaderHolder> listener);

    VideoDetailHeaderHolderModelBuilder onUnbind(
        OnModelUnboundListener<VideoDetailHeaderHolderModel_, VideoDetailHeaderHolderModel.VideoDetailHeaderHolder> listener);

    VideoDetailHeaderHolderModelBuilder onVisibilityStateChanged(
        OnModelVisibilityStateChangedListener<VideoDetailHeaderHolderModel_, VideoDetailHeaderHolderModel.VideoDetailHeaderHolder> listener);

    VideoDetailHeaderHolderModelBuilder onVisibilityChanged(
        OnModelVisibilityChangedListener<VideoDetailHeaderHolderModel_, VideoDetailHeaderHolderModel.VideoDetailHeaderHolder> listener);

    VideoDetailHeaderHolderModelBuilder moviePosterPath(String moviePosterPath);

    VideoDetailHeaderHolderModelBuilder movieTitle(String movieTitle);

    VideoDetailHeaderHolderModelBuilder movieDescription(String movieDescription);

    VideoDetailHeaderHolderModelBuilder onAir(String onAir);

    VideoDetailHeaderHolderModelBuilder tvMaturityRating(String tvMaturityRating);

    /**
     * type is a boxed Integer and mediaDuration a boxed Long, so both accept null. The
     * implementation's reset() returns them to null along with every other content field.
     */
    VideoDetailHeaderHolderModelBuilder type(Integer type);

    VideoDetailHeaderHolderModelBuilder duration(String duration);

    VideoDetailHeaderHolderModelBuilder mediaDuration(Long mediaDuration);

    VideoDetailHeaderHolderModelBuilder genres(List<Genre> genres);

    /**
     * Unlike the lifecycle listeners, this callback is compared with its own equals in the model's
     * equals and hashCode. A new callback instance that is not equal to the old one therefore
     * makes the model look changed.
     */
    VideoDetailHeaderHolderModelBuilder movieDetailCallback(MovieDetailCallback movieDetailCallback);

    /**
     * Lets a grid layout give this row a custom span; the implementation forwards it to
     * EpoxyModel.spanSizeOverride.
     */
    VideoDetailHeaderHolderModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback);
}
