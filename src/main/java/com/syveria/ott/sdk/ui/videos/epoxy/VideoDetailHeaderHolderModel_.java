/*
 * Concrete Epoxy model for the video detail header, adding listener hooks, bind-time validation
 * and value equality on top of VideoDetailHeaderHolderModel. Each content setter calls onMutation
 * and then the parent's setter. The getters read the values back from the parent. addTo records
 * the model with debug validation, and handlePreBind and handlePostBind later check that its state
 * still matches. equals and hashCode cover every content field plus whether each listener is
 * present, so the controller can tell when the header needs rebinding.
 */
package com.syveria.ott.sdk.ui.videos.epoxy;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.syveria.android.sdk.api.model.Genre;
import com.syveria.ott.sdk.ui.videos.detail.MovieDetailCallback;

import java.util.List;

public class VideoDetailHeaderHolderModel_ extends VideoDetailHeaderHolderModel
    implements GeneratedModel<VideoDetailHeaderHolderModel.VideoDetailHeaderHolder>, VideoDetailHeaderHolderModelBuilder {
  /**
   * Lifecycle listeners, all null until set through the builder methods. Each is invoked only when
   * non-null, and only its presence feeds equals and hashCode.
   */
  private OnModelBoundListener<VideoDetailHeaderHolderModel_, VideoDetailHeaderHolderModel.VideoDetailHeaderHolder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<VideoDetailHeaderHolderModel_, VideoDetailHeaderHolderModel.VideoDetailHeaderHolder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<VideoDetailHeaderHolderModel_, VideoDetailHeaderHolderModel.VideoDetailHeaderHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<VideoDetailHeaderHolderModel_, VideoDetailHeaderHolderModel.VideoDetailHeaderHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    // The parent registers the model with the controller first. addWithDebugValidation then
    // records this model's state so later bind checks have a baseline.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final VideoDetailHeaderHolderModel.VideoDetailHeaderHolder object, final int position) {
    // Runs before binding and compares the current state with the baseline captured in addTo. A
    // setter called after adding, such as movieTitle, would trip this check.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);

  }

  @Override
  public void handlePostBind(final VideoDetailHeaderHolderModel.VideoDetailHeaderHolder object, final int position) {
    // The bound listener runs after the holder has been bound.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // The check runs after the listener, so a listener that mutates the model during bind is also
    // caught.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);

  }

  @Override
  public VideoDetailHeaderHolderModel_ onBind(
      OnModelBoundListener<VideoDetailHeaderHolderModel_, VideoDetailHeaderHolderModel.VideoDetailHeaderHolder> listener) {
    // onMutation precedes every field write here and in the content setters, so a change made
    // after the model was added is flagged before it takes effect.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(VideoDetailHeaderHolderModel.VideoDetailHeaderHolder object) {
    // The parent unbinds first, and only then is the unbound listener told. It therefore sees the
    // holder after the parent's cleanup.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public VideoDetailHeaderHolderModel_ onUnbind(
      OnModelUnboundListener<VideoDetailHeaderHolderModel_, VideoDetailHeaderHolderModel.VideoDetailHeaderHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      VideoDetailHeaderHolderModel.VideoDetailHeaderHolder object) {
    // The listener runs before the parent's handler, which is the reverse of the order used in
    // unbind.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public VideoDetailHeaderHolderModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<VideoDetailHeaderHolderModel_, VideoDetailHeaderHolderModel.VideoDetailHeaderHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth,
      VideoDetailHeaderHolderModel.VideoDetailHeaderHolder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    // As with visibility state, the listener sees the percentages and pixel sizes before the
    // parent does.
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public VideoDetailHeaderHolderModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<VideoDetailHeaderHolderModel_, VideoDetailHeaderHolderModel.VideoDetailHeaderHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public VideoDetailHeaderHolderModel_ moviePosterPath(String moviePosterPath) {
    // Every content setter follows the same pattern: onMutation, store through the parent's
    // setter, return this for chaining.
    onMutation();
    super.setMoviePosterPath(moviePosterPath);
    return this;
  }

  /**
   * Getters take no argument and read back through the parent, so they reflect the value the last
   * setter stored.
   */
  public String moviePosterPath() {
    return super.getMoviePosterPath();
  }
   @Override
  public VideoDetailHeaderHolderModel_ movieTitle(String movieTitle) {
    onMutation();
    super.setMovieTitle(movieTitle);
    return this;
  }

  public String movieTitle() {
    return super.getMovieTitle();
  }
   @Override
  public VideoDetailHeaderHolderModel_ movieDescription(String movieDescription) {
    onMutation();
    super.setMovieDescription(movieDescription);
    return this;
  }

  public String movieDescription() {
    return super.getMovieDescription();
  }
   @Override
  public VideoDetailHeaderHolderModel_ onAir(String onAir) {
    onMutation();
    super.setOnAir(onAir);
    return this;
  }

  public String onAir() {
    return super.getOnAir();
  }
   @Override
  public VideoDetailHeaderHolderModel_ tvMaturityRating(String tvMaturityRating) {
    onMutation();
    super.setTvMaturityRating(tvMaturityRating);
    return this;
  }

  public String tvMaturityRating() {
    return super.getTvMaturityRating();
  }
   @Override
  public VideoDetailHeaderHolderModel_ type(Integer type) {
    onMutation();
    super.setType(type);
    return this;
  }

  public Integer type() {
    return super.getType();
  }
   @Override
  public VideoDetailHeaderHolderModel_ duration(String duration) {
    onMutation();
    super.setDuration(duration);
    return this;
  }

  public String duration() {
    return super.getDuration();
  }
   @Override
  public VideoDetailHeaderHolderModel_ mediaDuration(Long mediaDuration) {
    onMutation();
    super.setMediaDuration(mediaDuration);
    return this;
  }

  public Long mediaDuration() {
    return super.getMediaDuration();
  }
   @Override
  public VideoDetailHeaderHolderModel_ genres(List<Genre> genres) {
    onMutation();
    super.setGenres(genres);
    return this;
  }

  public List<Genre> genres() {
    return super.getGenres();
  }
   @Override
  public VideoDetailHeaderHolderModel_ movieDetailCallback(MovieDetailCallback movieDetailCallback) {
    onMutation();
    // This setter writes the parent's movieDetailCallback field directly, because no parent setter
    // is used for it.
    this.movieDetailCallback = movieDetailCallback;
    return this;
  }

  public MovieDetailCallback movieDetailCallback() {
    return movieDetailCallback;
  }

  /**
   * The id overloads skip onMutation and rely on EpoxyModel.id for any validation. They return
   * this type so chaining keeps the concrete model.
   */
  @Override
  public VideoDetailHeaderHolderModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public VideoDetailHeaderHolderModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public VideoDetailHeaderHolderModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public VideoDetailHeaderHolderModel_ id(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public VideoDetailHeaderHolderModel_ id(CharSequence id, long id2) {
    super.id(id, id2);
    return this;
  }

  @Override
  public VideoDetailHeaderHolderModel_ id(CharSequence id1, CharSequence... ids) {
    super.id(id1, ids);
    return this;
  }

  @Override
  public VideoDetailHeaderHolderModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public VideoDetailHeaderHolderModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public VideoDetailHeaderHolderModel_ show() {
    super.show();
    return this;
  }

  @Override
  public VideoDetailHeaderHolderModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public VideoDetailHeaderHolderModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected VideoDetailHeaderHolderModel.VideoDetailHeaderHolder createNewHolder(
      ViewParent parent) {
    // The holder is created without using the parent view; Epoxy binds it to the inflated view
    // afterwards.
    return new VideoDetailHeaderHolderModel.VideoDetailHeaderHolder();
  }

  @Override
  public VideoDetailHeaderHolderModel_ reset() {
    // Clears all four listeners and every content field back to null, then lets EpoxyModel.reset
    // restore its own defaults such as id and layout.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setMoviePosterPath(null);
    super.setMovieTitle(null);
    super.setMovieDescription(null);
    super.setOnAir(null);
    super.setTvMaturityRating(null);
    super.setType(null);
    super.setDuration(null);
    super.setMediaDuration(null);
    super.setGenres(null);
    movieDetailCallback = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    // An instanceof check rather than a class comparison means a subclass instance can compare
    // equal if all the fields below match.
    if (!(o instanceof VideoDetailHeaderHolderModel_)) return false;
    // EpoxyModel's equals covers its own state, such as id and layout, before the fields specific
    // to this class are compared.
    if (!super.equals(o)) return false;
    VideoDetailHeaderHolderModel_ that = (VideoDetailHeaderHolderModel_) o;
    // Listeners are compared only for presence. For example, two models that each hold a different
    // non-null bound listener still pass this step.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // Each content field is compared null-safely: both null counts as equal, and one null with one
    // non-null counts as different.
    if (getMoviePosterPath() != null ? !getMoviePosterPath().equals(that.getMoviePosterPath()) : that.getMoviePosterPath() != null) {
      return false;
    }
    if (getMovieTitle() != null ? !getMovieTitle().equals(that.getMovieTitle()) : that.getMovieTitle() != null) {
      return false;
    }
    if (getMovieDescription() != null ? !getMovieDescription().equals(that.getMovieDescription()) : that.getMovieDescription() != null) {
      return false;
    }
    if (getOnAir() != null ? !getOnAir().equals(that.getOnAir()) : that.getOnAir() != null) {
      return false;
    }
    if (getTvMaturityRating() != null ? !getTvMaturityRating().equals(that.getTvMaturityRating()) : that.getTvMaturityRating() != null) {
      return false;
    }
    if (getType() != null ? !getType().equals(that.getType()) : that.getType() != null) {
      return false;
    }
    if (getDuration() != null ? !getDuration().equals(that.getDuration()) : that.getDuration() != null) {
      return false;
    }
    if (getMediaDuration() != null ? !getMediaDuration().equals(that.getMediaDuration()) : that.getMediaDuration() != null) {
      return false;
    }
    if (getGenres() != null ? !getGenres().equals(that.getGenres()) : that.getGenres() != null) {
      return false;
    }
    // The callback is compared with its own equals, so unless that class overrides equals this is
    // an identity check.
    if (movieDetailCallback != null ? !movieDetailCallback.equals(that.movieDetailCallback) : that.movieDetailCallback != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Follows the same rules as equals. Starting from the parent hash h, each step multiplies by
    // 31 and adds the next field's contribution.
    int result = super.hashCode();
    // A set listener adds 1 and an unset one adds 0. For example, with only the bound listener
    // set, the first steps give 31*h+1, then 31*(31*h+1)+0.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // A null content field contributes 0, matching equals, which treats two null values as equal.
    result = 31 * result + (getMoviePosterPath() != null ? getMoviePosterPath().hashCode() : 0);
    result = 31 * result + (getMovieTitle() != null ? getMovieTitle().hashCode() : 0);
    result = 31 * result + (getMovieDescription() != null ? getMovieDescription().hashCode() : 0);
    result = 31 * result + (getOnAir() != null ? getOnAir().hashCode() : 0);
    result = 31 * result + (getTvMaturityRating() != null ? getTvMaturityRating().hashCode() : 0);
    result = 31 * result + (getType() != null ? getType().hashCode() : 0);
    result = 31 * result + (getDuration() != null ? getDuration().hashCode() : 0);
    result = 31 * result + (getMediaDuration() != null ? getMediaDuration().hashCode() : 0);
    result = 31 * result + (getGenres() != null ? getGenres().hashCode() : 0);
    result = 31 * result + (movieDetailCallback != null ? movieDetailCallback.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists every content field but none of the listeners, then appends the parent's toString for
    // id and layout details.
    return "VideoDetailHeaderHolderModel_{"
        + "moviePosterPath=" + getMoviePosterPath()
        + ", movieTitle=" + getMovieTitle()
        + ", movieDescription=" + getMovieDescription()
        + ", onAir=" + getOnAir()
        + ", tvMaturityRating=" + getTvMaturityRating()
        + ", type=" + getType()
        + ", duration=" + getDuration()
        + ", mediaDuration=" + getMediaDuration()
        + ", genres=" + getGenres()
        + ", movieDetailCallback=" + movieDetailCallback
        + "}"
        + super.toString();
  }
}
