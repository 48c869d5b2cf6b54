/*
 * Binds the programme_record_holder_horizontal layout, rooted in a FrameLayout, to a
 * ShapeableImageView, three TextViews and a ProgressBar. inflate creates the view tree and hands
 * it to bind, which checks image_view, text_duration, text_sub_title, text_title and
 * watched_progress in that order. The first id not found stops the checks and becomes the name in
 * the thrown NullPointerException. Only a fully resolved set of views reaches the private
 * constructor, and getRoot returns the FrameLayout that was passed in.
 */
package com.syveria.ott.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.syveria.ott.sdk.R;

public final class ProgrammeRecordHolderHorizontalBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeableImageView imageView;

  @NonNull
  public final TextView textDuration;

  @NonNull
  public final TextView textSubTitle;

  @NonNull
  public final TextView textTitle;

  /**
   * Typed as ProgressBar, so callers can use setProgress and setMax without casting.
   */
  @NonNull
  public final ProgressBar watchedProgress;

  /**
   * Private; instances come only from bind after every view has been found.
   */
  private ProgrammeRecordHolderHorizontalBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeableImageView imageView, @NonNull TextView textDuration,
      @NonNull TextView textSubTitle, @NonNull TextView textTitle,
      @NonNull ProgressBar watchedProgress) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textDuration = textDuration;
    this.textSubTitle = textSubTitle;
    this.textTitle = textTitle;
    this.watchedProgress = watchedProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgrammeRecordHolderHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), so the root gets no parent-derived
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgrammeRecordHolderHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // The parent supplies LayoutParams while false keeps attachment under this method's control.
    View root = inflater.inflate(R.layout.programme_record_holder_horizontal, parent, false);
    if (attachToRoot) {
      // Calls addView directly on parent, so parent must be non-null whenever attachToRoot is
      // true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgrammeRecordHolderHorizontalBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so the error can name it.
    int id;
    // Each lookup sets id first, so after a break id names the view that was not found.
    missingId: {
      id = R.id.image_view;
      // A view of another type under image_view throws ClassCastException at this assignment
      // instead of giving null.
      ShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.text_duration;
      TextView textDuration = ViewBindings.findChildViewById(rootView, id);
      if (textDuration == null) {
        break missingId;
      }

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

      // watched_progress is checked last, so it is reported only when the four earlier views are
      // all present.
      id = R.id.watched_progress;
      ProgressBar watchedProgress = ViewBindings.findChildViewById(rootView, id);
      if (watchedProgress == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a FrameLayout.
      return new ProgrammeRecordHolderHorizontalBinding((FrameLayout) rootView, imageView,
          textDuration, textSubTitle, textTitle, watchedProgress);
    }
    // Turns the failing id into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
