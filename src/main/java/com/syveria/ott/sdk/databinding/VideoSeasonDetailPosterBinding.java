/*
 * Wraps the season detail poster layout and keeps direct references to its five named child views,
 * so callers do not need to look them up again. Both inflate overloads end in bind, and bind can
 * also be called on a view that was inflated elsewhere. bind finds every required child before it
 * builds the object, so a finished instance never holds a null field. If a child is missing, bind
 * throws instead.
 */
package com.syveria.ott.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.syveria.ott.sdk.R;

@SuppressWarnings("PMD.UnusedPrivateField")
public final class VideoSeasonDetailPosterBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat contentPanel;

  @NonNull
  public final ShapeableImageView ivImageView;

  @NonNull
  public final TextView textEpisodes;

  @NonNull
  public final TextView textSeasonName;

  @NonNull
  public final TextView textSeasonYear;

  private VideoSeasonDetailPosterBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat contentPanel, @NonNull ShapeableImageView ivImageView,
      @NonNull TextView textEpisodes, @NonNull TextView textSeasonName,
      @NonNull TextView textSeasonYear) {
    this.rootView = rootView;
    this.contentPanel = contentPanel;
    this.ivImageView = ivImageView;
    this.textEpisodes = textEpisodes;
    this.textSeasonName = textSeasonName;
    this.textSeasonYear = textSeasonYear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoSeasonDetailPosterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root gets no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoSeasonDetailPosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and then adds the view itself, so root is the
    // inflated layout rather than the parent. The parent is still passed in so the root's layout
    // params are built for it. If attachToParent is true, parent must be non-null or addView
    // fails.
    View root = inflater.inflate(R.layout.video_season_detail_poster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoSeasonDetailPosterBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup. After a break it names the first child found
    // missing, for example text_episodes when that view is absent.
    int id;
    missingId: {
      id = R.id.content_panel;
      LinearLayoutCompat contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.iv_image_view;
      ShapeableImageView ivImageView = ViewBindings.findChildViewById(rootView, id);
      if (ivImageView == null) {
        break missingId;
      }

      id = R.id.text_episodes;
      TextView textEpisodes = ViewBindings.findChildViewById(rootView, id);
      if (textEpisodes == null) {
        break missingId;
      }

      id = R.id.text_season_name;
      TextView textSeasonName = ViewBindings.findChildViewById(rootView, id);
      if (textSeasonName == null) {
        break missingId;
      }

      id = R.id.text_season_year;
      TextView textSeasonYear = ViewBindings.findChildViewById(rootView, id);
      if (textSeasonYear == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new VideoSeasonDetailPosterBinding((ConstraintLayout) rootView, contentPanel,
          ivImageView, textEpisodes, textSeasonName, textSeasonYear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
