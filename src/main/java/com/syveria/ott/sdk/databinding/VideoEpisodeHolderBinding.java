/*
 * Binds an item layout whose ConstraintLayout root holds a download button, a shaped image, three
 * TextViews and a ProgressBar. Both inflate overloads end in bind, which finds each of the six
 * children by id in a fixed order and creates the binding only after all are found, so every field
 * is non-null. The root and child references stay fixed for the binding's lifetime, so one
 * instance maps to one inflated tree.
 */
package com.syveria.ott.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.syveria.ott.sdk.R;

public final class VideoEpisodeHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnDownload;

  @NonNull
  public final ShapeableImageView imageView;

  @NonNull
  public final TextView textDuration;

  @NonNull
  public final TextView textSubTitle;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final ProgressBar watchedProgress;

  private VideoEpisodeHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnDownload, @NonNull ShapeableImageView imageView,
      @NonNull TextView textDuration, @NonNull TextView textSubTitle, @NonNull TextView textTitle,
      @NonNull ProgressBar watchedProgress) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.imageView = imageView;
    this.textDuration = textDuration;
    this.textSubTitle = textSubTitle;
    this.textTitle = textTitle;
    this.watchedProgress = watchedProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoEpisodeHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoEpisodeHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attach false on the inflater makes root the layout itself, which bind needs for its
    // cast. The explicit addView honours attachToParent but fails when parent is null.
    View root = inflater.inflate(R.layout.video_episode_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoEpisodeHolderBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // The first failed lookup leaves the block with id set to that view. For example, if only
    // watched_progress is absent, the five earlier lookups succeed and the error names
    // watched_progress.
    missingId: {
      id = R.id.btnDownload;
      MaterialButton btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.image_view;
      ShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.text_duration;
      TextView textDuration = ViewBindings.findChildViewById(rootView, id);
      if (textDuration == null) {
        break missingId;
      }

      // text_sub_title is also looked up by VideoDetailHeaderHolderBinding, but lookups only
      // search the views beneath this rootView, so a same-named id in another layout does not
      // satisfy it.
      id = R.id.text_sub_title;
      TextView textSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubTitle == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.watched_progress;
      ProgressBar watchedProgress = ViewBindings.findChildViewById(rootView, id);
      if (watchedProgress == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new VideoEpisodeHolderBinding((ConstraintLayout) rootView, btnDownload, imageView,
          textDuration, textSubTitle, textTitle, watchedProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
