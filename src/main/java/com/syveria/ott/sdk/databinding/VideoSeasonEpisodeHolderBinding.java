/*
 * Holds typed references to the six named children of the season episode holder layout, plus its
 * ConstraintLayout root. Each inflate path hands the new view to bind. bind looks up each child in
 * a fixed order and builds the object only once all six are found, so every public field is
 * non-null afterwards. The first child that cannot be found makes bind throw, and the message
 * names that child's resource.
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
public final class VideoSeasonEpisodeHolderBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot.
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
  public final TextView textOverview;

  @NonNull
  public final TextView textSeasonName;

  @NonNull
  public final TextView textSeasonYear;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument.
   */
  private VideoSeasonEpisodeHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat contentPanel, @NonNull ShapeableImageView ivImageView,
      @NonNull TextView textEpisodes, @NonNull TextView textOverview,
      @NonNull TextView textSeasonName, @NonNull TextView textSeasonYear) {
    this.rootView = rootView;
    this.contentPanel = contentPanel;
    this.ivImageView = ivImageView;
    this.textEpisodes = textEpisodes;
    this.textOverview = textOverview;
    this.textSeasonName = textSeasonName;
    this.textSeasonYear = textSeasonYear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoSeasonEpisodeHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoSeasonEpisodeHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root itself. When requested,
    // it then attaches that root by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.video_season_episode_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoSeasonEpisodeHolderBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so when the block is left early it still holds the id that
    // failed. If text_overview is absent but the earlier four children are present, the message
    // reports text_overview.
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

      // This view is the only child this holder has that the season detail poster layout lacks.
      id = R.id.text_overview;
      TextView textOverview = ViewBindings.findChildViewById(rootView, id);
      if (textOverview == null) {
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

      // The cast assumes the layout's root element is a ConstraintLayout and throws
      // ClassCastException otherwise.
      return new VideoSeasonEpisodeHolderBinding((ConstraintLayout) rootView, contentPanel,
          ivImageView, textEpisodes, textOverview, textSeasonName, textSeasonYear);
    }
    // getResourceName returns the name in package:type/entry form, which keeps the error readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
